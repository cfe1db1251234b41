package com.pelrorex.live.cricket.tv.ui.tv.activities

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.pelrorex.live.cricket.tv.R

class MainActivity3 : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only sets the layout, with no ad or config setup.
        setContentView(R.layout.custom_layout_main)
    }
}
