/*
 * All members do nothing by default except onNavControllerReady, which forwards to
 * onNavigationReady, so overriding that one method receives both calls.
 */
package com.pelrorex.live.cricket.tv.utils.interfaces

import androidx.navigation.NavDirections

/** A list adapter hands the directions of a clicked item to its fragment, which may show an ad first. */
interface NavReadyListener {
    fun onNavigationReady(navDirections: NavDirections) {}
    fun onNavControllerReady(navDirections: NavDirections) = onNavigationReady(navDirections)
    fun retryNavigation() {}
    fun onResumeNavigation() {}
    fun onCategorySelected(category: String) {}
}
