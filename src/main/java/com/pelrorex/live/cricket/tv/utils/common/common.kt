/*
 * Builds backend addresses from a base read once from the manifest, and loads the TV settings at
 * startup. The request runs on an IO coroutine. On the main thread the settings then go into
 * AppConfig and the splash moves on, or a toast shows the error and the splash stays.
 */
package com.pelrorex.live.cricket.tv.utils.common

import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelrorex.live.cricket.tv.models.AppAd
import com.pelrorex.live.cricket.tv.ui.tv.activities.SplashScreen2
import com.pelrorex.live.cricket.tv.utils.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.URL

/** The backend's address of a path: AppConfig.mapsBase, read from the manifest's MAPS_BASE when not set yet. */
fun backendUrl(context: Context, path: String): String {
    // Only the first call reads the manifest; later calls reuse the stored base.
    if (AppConfig.mapsBase.isEmpty()) {
        AppConfig.mapsBase = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("MAPS_BASE").toString()
    }
    // The path is joined without a separator, so the base must end in "/" for "settings" to become
    // its own path segment.
    return AppConfig.mapsBase + path
}

/** Loads the TV settings ("settings") into AppConfig.AppSettings, then opens the main screen. */
fun getAppSettingsFromStore(splash: SplashScreen2) {
    val url = backendUrl(splash, "settings")
    CoroutineScope(Dispatchers.IO).launch {
        // Network errors and JSON errors both end up in the same failure result.
        val result = runCatching { JSONObject(URL(url).readText()) }
        withContext(Dispatchers.Main) {
            result.onSuccess { json ->
                AppConfig.AppSettings.mainAdNetwork = json.optString("main_ad_network", "none")
                AppConfig.AppSettings.channelAdNetwork = json.optString("channel_ad_network", "none")
                // Without a default, a missing key reads as an empty string.
                AppConfig.AppSettings.tokenKey1 = json.optString("token_key1")
                AppConfig.AppSettings.tokenKey2 = json.optString("token_key2")
                AppConfig.adProvider = json.optString("player_ad_network", "none")
                // A missing "app_ads" array parses from "[]" into an empty list.
                AppConfig.AppSettings.appAds = Gson().fromJson(json.optJSONArray("app_ads")?.toString() ?: "[]",
                    object : TypeToken<List<AppAd>>() {}.type)
                splash.openMainActivity()
            }.onFailure { Toast.makeText(splash, it.message, Toast.LENGTH_LONG).show() }
        }
    }
}
