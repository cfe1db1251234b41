package com.pelrorex.live.cricket.tv.ui.tv.activities

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.pelrorex.live.cricket.tv.R
import com.pelrorex.live.cricket.tv.viewmodels.MainViewModel
import com.unity3d.ads.UnityAds

class MainActivity3 : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the layout and hands ChannelFragmenttv the Unity state that MainActivity2 started;
        // no other ad or config setup.
        setContentView(R.layout.custom_layout_main)
        ViewModelProvider(this)[MainViewModel::class.java].unityAdState.value = UnityAds.isInitialized()
    }
}
