/*
 * Wraps adsdata.AdManager for screens whose callback is the tv.utils AdCallback. Every load and
 * show call is forwarded to the wrapped manager, and that manager's two callbacks are fanned out
 * to this callback's methods.
 */
package com.pelrorex.live.cricket.tv.ads

import android.app.Activity
import android.content.Context
import com.pelrorex.live.cricket.tv.utils.AdCallback

/**
 * tv.adsdata.AdManager under the names tv.MainActivity, tv.ChannelFragment and tv.fragments'
 * CategoriesFragment and ChannelFragment call, reporting to their tv.utils.AdCallback (whose
 * onAdStatus(String) cannot meet tv.utils.interfaces.AdCallback's onAdStatus(String?)).
 */
class AdManager(context: Context, activity: Activity, val callback: AdCallback) {
    private val ads = com.pelrorex.live.cricket.tv.adsdata.AdManager(context, activity,
        object : com.pelrorex.live.cricket.tv.utils.interfaces.AdCallback {
            // One result reaches both onAdStatus and onAdLoadResult; "failed", compared
            // case-sensitively, also triggers onAdFailed.
            override fun onAdResult(result: String) {
                callback.onAdStatus(result)
                callback.onAdLoadResult(result)
                if (result == "failed") callback.onAdFailed()
            }

            // Every close ends in openPlayer, including the immediate close a show makes when no
            // ad is loaded.
            override fun onAdClosed() {
                callback.onAdDismissed()
                callback.onAdClosed()
                callback.openPlayer()
            }
        })

    fun loadAdmob(context: Context) = ads.loadAdmobAd(context)
    fun loadFacebook(context: Context) = ads.loadFacebookAd(context)
    /**
     * The Chartboost calls ignore both arguments, because the wrapped manager's versions take
     * none.
     */
    fun loadChartboost(context: Context?, activity: Activity?) = ads.loadChartboostAd()

    fun initAdmob(context: Context) = ads.initAdmob(context)
    fun initFacebook(context: Context) = ads.initFacebook(context)
    fun initChartboost(context: Context?, activity: Activity?) = ads.initChartboost()

    fun showAdmob() = ads.showAdmobAd()
    fun showFacebook() = ads.showFacebookAd()
    fun showChartboost(activity: Activity) = ads.showChartboostAd()
}
