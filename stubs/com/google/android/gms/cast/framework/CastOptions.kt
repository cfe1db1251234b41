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

class CastOptions private constructor(
    val receiverApplicationId: String?,
    val castMediaOptions: CastMediaOptions?,
    val resumeSavedSession: Boolean,
    val enableReconnectionService: Boolean
) {
    class Builder {
        private var receiverApplicationId: String? = null
        private var castMediaOptions: CastMediaOptions? = null
        private var resumeSavedSession = false
        private var enableReconnectionService = false

        fun setReceiverApplicationId(id: String) = apply { receiverApplicationId = id }

        fun setCastMediaOptions(options: CastMediaOptions) = apply { castMediaOptions = options }

        fun setResumeSavedSession(resume: Boolean) = apply { resumeSavedSession = resume }

        fun setEnableReconnectionService(enable: Boolean) = apply { enableReconnectionService = enable }

        fun build() = CastOptions(receiverApplicationId, castMediaOptions, resumeSavedSession, enableReconnectionService)
    }
}

object CastButtonFactory {
    /** No route chooser here (no receiver is ever found): the item is returned as the menu holds it. */
    @JvmStatic
    fun setUpMediaRouteButton(context: Context, menu: Menu, menuResourceId: Int): MenuItem? = menu.findItem(menuResourceId)
}
