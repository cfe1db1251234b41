/*
 * Builds the navigation action from the event screen to the channel screen.
 */
package com.pelrorex.live.cricket.tv.ui.app.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.pelrorex.live.cricket.tv.R
import com.pelrorex.live.cricket.tv.models.Category
import com.pelrorex.live.cricket.tv.models.Event

// Safe Args directions of the `event` destination, written by hand.
class EventFragmentDirections private constructor() {
    private data class ActionEventToChannel(
        val event: Event?,
        val category: Category?
    ) : NavDirections {
        override val actionId: Int = R.id.action_event_to_channel
        /**
         * Uses ChannelFragmentArgs.toBundle, so the keys always match
         * ChannelFragmentArgs.fromBundle.
         */
        override val arguments: Bundle
            get() = ChannelFragmentArgs(event, category).toBundle()
    }

    companion object {
        /**
         * Both default to null; e.g. actionEventToChannel(category = c) sends a null event.
         */
        fun actionEventToChannel(event: Event? = null, category: Category? = null): NavDirections =
            ActionEventToChannel(event, category)
    }
}
