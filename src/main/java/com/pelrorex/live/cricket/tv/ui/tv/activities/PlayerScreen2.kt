/*
 * Plays video in PlaybackVideoFragment and may show an ad when the user leaves. onCreate adds the
 * fragment and builds an AdManager with this activity. It also starts Unity Ads and preloads an ad
 * for AppConfig.adProvider. onAdResult records in adSucceeded whether the latest load worked. On
 * back, a failed load finishes at once. A successful load goes through every "aftervideo" location
 * in AppConfig's ad list and shows the matching provider's ad. Closing the ad reaches onAdClosed,
 * which finishes the activity.
 */
package com.pelrorex.live.cricket.tv.ui.tv.activities

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.pelrorex.live.cricket.tv.adsdata.AdManager
import com.pelrorex.live.cricket.tv.models.AppAd
import com.pelrorex.live.cricket.tv.ui.tv.fragments.PlaybackVideoFragment
import com.pelrorex.live.cricket.tv.utils.AppConfig
import com.pelrorex.live.cricket.tv.utils.interfaces.AdCallback
import com.pelrorex.live.cricket.tv.viewmodels.MainViewModel
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds

class PlayerScreen2: FragmentActivity(), AdCallback,
    IUnityAdsInitializationListener {
    /**
     * Only "success" and "failed" change it, so it starts false and back closes at once until a
     * load succeeds.
     */
    private var adSucceeded: Boolean = false
    private var adList: List<AppAd>? = null
    private val viewModelLazy: MainViewModel by lazy { ViewModelProvider(this).get(MainViewModel::class.java)  }
    private var adManager: AdManager? = null
    /**
     * Holds this same activity once onCreate has run. It is used as the context for the preloads
     * and the back-press ad path.
     */
    private var activity: PlayerScreen2? = null
    override fun onInitializationComplete() {

    }

    override fun onInitializationFailed(
        error: UnityAds.UnityAdsInitializationError,
        message: String,
    ) {
    }

    override fun onAdClosed() {
        // Leaving after the ad closes is how the back press finally ends the screen when an ad was
        // shown.
        finish()
    }

    override fun onAdResult(result: String) {
        // The comparison is case-sensitive, so "Success" leaves the flag unchanged.
        if (result == "success") {
            adSucceeded = true
        } else if ((result == "failed")) {
            adSucceeded = false
        }
    }
    // Shows the "aftervideo" ad before leaving; closes right away when none is shown.
    override fun onBackPressed() {
        if (!adSucceeded) {
            finish()
        } else {
            adList?.let { adList ->
                activity?.let { context ->
                    adManager?.let { adManager ->
                        Log.d("Add_load", "comes in adds portion${context.applicationInfo}")
                        // Every enabled ad with an "aftervideo" location is handled, not just the
                        // first, and the last match decides adShown. For example, an admob match
                        // followed by a match with an unknown provider calls showAdmobAd and then
                        // resets adShown to false.
                        if (adList.isNotEmpty()) {
                            for (ad in adList) {
                                if (ad.enable == true) {
                                    ad.ad_locations?.let { adLocations ->
                                        if (adLocations.isNotEmpty()) {
                                            for (adLocation in adLocations) {
                                                if (adLocation?.title?.equals(
                                                        "aftervideo",
                                                        ignoreCase = true
                                                    )!!
                                                ) {
                                                    // Set before the show call and reset in the last
                                                    // branch for provider names outside the four, so
                                                    // adShown tells the check after the loop whether any
                                                    // show was attempted.
                                                    adManager.adShown = true
                                                    if (ad.ad_provider.equals("admob", ignoreCase = true)
                                                    ) {
                                                        adManager.showAdmobAd()
                                                    } else if (ad.ad_provider.equals(
                                                            "Chartboost",
                                                            ignoreCase = true
                                                        )
                                                    ) {
                                                        adManager.showChartboostAd()
                                                    } else if (ad.ad_provider.equals(
                                                            "facebook",
                                                            ignoreCase = true
                                                        )
                                                    ) {
                                                        adManager.showFacebookAd()
                                                    }
                                                    else if (ad.ad_provider.equals("unity", ignoreCase = true)
                                                    ) {
                                                        adManager.showUnityAd()
                                                    } else {
                                                        adManager.adShown = false
                                                    }
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                            // When no show was attempted, the manager's callback is asked to close
                            // right away, so the user still leaves without an ad.
                            if (!adManager.adShown) {
                                adManager.callback.onAdClosed()
                            }
                        }
                    }
                }
            }
        }
    }
    companion object {
        const val DEFAULT = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the playback fragment, so adding it only on
        // a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(
                android.R.id.content,
                PlaybackVideoFragment()
            ).commit()
        }
        activity = this
        // The ad list is copied once here, so later changes in AppConfig do not reach this
        // screen's back-press check.
        adList = AppConfig.AppSettings.appAds
        adManager = AdManager(this, this, this)
        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", false, this)
        getViewModel().resultLiveData.observe(this) { result ->
            Log.d("result", result)
        }
        // Preload the ad of the configured provider.
        if (AppConfig.adProvider.equals("admob", ignoreCase = true)) {
            // AdMob and Facebook loads need this activity as their context. Chartboost loads
            // without one.
            activity?.let { ctx ->
                adManager?.let { adMan ->
                    adMan.loadAdmobAd(ctx)
                }
            }
        } else if (AppConfig.adProvider.equals("facebook", ignoreCase = true)) {
            activity?.let { ctx ->
                adManager?.let { adMan ->
                    adMan.loadFacebookAd(ctx)
                }
            }
        } else if (AppConfig.adProvider.equals("chartboost", ignoreCase = true)) {
            adManager?.let { adMan ->
                adMan.loadChartboostAd()
            }
        }
        else if (AppConfig.adProvider.equals("unity", ignoreCase = true)) {
            // For unity no load call is made here. The only step is to observe the view model's
            // initialization flag.
            getViewModel().unityInitialized.observe(this) {
            }
        }
    }

    fun getViewModel() = viewModelLazy
}
