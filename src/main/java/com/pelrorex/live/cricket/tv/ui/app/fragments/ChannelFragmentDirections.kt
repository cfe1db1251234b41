/*
 * Builds the navigation action from the channel screen to the player, with its three string
 * arguments.
 */
package com.pelrorex.live.cricket.tv.ui.app.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.pelrorex.live.cricket.tv.R

// Safe Args directions of the `channel` destination, written by hand.
class ChannelFragmentDirections private constructor() {
    private data class ActionChannelToPlayer(
        val baseUrl: String,
        val streamUrl: String,
        val providerType: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_channel_to_player
        /**
         * Rebuilt on every read, using the keys that PlayerScreenArgs.fromBundle reads.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("baseUrl", baseUrl)
                putString("streamUrl", streamUrl)
                putString("providerType", providerType)
            }
    }

    companion object {
        /**
         * Returns the private class as NavDirections, so callers see only actionId and arguments;
         * data-class equality compares the three strings.
         */
        fun actionChannelToPlayer(baseUrl: String, streamUrl: String, providerType: String): NavDirections =
            ActionChannelToPlayer(baseUrl, streamUrl, providerType)
    }
}
