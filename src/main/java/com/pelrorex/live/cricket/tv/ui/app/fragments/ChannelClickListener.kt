/*
 * Click listener that navigates its fragment to the event destination.
 */
package com.pelrorex.live.cricket.tv.ui.app.fragments

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.pelrorex.live.cricket.tv.R

// The channel list's close button: back to the event screen.
class ChannelClickListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Passes no arguments or options; throws if the fragment has no NavController.
        fragment.findNavController().navigate(R.id.event, null, null)
    }
}
