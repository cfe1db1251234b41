/*
 * Process-wide mutable ad settings. network and listNetwork have no storage here; they read and
 * write AppConfig.appSettings, so both objects always agree. saveValue writes to private
 * SharedPreferences and keeps that instance for readValue.
 */
package com.pelrorex.live.cricket.tv.utils

import android.content.Context
import android.content.SharedPreferences
import com.pelrorex.live.cricket.tv.models.AppAd

/**
 * Ad settings of tv.MainActivity, tv.ChannelFragment and tv.fragments' CategoriesFragment and
 * ChannelFragment: the ad ids tv.MainActivity reads from its native library, the providers of the
 * app ads' placements, and the stream token kept under tokenKey (stored by tv.MainActivity's
 * DatabaseListener). The full-screen and list networks are the phone's settings.
 */
object AdConfig {
    const val tokenKey = "token"

    var chartboostAppSignature = ""
    var chartboostAppId = ""
    var admobInterstitialId = ""
    var facebookInterstitialId = ""
    var admobBannerId = ""
    var facebookBannerId = ""
    var chartboostId = ""
    var bannerPlacement = ""
    var interstitialPlacement = ""

    /**
     * Placement providers, "none" until assigned.
     */
    var beforeVideo = "none"
    var afterVideo = "none"
    var nativeAd = "none"

    var network: String
        get() = AppConfig.appSettings.adNetwork
        set(value) { AppConfig.appSettings.adNetwork = value }
    var listNetwork: String
        get() = AppConfig.appSettings.listAdNetwork
        set(value) { AppConfig.appSettings.listAdNetwork = value }

    var token = ""
    var salt = ""
    /**
     * Set only by saveValue, so readValue returns "" in a process where saveValue has not yet run,
     * even if the file holds a value.
     */
    private var store: SharedPreferences? = null

    /** The provider of the app ad placed at location (any case), else "none". */
    fun getAdProvider(appAds: List<AppAd>, location: String): String = AppConfig.providerOf(appAds, location)

    fun saveValue(context: Context, key: String, value: String) {
        val prefs = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE)
        store = prefs
        // apply writes to disk later, but the in-memory value is readable at once.
        prefs.edit().putString(key, value).apply()
    }

    /** The value stored under key ("" before any is stored). */
    fun readValue(key: String): String = store?.getString(key, null).orEmpty()

    /**
     * Same result as AppConfig.computeHash; both call Utils.computeHash.
     */
    fun buildToken(text: String): String = Utils.computeHash(text)
}
