/*
 * On process start, saves the installed version name in AppConfig, using an empty string when the
 * package info has none, then creates the app-open ad manager that the field holds.
 */
package com.pelrorex.live.cricket.tv

import android.app.Application
import com.pelrorex.live.cricket.tv.adsdata.AppOpenManager
import com.pelrorex.live.cricket.tv.utils.AppConfig

/** The app (manifest android:name): shows an app-open ad when the app returns to the foreground. */
class MyApp : Application() {
    var appOpenManager: AppOpenManager? = null

    override fun onCreate() {
        super.onCreate()
        AppConfig.appVersion = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        appOpenManager = AppOpenManager(this)
    }
}
