/*
 * Process-wide mutable settings in one object: backend address parts, links from the backend's
 * configuration entries, ad networks per screen and player location, and the signed-in user. The
 * nested AppSettings object and the appSettings PhoneAdSettings instance are separate stores;
 * AdConfig reads and writes the latter. providerOf picks an app ad's provider by location, and
 * throwSpecialHandler replaces the calling thread's uncaught-exception handler.
 */
package com.pelrorex.live.cricket.tv.utils

import android.content.Context
import android.util.Log
import com.google.firebase.auth.FirebaseUser
import com.pelrorex.live.cricket.tv.billing.BillingManager
import com.pelrorex.live.cricket.tv.models.AppAd

/** App-wide settings: the backend's address (manifest meta-data MAPS_*), JSON keys and links. */
object AppConfig {
    const val META = "meta"
    const val ERROR_CODE = "error_code"
    const val APP_AD = "app_ad"
    const val UNITY_AD_ID = "YOUR_UNITY_GAME_ID"

    var mapsBase: String = ""
    var mapsAuth: String = ""
    var mapsKey: String = ""
    /** The installed versionName (MyApp); the backend's app_version differing from it offers an update. */
    var appVersion: String = ""

    /** Filled from the backend's application_configurations (keys privacy_policy, disclaimer, faqs). */
    var privacyPolicy: String = ""
    var appDisclaimer: String = ""
    var faqs: String = ""

    /** Ad network of the players ("admob", "facebook", "chartboost", "unity" or "none"): the phone MainActivity's pick or the TV settings'. */
    var adProvider: String = "none"

    /** Settings of the TV app, read from the backend's "settings" by getAppSettingsFromStore. */
    object AppSettings {
        var mainAdNetwork = "none"
        var channelAdNetwork = "none"
        var tokenKey1 = ""
        var tokenKey2 = ""
        var cdnBaseUrl = ""
        /**
         * For providerOf, e.g. ads [A at "top"; B at "TOP" and "bottom"] with location "Top" give
         * A's provider, the first match; a null list, no match or a null ad_provider on the match
         * gives "none".
         */
        var appAds: List<AppAd> = emptyList()
    }

    /** The signed-in user (TV splash). */
    var currentUser = FirebaseUser("")

    /** Installs the handler for uncaught exceptions of the calling (main) thread for the signed-in user. */
    fun throwSpecialHandler(handler: Thread.UncaughtExceptionHandler, context: Context, uid: String) {
        Log.d("SpecialHandler", "${context.packageName} $uid")
        // Affects only the calling thread and replaces any handler it had; other threads keep
        // theirs.
        Thread.currentThread().uncaughtExceptionHandler = handler
    }

    /** ui.app.activities.PlayerScreen: the networks of its after-video, top and bottom ads ("none" for no ad), and the resolved user link. */
    var locationAfter: String = "none"
    var location2TopProvider: String = "none"
    var location2BottomProvider: String = "none"
    /**
     * Empty until set.
     */
    var userLink: String = ""

    /** Phone screens: the network of full-screen ads (adNetwork) and of the channel list's native ads. */
    class PhoneAdSettings {
        var adNetwork = "none"
        var listAdNetwork = "none"
    }
    /**
     * One shared instance, so a write through AdConfig.network is seen here and the other way
     * round.
     */
    val appSettings = PhoneAdSettings()
    const val NATIVE_AD_ID = "YOUR_NATIVE_AD_UNIT_ID"

    /** BillingManager.adsRemoved under the name ui.app.fragments.CategoriesFragment reads; positionClick is the last clicked list position (-1 none). */
    val removeAds: Boolean get() = BillingManager.adsRemoved
    var positionClick = -1

    /** The provider of the first app ad placed at location (title, any case), else "none". */
    fun providerOf(appAds: List<AppAd>?, location: String): String =
        appAds.orEmpty().firstOrNull { ad -> ad.ad_locations.orEmpty().any { it?.title.equals(location, true) } }
            ?.ad_provider ?: "none"

    /** The stream token's hash (the token rule is Utils.buildToken). */
    fun computeHash(text: String): String = Utils.computeHash(text)
}
