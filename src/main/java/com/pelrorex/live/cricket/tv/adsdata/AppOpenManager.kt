package com.pelrorex.live.cricket.tv.adsdata

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.RemoteException
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.internal.client.c4
import com.google.android.gms.ads.internal.client.f
import com.google.android.gms.ads.internal.client.f2
import com.google.android.gms.ads.internal.client.j0
import com.google.android.gms.ads.internal.client.o
import com.google.android.gms.ads.internal.client.v3
import com.google.android.gms.ads.internal.client.w3
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.ads.br
import com.google.android.gms.internal.ads.el
import com.google.android.gms.internal.ads.gp
import com.google.android.gms.internal.ads.hz
import com.google.android.gms.internal.ads.i70
import com.google.android.gms.internal.ads.rp
import com.google.android.gms.internal.ads.s70
import com.pelrorex.live.cricket.tv.MyApp
import java.util.Date

/**
 * Shows an app-open ad when the whole app returns to the foreground. It shows it over the last
 * activity that started while no ad was on screen.
 */
class AppOpenManager(application: MyApp?) : Application.ActivityLifecycleCallbacks,
    DefaultLifecycleObserver {

    interface AdShowCallback {
        fun onDismissed()
    }

    var currentActivity: Activity? = null
    var appOpenAdCache: AppOpenAdCache

    init {
        // With a null application no activity is tracked here, so onStart does nothing until
        // currentActivity is assigned.
        application?.registerActivityLifecycleCallbacks(this)
        appOpenAdCache = AppOpenAdCache()
        // ProcessLifecycleOwner reports onStart once when the app as a whole comes to the
        // foreground, not once for each activity that starts.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}

    /**
     * Before any activity has started, currentActivity is null and a foreground start neither
     * shows nor loads an ad.
     */
    override fun onStart(owner: LifecycleOwner) {
        currentActivity?.let { activity ->
            val adCache = appOpenAdCache
            val dismissCallback = AdDismissListener()
            // If the app open ad is already showing, do not show the ad again.
            if (!adCache.isShowingAd) {
                // On the first foreground start there is no cached ad, so this start only loads
                // one. An ad can show on a later start, once loading has finished and within four
                // hours.
                if (!adCache.isAvailable) {
                    // No usable ad yet: load one for a later start.
                    adCache.loadAd(activity)
                } else {
                    // Register the full-screen callback, then show the ad.
                    adCache.appOpenAd!!.setFullScreenContentCallback(
                        FullScreenAdCallback(adCache, dismissCallback, activity)
                    )
                    // Set before show() so that onActivityStarted for the ad's own full-screen
                    // activity does not replace currentActivity.
                    adCache.isShowingAd = true
                    adCache.appOpenAd!!.show(activity)
                }
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    /**
     * While an ad is showing, starts are ignored so currentActivity stays on an app activity
     * rather than the ad's.
     */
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

    /**
     * Inner class, so it exists only inside an AppOpenManager and shares its lifetime.
     */
    inner class AppOpenAdCache {
        var appOpenAd: AppOpenAd? = null
        var isLoading = false
        var isShowingAd = false
        /**
         * Epoch milliseconds of the last successful load. It stays 0 until then, though
         * isAvailable also needs a non-null ad.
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
            // Set before the request goes out, so a second call made before a callback arrives
            // returns early.
            isLoading = true
            val request = AdRequest.Builder().build()
            val loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
                // appOpenAd is left as it was; the next loadAd call can try again.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    isLoading = false
                }

                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isLoading = false
                    // The four-hour window counts from when the ad arrived, not from when the
                    // request was made.
                    loadTime = Date().time
                }
            }
            // Loading must start on the main thread; checkMainThread throws otherwise.
            Preconditions.checkMainThread("#008 Must be called on the main UI thread.")
            rp.c(context)
            // When both checks pass, the load is handed to an executor and the direct path below
            // is skipped.
            if (br.d.e() as Boolean) {
                val loadFlag: gp = rp.I7
                if (com.google.android.gms.ads.internal.client.p.d.c.a(loadFlag) as Boolean) {
                    i70.b.execute(com.google.android.gms.ads.appopen.b(context, request, loadCallback))
                    return
                }
            }
            val requestData: f2 = request.a
            val adapterCreator = hz()
            val requestFactory: v3 = v3.a
            try {
                val adSize: w3 = w3.V()
                val clientApi = o.f.b
                val adManager = f(clientApi, context, adSize, "YOUR_AD_UNIT_ID", adapterCreator)
                    .d(context, false) as j0?
                val orientation = c4(1)
                if (adManager != null) {
                    adManager.j4(orientation)
                    adManager.n2(el(loadCallback, "YOUR_AD_UNIT_ID"))
                    adManager.z5(requestFactory.a(context, requestData))
                }
            } catch (e: RemoteException) {
                // A remote call failure is logged and this load attempt ends there.
                s70.i("#007 Could not call remote method.", e)
            }
        }
    }
}
