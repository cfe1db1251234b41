/*
 * Carries the player screen's three string arguments to and from a Bundle under fixed keys.
 */
package com.pelrorex.live.cricket.tv.ui.app.activities

import android.os.Bundle
import androidx.navigation.NavArgs

/** The player destination's arguments (Safe Args shape). */
data class PlayerScreenArgs(val baseUrl: String, val streamUrl: String, val providerType: String) : NavArgs {
    fun toBundle() = Bundle().apply {
        putString("baseUrl", baseUrl)
        putString("streamUrl", streamUrl)
        putString("providerType", providerType)
    }

    companion object {
        /**
         * JvmStatic exposes fromBundle to Java; a missing key reads as an empty string, e.g. a
         * Bundle with only streamUrl gives a blank baseUrl and providerType.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = PlayerScreenArgs(
            bundle.getString("baseUrl").orEmpty(),
            bundle.getString("streamUrl").orEmpty(),
            bundle.getString("providerType").orEmpty()
        )
    }
}
