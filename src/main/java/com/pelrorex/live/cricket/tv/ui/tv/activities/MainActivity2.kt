/*
 * Serves as the TV main screen. During onCreate it fills AppConfig's maps fields from manifest
 * metadata and starts Unity Ads with itself as the listener. It then creates an AdManager and
 * copies the ad list and main network from AppConfig.AppSettings. Later load results reach
 * onAdResult, which uses those copies. After Unity starts, onInitializationComplete writes the SDK
 * state into the shared MainViewModel.
 */
package com.pelrorex.live.cricket.tv.ui.tv.activities

import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.pelrorex.live.cricket.tv.R
import com.pelrorex.live.cricket.tv.adsdata.AdManager
import com.pelrorex.live.cricket.tv.models.AppAd
import com.pelrorex.live.cricket.tv.utils.AppConfig
import com.pelrorex.live.cricket.tv.utils.interfaces.AdCallback
import com.pelrorex.live.cricket.tv.viewmodels.MainViewModel
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds

/**
 * Reads the backend settings (MAPS_BASE, MAPS_AUTH, MAPS_KEY) from the manifest metadata, starts
 * Unity Ads, and shows at most one ad.
 */
class MainActivity2: FragmentActivity(), AdCallback, IUnityAdsInitializationListener {
    private var adManager: AdManager? = null
    private val viewModelLazy: MainViewModel by lazy {
        ViewModelProvider(this).get(MainViewModel::class.java)
    }
    private var adList: List<AppAd>? = null
    /**
     * Only goes from 0 to 1, which blocks every later "success" from showing a second ad.
     */
    private var adShownCount = 0
    private var adProvider: String = ""


    companion object {
            const val DEFAULT = 0
        }

    // Shows at most one ad, on the first successful load.
    override fun onAdResult(result: String) {
        // Unlike EventFragment, this check is case-sensitive. The count rises before the provider
        // check, so a provider name outside the four uses up the single chance without showing
        // anything.
        if (result == "success" && adShownCount == 0) {
            adList?.let { adList ->
                if (adList.isNotEmpty()) {
                    adShownCount++
                    if (adProvider.equals("admob", ignoreCase = true)) {
                        adManager?.showAdmobAd()
                    } else if (adProvider.equals("facebook", ignoreCase = true)) {
                        adManager?.showFacebookAd()
                    } else if (adProvider.equals("chartboost", ignoreCase = true)) {
                        adManager?.showChartboostAd()
                    } else if (adProvider.equals("unity", ignoreCase = true)) {
                        adManager?.showUnityAd()
                    }
                }
            }
        }
    }



    override fun onInitializationComplete() {
        // Stores the state the SDK reports instead of assuming it is true; MainFragment's Unity ad
        // waits for it.
        getViewModel().unityInitialized.value = UnityAds.isInitialized()
        getViewModel().unityAdState.value = UnityAds.isInitialized()
    }
    override fun onInitializationFailed(
        error: UnityAds.UnityAdsInitializationError,
        message: String
    ) {

    }
    override fun onAdClosed() {
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main2)

        // A failure in this block, such as a null metaData bundle throwing on access, is only
        // logged. The maps fields then keep their earlier values.
        try {
            val ai = applicationContext.packageManager
                .getApplicationInfo(
                    applicationContext.packageName,
                    PackageManager.GET_META_DATA)
            val bundle = ai.metaData
            // A missing key gives null, and Kotlin's toString on null yields the text "null", so
            // AppConfig gets "null" rather than an empty value.
            AppConfig.mapsBase = bundle["MAPS_BASE"].toString()
            AppConfig.mapsAuth = bundle["MAPS_AUTH"].toString()
            AppConfig.mapsKey = bundle["MAPS_KEY"].toString()
        } catch (e: java.lang.Exception) {
            Log.d("Exception","${e.message}")
        }
        // Passing this as the listener routes the outcome to onInitializationComplete or
        // onInitializationFailed. Only the completion path writes to the view model.
        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", false, this)
        adManager = AdManager(this, this, this)
        getViewModel().resultLiveData.observe(this) {
        }
        // These are set after the AdManager exists. A "success" that arrives before this line
        // finds adList null and shows nothing, and it does not use up the count.
        adList = AppConfig.AppSettings.appAds
        adProvider = AppConfig.AppSettings.mainAdNetwork
    }

    fun getViewModel() =  viewModelLazy
}
