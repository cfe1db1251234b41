/*
 * Passes three nullable strings through a Bundle. toBundle and fromBundle use the same keys, so
 * fromBundle(args.toBundle()) equals args, and a missing key reads back as null.
 */
package com.pelrorex.live.cricket.ui.app.activities

import android.os.Bundle
import androidx.navigation.NavArgs

/** PlayerScreen's arguments (Safe Args shape), read from the starting intent's extras. */
data class PlayerScreenArgs(val baseUrl: String?, val url: String?, val type: String?) : NavArgs {
    fun toBundle() = Bundle().apply {
        putString("baseUrl", baseUrl)
        putString("url", url)
        putString("type", type)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            PlayerScreenArgs(bundle.getString("baseUrl"), bundle.getString("url"), bundle.getString("type"))
    }
}
