/*
 * Keeps one interstitial per network for a screen: a load call stores the ad or flag the SDK
 * returns and reports "success" or "failed", and a show call consumes it. Whatever happens to a
 * shown ad ends in closed(), and so does a show with nothing loaded; closed() runs the current
 * afterClose. By default that notifies the callback and retries navigation, and play swaps in a
 * one-shot that calls onButtonClick instead. Loads must come before shows, since each show only
 * uses what a load left behind.
 */
package com.pelrorex.live.cricket.tv.adsdata

import android.app.Activity
import android.content.Context
import android.view.View
import com.chartboost.sdk.Chartboost
import com.chartboost.sdk.ChartboostDelegate
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.pelrorex.live.cricket.tv.models.AppAd
import com.pelrorex.live.cricket.tv.utils.AppConfig
import com.pelrorex.live.cricket.tv.utils.interfaces.AdCallback
import com.pelrorex.live.cricket.tv.utils.interfaces.NavReadyListener
import com.pelrorex.live.cricket.tv.viewmodels.MainViewModel
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds

/**
 * Loads and shows one interstitial of the chosen network for a screen. The load result goes to
 * the callback as "success" or "failed"; a show reports the ad closed (at once when none is loaded).
 * The play calls (TV) go on with callback.onButtonClick once the ad is closed.
 */
class AdManager(val context: Context, val activity: Activity, val callback: AdCallback) {

    companion object {
        const val ADMOB_INTERSTITIAL_ID = "YOUR_AD_UNIT_ID"
        const val FACEBOOK_INTERSTITIAL_ID = "YOUR_FB_PLACEMENT_ID"
        const val CHARTBOOST_LOCATION = "Default"
        const val UNITY_PLACEMENT_ID = "Interstitial_Android"
    }

    /** Set by a caller while it shows an ad; PlayerScreen2 closes itself when none was shown. */
    var adShown = false
    private var admobAd: InterstitialAd? = null
    private var facebookAd: com.facebook.ads.InterstitialAd? = null
    private var unityLoaded = false
    /**
     * Runs onAdClosed, then onAdDismissed, then retryNavigation, the last only when the callback
     * also implements NavReadyListener.
     */
    private val defaultClose: () -> Unit = { callback.onAdClosed(); callback.onAdDismissed(); (callback as? NavReadyListener)?.retryNavigation() }
    /**
     * Replaced by play for a single close and restored by that replacement itself, so it never
     * stays on the one-shot after that close runs.
     */
    private var afterClose = defaultClose

    /**
     * One status fans out to three callback methods and, when the activity owns a ViewModelStore,
     * to the activity-scoped MainViewModel's resultLiveData; LiveData.setValue requires the main
     * thread.
     */
    private fun report(status: String) {
        callback.onAdStatusChanged(status)
        callback.onAdResult(status)
        callback.onAdStatus(status)
        (activity as? ViewModelStoreOwner)?.let {
            ViewModelProvider(it)[MainViewModel::class.java].resultLiveData.value = status
        }
    }

    private fun closed() = afterClose()

    /** Loads the ad of a network named as in the ad settings ("admob", "facebook", "chartboost", "unity"). */
    fun loadAd(network: String) {
        // The name is lowercased before matching, so "AdMob" loads AdMob; an unknown name, such as
        // "none", loads and reports nothing.
        when (network.lowercase()) {
            "admob" -> loadAdmobAd(context)
            "facebook" -> loadFacebookAd(context)
            "chartboost" -> loadChartboostAd()
            "unity" -> initUnity()
        }
    }

    /** ui.app.activities.PlayerScreen: "AfterVideo" loads the provider's interstitial; a banner location loads the AdMob banner of its slot. */
    fun loadAds(provider: String, location: String, container: View, frame: View, adView: AdView?) {
        // "AfterVideo" in any case means an interstitial. Otherwise only an AdMob provider with a
        // non-null adView loads a banner and makes its container and frame visible, and every
        // other case leaves the views as they were.
        if (location.equals("AfterVideo", ignoreCase = true)) {
            loadAd(provider)
        } else if (provider.equals("admob", ignoreCase = true) && adView != null) {
            adView.loadAd(AdRequest.Builder().build())
            container.visibility = View.VISIBLE
            frame.visibility = View.VISIBLE
        }
    }

    /** ui.app.fragments.CategoriesFragment: the provider of the app ads' placement ("none" when no ad is placed there). */
    fun getAdProvider(appAds: List<AppAd>, location: String): String =
        AppConfig.providerOf(appAds, location)

    /** ui.app.fragments.CategoriesFragment: loads the interstitial of the provider for a full-screen placement ("Middle"). */
    fun loadAd(provider: String, location: String, container: View?, frame: View?, adView: AdView?) =
        loadAd(provider)

    /** Shows the loaded interstitial of a network named as in loadAd. */
    fun showAd(network: String) {
        when (network.lowercase()) {
            "admob" -> showAdmobAd()
            "facebook" -> showFacebookAd()
            "chartboost" -> showChartboostAd()
            "unity" -> showUnityAd()
        }
    }

    fun loadAdmobAd(context: Context) {
        InterstitialAd.load(context, ADMOB_INTERSTITIAL_ID, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    admobAd = ad
                    report("success")
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // A failure clears the stored ad, so a later showAdmobAd finds nothing and
                    // closes at once.
                    admobAd = null
                    report("failed")
                }
            })
    }

    fun loadFacebookAd(context: Context) {
        val ad = com.facebook.ads.InterstitialAd(context, FACEBOOK_INTERSTITIAL_ID)
        // Stored before the load finishes, which is why showFacebookAd also checks isAdLoaded;
        // this one listener also carries the display and dismiss events.
        facebookAd = ad
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(object : InterstitialAdListener {
            override fun onAdLoaded(ad: Ad) = report("success")
            override fun onError(ad: Ad, adError: AdError) = report("failed")
            override fun onInterstitialDisplayed(ad: Ad) = callback.onAdShown()
            override fun onInterstitialDismissed(ad: Ad) = closed()
            override fun onAdClicked(ad: Ad) {}
            override fun onLoggingImpression(ad: Ad) {}
        }).build())
    }

    fun loadChartboostAd() {
        // Chartboost keeps a single static delegate, so the latest manager to load receives all
        // later Chartboost events; only a cached interstitial reports, always as "success".
        Chartboost.setDelegate(object : ChartboostDelegate() {
            override fun didCacheInterstitial(location: String) = report("success")
            override fun didDisplayInterstitial(location: String) = callback.onAdShown()
            override fun didDismissInterstitial(location: String) = closed()
        })
        Chartboost.cacheInterstitial(CHARTBOOST_LOCATION)
    }

    fun initUnity() {
        UnityAds.load(UNITY_PLACEMENT_ID, object : IUnityAdsLoadListener {
            override fun onUnityAdsAdLoaded(placementId: String) {
                unityLoaded = true
                report("success")
            }

            override fun onUnityAdsFailedToLoad(placementId: String, error: UnityAds.UnityAdsLoadError, message: String) {
                // unityLoaded is the only record of a Unity ad, so clearing it here makes
                // showUnityAd close at once.
                unityLoaded = false
                report("failed")
            }
        })
    }

    fun initAdmob(context: Context) = loadAdmobAd(context)
    fun initFacebook(context: Context) = loadFacebookAd(context)
    fun initChartboost() = loadChartboostAd()
    fun cacheChartboost() = loadChartboostAd()

    fun showAdmobAd() {
        // The reference is cleared before showing so the ad is shown only once; a failure to show
        // counts as a close, so afterClose still runs.
        val ad = admobAd ?: return closed()
        admobAd = null
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() = callback.onAdShown()
            override fun onAdDismissedFullScreenContent() = closed()
            override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) = closed()
        }
        ad.show(activity)
    }

    fun showFacebookAd() {
        val ad = facebookAd
        // A Facebook ad that exists but has not finished loading is treated like no ad and closes
        // at once.
        if (ad == null || !ad.isAdLoaded) return closed()
        facebookAd = null
        ad.show()
    }

    fun showChartboostAd() {
        // Chartboost decides by location whether an ad is ready; this manager caches nothing for
        // it.
        if (!Chartboost.hasInterstitial(CHARTBOOST_LOCATION)) return closed()
        Chartboost.showInterstitial(CHARTBOOST_LOCATION)
    }

    fun showUnityAd() {
        if (!unityLoaded) return closed()
        // The flag is cleared before showing, so a second call before the next load closes at
        // once; both completion and a show failure count as a close.
        unityLoaded = false
        UnityAds.show(activity, UNITY_PLACEMENT_ID, object : IUnityAdsShowListener {
            override fun onUnityAdsShowFailure(placementId: String, error: UnityAds.UnityAdsShowError, message: String) = closed()
            override fun onUnityAdsShowStart(placementId: String) = callback.onAdShown()
            override fun onUnityAdsShowClick(placementId: String) {}
            override fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState) = closed()
        })
    }

    fun showAdmob() = showAdmobAd()
    fun showFacebook() = showFacebookAd()
    fun showChartboost() = showChartboostAd()
    fun showUnity() = showUnityAd()

    /**
     * For example, playAdmob with no ad loaded calls closed() at once, which restores defaultClose
     * and calls onButtonClick, so the default close notifications are skipped. If the shown ad
     * never closes, the one-shot stays set and the next close of any show runs it.
     */
    private fun play(show: () -> Unit) {
        afterClose = {
            afterClose = defaultClose
            callback.onButtonClick()
        }
        show()
    }

    /**
     * The context argument is not used; the ad shown is the one already loaded.
     */
    fun playAdmob(context: Context) = play { showAdmobAd() }
    fun playFacebook(context: Context) = play { showFacebookAd() }
    fun playUnity() = play { showUnityAd() }
}
