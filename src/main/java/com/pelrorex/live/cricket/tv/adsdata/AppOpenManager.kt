/*
 * Shows an app open ad when the app returns to the foreground, and loads one when none is ready.
 * Activity callbacks record the latest started activity. The process lifecycle's onStart then uses
 * that activity either to show the cached ad or to start a load for a later start. AppOpenAdCache
 * holds the shared state: the loaded ad, its load time, and the loading and showing flags that
 * prevent double loads and double shows.
 */
package com.pelrorex.live.cricket.tv.adsdata

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.pelrorex.live.cricket.tv.MyApp
import java.util.Date

/**
 * A null application skips activity registration, so currentActivity stays null unless set from
 * outside, and onStart then does nothing.
 */
class AppOpenManager(application: MyApp?) : Application.ActivityLifecycleCallbacks,
    DefaultLifecycleObserver {

    interface AdShowCallback {
        fun onDismissed()
    }

    /**
     * The last activity seen starting, used both to show the ad and as the context for loading
     * one.
     */
    var currentActivity: Activity? = null
    var appOpenAdCache: AppOpenAdCache

    init {
        application?.registerActivityLifecycleCallbacks(this)
        appOpenAdCache = AppOpenAdCache()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}

    /**
     * Runs when the whole process moves to the foreground, as reported by ProcessLifecycleOwner,
     * not on each activity start; with no current activity nothing is shown or loaded.
     */
    override fun onStart(owner: LifecycleOwner) {
        currentActivity?.let { activity ->
            val adCache = appOpenAdCache
            val dismissCallback = AdDismissListener()
            // If the app open ad is already showing, do not show the ad again.
            if (!adCache.isShowingAd) {
                if (!adCache.isAvailable) {
                    // No usable ad yet: load one for a later start.
                    adCache.loadAd(activity)
                } else {
                    // Register the full-screen callback, then show the ad.
                    adCache.appOpenAd!!.setFullScreenContentCallback(
                        FullScreenAdCallback(adCache, dismissCallback, activity)
                    )
                    // Set before show() so that an activity started while the ad is up does not
                    // replace currentActivity, and a second foreground event does not show the ad
                    // again.
                    adCache.isShowingAd = true
                    adCache.appOpenAd!!.show(activity)
                }
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        if (!appOpenAdCache.isShowingAd) {
            currentActivity = activity
        }
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    inner class AppOpenAdCache {
        var appOpenAd: AppOpenAd? = null
        var isLoading = false
        var isShowingAd = false
        /**
         * Wall-clock milliseconds at load completion; for example, an ad loaded at 1,000 stays
         * available while Date().time is below 14,401,000.
         */
        var loadTime: Long = 0

        // A cached ad is usable for four hours after loading.
        val isAvailable: Boolean
            get() =
                appOpenAd != null && (Date().time - loadTime) < 14400000L
        /**
         * Ad Caching.
         */
        fun loadAd(context: Context) {
            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoading || isAvailable) {
                return
            }
            isLoading = true
            val request = AdRequest.Builder().build()
            val loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Only the flag is cleared, so the next onStart can try again; any earlier ad
                    // is left in appOpenAd.
                    isLoading = false
                }

                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isLoading = false
                    loadTime = Date().time
                }
            }
            AppOpenAd.load(
                context, "YOUR_AD_UNIT_ID", request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback
            )
        }
    }
}
