/*
 * Hosts the bottom-navigation screens and wires up billing, ads and a VPN warning. onCreate builds
 * the binding, links the view model, creates the ad manager, reads three metadata values into
 * AppConfig, starts Unity Ads and Chartboost, and begins observing two ad-setting streams from the
 * view model. Each observer turns the first AppAd row into adNetwork, which also updates
 * AppConfig.adProvider, and the main stream then asks AdManager to load that network. When
 * AdManager reports success, onAdStatusChanged shows an ad on that network once. Destination
 * changes track the event screen, where back opens a confirm dialog instead of leaving.
 */
package com.pelrorex.live.cricket.tv.ui.app.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.chartboost.sdk.Chartboost
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.pelrorex.live.cricket.tv.R
import com.pelrorex.live.cricket.tv.adsdata.AdManager
import com.pelrorex.live.cricket.tv.billing.BillingCallback
import com.pelrorex.live.cricket.tv.billing.BillingManager
import com.pelrorex.live.cricket.tv.databinding.ActivityMainBinding
import com.pelrorex.live.cricket.tv.models.AppAd
import com.pelrorex.live.cricket.tv.utils.AppConfig
import com.pelrorex.live.cricket.tv.utils.interfaces.ActionListener
import com.pelrorex.live.cricket.tv.utils.interfaces.AdCallback
import com.pelrorex.live.cricket.tv.viewmodels.MainViewModel
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.BannerView
import org.json.JSONObject

class MainActivity : AppCompatActivity(), NavController.OnDestinationChangedListener, AdCallback,
    ActionListener,BillingCallback,
    IUnityAdsInitializationListener {


    var navController: NavController? = null
    var binding : ActivityMainBinding? = null

    /**
     * True only while the current destination is R.id.event; onBackPressed reads it to decide
     * whether to intercept the back key.
     */
    var isEventScreen: Boolean = false

    var activity:MainActivity? = null

    var adsManager: AdManager? = null
    var appAds : List<AppAd>? = null
    /**
     * Counts ads shown by onAdStatusChanged; once it is above zero this activity instance shows no
     * further ad.
     */
    var adShowCount: Int = 0
    var bannerView: BannerView? = null
    var currentAdSlot: String = "0"
    /**
     * Lowercase network key chosen by the ad observers; the setter copies every assignment into
     * AppConfig.adProvider as well, so code reading AppConfig sees the same choice.
     */
    var adNetwork: String = "none"
        set(value) { field = value; AppConfig.adProvider = value }
    var bannerPlacement = "Banner_Android"
    var isVpnActive: Boolean? = false
    var errorMessage: String = ""


    /**
     * Created on first access, which happens in onCreate when the binding receives it, and scoped
     * to this activity.
     */
    val viewModel by lazy { ViewModelProvider(this).get(MainViewModel::class.java) }

    /**
     * Shows an ad only for the first "success" report, and only after ad settings have been parsed
     * into a non-empty list. The counter rises before the network check, so with adNetwork "none"
     * or an unknown name nothing is shown and later successes are still ignored. Names match
     * case-insensitively, e.g. "AdMob" calls showAdmobAd.
     */
    override fun onAdStatusChanged(adStatus: String?) {
        if (adStatus == "success" && adShowCount == 0) {
            if (appAds != null && appAds!!.isNotEmpty()) {
                adShowCount += 1
                if (adNetwork.equals("admob", true)) {
                    adsManager?.showAdmobAd()
                } else if (adNetwork.equals("facebook", true)) {
                    adsManager?.showFacebookAd()
                } else if (adNetwork.equals("chartboost", true)) {
                    adsManager?.showChartboostAd()
                } else if (adNetwork.equals("unity", true)) {
                    adsManager?.showUnityAd()
                }
            }
        }
    }

    fun initChartboost() {
        Chartboost.addDataUseConsent(this, com.chartboost.sdk.privacy.model.e(2))
        Chartboost.addDataUseConsent(this, com.chartboost.sdk.privacy.model.a(2))
        Chartboost.addDataUseConsent(this, com.chartboost.sdk.privacy.model.b(true))
        com.chartboost.sdk.a.d(this, ChartboostListener(this))
    }


    /**
     * Opens this app's own store page, built from its package name.
     */
    fun openPlayStore() {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        )
        // Starting only when some activity resolves the Intent avoids ActivityNotFoundException on
        // devices with no app for the store URL.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * Builds a new title-less, cancelable dialog from app_update_layout on each call; a non-empty
     * message replaces the layout's text, otherwise that text stays.
     */
    override fun showUpdateDialog(message:String?) {
        val dialog = activity?.let { Dialog(it) }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setContentView(R.layout.app_update_layout)
        val noThanks = dialog?.findViewById<View>(R.id.no_thanks) as TextView
        val update = dialog!!.findViewById<View>(R.id.update) as TextView
        val appUpdateTxtxx = dialog.findViewById<View>(R.id.app_update_txtxx) as TextView

        if(!message.isNullOrEmpty()){
            appUpdateTxtxx.text = message
        }
        noThanks.setOnClickListener { v: View? ->
            dialog.dismiss()
        }
        // Update opens the store but leaves the dialog showing; only No thanks or cancelling
        // closes it.
        update.setOnClickListener { v: View? ->
            openPlayStore()
        }
        dialog.show()
    }


    /**
     * Shows a fixed title and text whatever message holds, with Retry and Exit handled by listener
     * objects given this activity. Nothing is shown while activity is still null.
     */
    override fun showNoInternetDialog(message:String?) {
        activity?.let {

            AlertDialog.Builder(
                it
            ).apply {
                setTitle("Error!")
                setMessage("No Internet Connection Found")
                setPositiveButton("Retry", RetryClickListener(this@MainActivity))
                setNegativeButton("Exit", ExitClickListener(this@MainActivity))
                setIcon(android.R.drawable.ic_dialog_alert)
            }.create().show()
        }
    }


    /**
     * On the event screen the back key opens a confirm dialog in place of the default back
     * handling; on every other screen it behaves normally.
     */
    override fun onBackPressed() {
        if (isEventScreen) {
            // The isFinishing checks keep the dialog from being shown on a window that is going
            // away, where showing can fail.
            if (!isFinishing) {
                val dialog = activity?.let { Dialog(it) }
                dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog?.setCancelable(true)
                dialog?.setContentView(R.layout.custom_layout2)
                val yes = dialog?.findViewById<View>(R.id.yes) as Button
                val no = dialog!!.findViewById<View>(R.id.no) as Button
                val iconClick = dialog.findViewById<View>(R.id.icon_clcik) as ImageView
                yes.setOnClickListener(YesClickListener(dialog, this))
                no.setOnClickListener(NoClickListener(dialog))
                iconClick.setOnClickListener(IconClickListener(this))
                if (!isFinishing) {
                    dialog.show()
                }
            }
        } else {
            super.onBackPressed()
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // Must be set before the dialogs, which all read activity.
        activity = this

        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )


        BillingManager(this, this)

        binding?.lifecycleOwner = this

        binding?.viewmodel = viewModel

        viewModel.activity = this

        adsManager = AdManager(this, this, this)

        // With no metadata Bundle the first lookup throws and the catch only logs, leaving all
        // three AppConfig fields unchanged. A missing key yields null, which toString turns into
        // the text "null".
        try {
            val appInfo =  applicationContext.packageManager.getApplicationInfo(applicationContext.packageName, PackageManager.GET_META_DATA)
            AppConfig.mapsBase  = appInfo.metaData["MAPS_BASE"].toString()
            AppConfig.mapsAuth  = appInfo.metaData["MAPS_AUTH"].toString()
            AppConfig.mapsKey   = appInfo.metaData["MAPS_KEY"].toString()
        } catch (e: Exception) {
            Log.d("Exception","${e.message}")
        }

        initUnityAds()


        initChartboost()

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val controller = navHostFragment.navController
        navController = controller

        // Links bottom-navigation taps to destinations and keeps the selected item in step with
        // the controller.
        binding?.bottomNavigationView?.let {
            NavigationUI.setupWithNavController(it, controller)
        }

        // Navigation calls the listener at once for the current destination, so isEventScreen and
        // the background are set before any user navigation.
        navController!!.addOnDestinationChangedListener(this)

        // Both observers run only while this activity is at least started, and both write appAds
        // and adNetwork, so whichever stream delivers last decides the network.
        viewModel.appAdSettings.observe(this, AppAdObserver(this))
        viewModel.unityAppAdSettings.observe(this, UnityAppAdObserver(this))
        updateVpnBanner(this)

    }

    /**
     * Example: moving to R.id.more sets a white frame background and clears isEventScreen; moving
     * to R.id.event sets isEventScreen and the background_main drawable.
     */
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        isEventScreen = destination.id == R.id.event

        if (destination.id == R.id.more || destination.id == R.id.channel){
            binding?.frame?.background = activity?.let { ContextCompat.getDrawable(it, android.R.color.white) }
        }else{
            binding?.frame?.background = activity?.let { ContextCompat.getDrawable(it, R.drawable.background_main) }
        }
    }

    /**
     * unityAdLoaded turns true only when the SDK confirms initialization; nothing here sets it
     * back to false.
     */
    override fun onInitializationComplete() {
        if(UnityAds.isInitialized()){
            viewModel.unityAdLoaded.value = true
        }
    }
    override fun onPurchaseReady() {
    }
    override fun onBillingStateChanged() {
    }

    /**
     * Parses the app ad settings, picks adNetwork from the first AppAd, then asks AdManager to
     * load that network, "none" included.
     */
    class AppAdObserver(var activity: MainActivity) : Observer<JSONObject> {
        override fun onChanged(jsonObject: JSONObject) {
            jsonObject?.let {
                try {
                    // Only a meta error code of 200 continues. A missing meta object makes optInt
                    // run on null and throw, which the catch prints, leaving appAds and adNetwork
                    // untouched.
                    val errorCode = jsonObject.optJSONObject(AppConfig.META).optInt(AppConfig.ERROR_CODE)
                    val gson = Gson()
                    // The JSONObject is re-parsed through its string form so Gson can read the app
                    // ad array into AppAd objects.
                    val jsonTree: JsonElement = gson.fromJson(jsonObject.toString(), JsonElement::class.java)
                    val appAdListType = object : TypeToken<List<AppAd?>?>() {}.type
                    if (errorCode == 200) {
                        activity.appAds = gson.fromJson<List<AppAd>>(jsonTree.asJsonObject.getAsJsonArray(
                            AppConfig.APP_AD), appAdListType)
                        // An empty app ad array makes get(0) throw, so adNetwork stays as it was
                        // and loadAd is skipped.
                        if (!(activity.appAds!!.get(0).ad_state.equals("0") ||
                            TextUtils.isEmpty(activity.appAds!!.get(0).ad_state))) {
                            activity.adNetwork = "none"
                            // Example: ad_state "1", interstitial_ad "2" gives "facebook". "1"
                            // needs a non-empty interstitial_ad_id to give "admob". Other numbers
                            // stay "none". A non-numeric value throws and leaves "none".
                            val interstitial = activity.appAds!!.get(0).interstitial_ad
                            when (interstitial!!.toInt()) {
                                1 -> if (!TextUtils.isEmpty(activity.appAds!!.get(0).interstitial_ad_id)) {
                                    activity.adNetwork = "admob"
                                    }
                                2 -> activity.adNetwork = "facebook"
                                3 -> activity.adNetwork = "chartboost"
                                4 -> activity.adNetwork = "unity"
                            }
                        } else {
                            // ad_state "0" or empty disables ads.
                            activity.adNetwork = "none"
                        }
                        // Reached only when no step above threw; an unknown interstitial number
                        // therefore loads "none".
                        activity.adsManager?.loadAd(activity.adNetwork)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Same parsing as AppAdObserver, but it only sets adNetwork: it never calls loadAd and does
     * not reset adNetwork before the number check.
     */
    class UnityAppAdObserver(var activity: MainActivity) : Observer<JSONObject> {
        override fun onChanged(jsonObject: JSONObject) {
            jsonObject?.let {
                try {
                    // A missing meta object or a null interstitial_ad throws, and the catch prints
                    // the error without changing adNetwork.
                    val errorCode = jsonObject.optJSONObject(AppConfig.META)
						.optInt(AppConfig.ERROR_CODE)
                    val gson = Gson()
                    val jsonTree: JsonElement = gson.fromJson(jsonObject.toString(), JsonElement::class.java)
                    val appAdListType = object : TypeToken<List<AppAd?>?>() {}.type
                    if (errorCode == 200) {
                    activity.appAds =
                        gson.fromJson<List<AppAd>>(jsonTree.asJsonObject.getAsJsonArray(AppConfig.APP_AD),
                            appAdListType)
                    // As in AppAdObserver, "0" or empty ad_state disables ads.
                    if (activity.appAds!!.get(0).ad_state.equals("0") ||
                        TextUtils.isEmpty(activity.appAds!!.get(0).ad_state)
                    ) {
                        activity.adNetwork = "none"
                    } else {
                        // As in AppAdObserver: 1 admob (with id), 2 facebook, 3 chartboost, 4
                        // unity, anything else leaves adNetwork unchanged.
                        when (activity.appAds!!.get(0).interstitial_ad!!.toInt()) {
                            1 -> if (!TextUtils.isEmpty(activity.appAds!!.get(0).interstitial_ad_id)) {
                                activity.adNetwork = "admob"
                                }
                            2 -> activity.adNetwork = "facebook"
                            3 -> activity.adNetwork = "chartboost"
                            4 -> activity.adNetwork = "unity"
                        }
                    }

                }} catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * Test mode is off; the outcome comes back through onInitializationComplete or
     * onInitializationFailed on this activity.
     */
    fun initUnityAds() {
        UnityAds.initialize(this, AppConfig.UNITY_AD_ID, false, this)
    }

    /**
     * A failure is ignored, so unityAdLoaded keeps whatever value it had.
     */
    override fun onInitializationFailed(
        error: UnityAds.UnityAdsInitializationError?,
        message: String?
    ) {

    }

    override fun onAdClosed() {

    }

    override fun onAdShown() {

    }

    override fun onAdError() {
    }


    companion object{
        // Shows vpnLayout (the VPN warning) while a VPN transport is active and hides it otherwise.
        fun updateVpnBanner(activity: MainActivity) {
            // A null ConnectivityManager skips the check, so the banner follows the isVpnActive
            // value stored earlier.
            val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            if (manager != null) {
                // Below API 23 isVpnActive is always false. A null NetworkCapabilities keeps the
                // previous value.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Example: Wi-Fi tunnelled through a VPN app reports TRANSPORT_VPN on the
                    // active network, so isVpnActive becomes true and vpnLayout is shown.
                    val networkCapabilities: NetworkCapabilities? =
                        manager.getNetworkCapabilities(manager.activeNetwork)
                    if (networkCapabilities != null) {
                        activity.isVpnActive =
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                    }
                } else {
                    activity.isVpnActive = false
                }
            }
            activity.isVpnActive?.let { isVpnActive ->
                if (isVpnActive) {
                    if (!activity.binding?.vpnLayout?.let { it.visibility == View.VISIBLE }!!) {
                        activity.binding?.vpnLayout?.visibility = View.VISIBLE
                    }
                } else {
                    activity.binding?.vpnLayout?.visibility = View.GONE
                }
            }
        }

        const val defaultIndex = 0
    }

}
