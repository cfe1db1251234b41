/*
 * Packs the channel screen's optional event and category into a Bundle and reads them back.
 */
package com.pelrorex.live.cricket.tv.ui.app.fragments

import android.os.Bundle
import androidx.navigation.NavArgs
import com.pelrorex.live.cricket.tv.models.Category
import com.pelrorex.live.cricket.tv.models.Event

// Safe Args class of the `channel` destination (args event, category), written by hand.
data class ChannelFragmentArgs(
    val event: Event? = null,
    val category: Category? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelable("event", event)
        result.putParcelable("category", category)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChannelFragmentArgs {
            // Set before getParcelable so the app's Parcelable classes can be rebuilt from the
            // Bundle.
            bundle.classLoader = ChannelFragmentArgs::class.java.classLoader
            // An absent key yields null, matching the constructor defaults.
            @Suppress("DEPRECATION")
            return ChannelFragmentArgs(bundle.getParcelable("event"), bundle.getParcelable("category"))
        }
    }
}
