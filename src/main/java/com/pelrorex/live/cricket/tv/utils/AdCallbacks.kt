package com.pelrorex.live.cricket.tv.utils

import androidx.navigation.NavDirections
import com.pelrorex.live.cricket.tv.utils.interfaces.NavReadyListener
import com.pelrorex.live.cricket.utils.interfaces.ValueListener

/**
 * The older version's reports of its AdManager (tv.ads.AdManager): a load result ("success" or
 * "failed") through onAdStatus and onAdLoadResult, a closed ad through onAdDismissed, onAdClosed and
 * openPlayer (the TV list opens the player after its ad). Each screen overrides what it uses.
 */
interface AdCallback {
    fun onAdStatus(status: String) {}
    fun onAdLoadResult(value: String) {}
    fun onAdFailed() {}
    fun onAdDismissed() {}
    fun onAdClosed() {}
    fun openPlayer() {}
}

/** The older main screen's view model reports: the backend answered, or could not be reached. */
interface AdConnectionListener {
    fun showConnectionError(message: String)
    fun onApiSuccess()
}

/** The older channel list: a tapped channel's directions (after an ad when one loaded), then the navigation once the ad closes. */
interface ChannelCallback : NavReadyListener, AdCallback {
    fun showAdThenNavigate(link: NavDirections)
    fun clearAction()
    override fun onNavigationReady(navDirections: NavDirections) = showAdThenNavigate(navDirections)
    override fun onAdClosed() = clearAction()
}

/** The older categories list: a selected category's directions and the search text. */
interface CategoriesListener : ValueListener {
    fun navigateToAction(action: NavDirections)
    fun onSearchTextChanged(value: String)
    override fun onValueSelected(viewId: NavDirections) = navigateToAction(viewId)
}
