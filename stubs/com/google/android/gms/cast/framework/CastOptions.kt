// Stand-in for the Cast framework's options: OptionsProvider (named in the manifest), CastOptions,
// SessionProvider, and CastButtonFactory, which hands back the menu's Cast item.
package com.google.android.gms.cast.framework

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import com.google.android.gms.cast.framework.media.CastMediaOptions

interface OptionsProvider {
    fun getCastOptions(context: Context): CastOptions
    fun getAdditionalSessionProviders(context: Context): List<SessionProvider>?
}

abstract class SessionProvider

class CastOptions private constructor() {
    class Builder {
        /**
         * Setters ignore their arguments and build() gives empty options, while the Cast SDK keeps
         * them.
         */
        fun setReceiverApplicationId(id: String) = this

        fun setCastMediaOptions(options: CastMediaOptions) = this

        fun setResumeSavedSession(resume: Boolean) = this

        fun setEnableReconnectionService(enable: Boolean) = this

        fun build() = CastOptions()
    }
}

object CastButtonFactory {
    /** No route chooser here (no receiver is ever found): the item is returned as the menu holds it. */
    @JvmStatic
    fun setUpMediaRouteButton(context: Context, menu: Menu, menuResourceId: Int): MenuItem? = menu.findItem(menuResourceId)
}
