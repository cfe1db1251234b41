/*
 * Every method has an empty default body. Implementers override only what they need, and any other
 * report is dropped without effect.
 */
package com.pelrorex.live.cricket.tv.utils.interfaces

/**
 * Reports of AdManager to its screen. Each screen overrides the reports it uses: a load result
 * ("success" or "failed") comes through onAdStatusChanged, onAdResult and onAdStatus; a closed ad
 * through onAdClosed (and onAdDismissed); the end of a play call through onButtonClick.
 */
interface AdCallback {
    fun onAdStatusChanged(adStatus: String?) {}
    fun onAdResult(result: String) {}
    fun onAdStatus(status: String?) {}
    fun onAdClosed() {}
    fun onAdDismissed() {}
    fun onAdShown() {}
    fun onAdError() {}
    fun onButtonClick() {}
}
