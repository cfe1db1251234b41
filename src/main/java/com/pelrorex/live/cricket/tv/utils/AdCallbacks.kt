/*
 * Callback interfaces between ad loading and the screens. AdCallback gives every method an empty
 * default; ChannelCallback and CategoriesListener forward their inherited NavReadyListener and
 * ValueListener events to their own abstract methods.
 */
package com.pelrorex.live.cricket.tv.utils

import androidx.navigation.NavDirections
import com.pelrorex.live.cricket.tv.utils.interfaces.NavReadyListener
import com.pelrorex.live.cricket.utils.interfaces.ValueListener

/**
 * Reports of tv.ads.AdManager to tv.MainActivity, tv.ChannelFragment and tv.fragments'
 * CategoriesFragment and ChannelFragment: a load result ("success" or "failed") through onAdStatus
 * and onAdLoadResult, a closed ad through onAdDismissed, onAdClosed and openPlayer (the TV list opens
 * the player after its ad). Each screen overrides what it uses.
 */
interface AdCallback {
    fun onAdStatus(status: String) {}
    fun onAdLoadResult(value: String) {}
    fun onAdFailed() {}
    fun onAdDismissed() {}
    fun onAdClosed() {}
    fun openPlayer() {}
}

/** tv.viewmodels.AdViewModel's reports to tv.MainActivity: the backend answered, or could not be reached. */
interface AdConnectionListener {
    /**
     * Receives a message to show when the backend cannot be reached.
     */
    fun showConnectionError(message: String)
    fun onApiSuccess()
}

/** tv.fragments.ChannelFragment: a tapped channel's directions (after an ad when one loaded), then the navigation once the ad closes. */
interface ChannelCallback : NavReadyListener, AdCallback {
    fun showAdThenNavigate(directions: NavDirections)
    fun navigateToStoredAction()
    /**
     * Every ready navigation goes through showAdThenNavigate, so the implementer decides whether
     * an ad comes first.
     */
    override fun onNavigationReady(navDirections: NavDirections) = showAdThenNavigate(navDirections)
    /**
     * Replaces AdCallback's empty onAdClosed: closing an ad runs the stored navigation.
     */
    override fun onAdClosed() = navigateToStoredAction()
}

/** tv.fragments.CategoriesFragment: a selected category's directions and the search text. */
interface CategoriesListener : ValueListener {
    fun navigateToAction(action: NavDirections)
    fun onSearchTextChanged(value: String)
    /**
     * A selected value navigates at once, with no ad step.
     */
    override fun onValueSelected(directions: NavDirections) = navigateToAction(directions)
}
