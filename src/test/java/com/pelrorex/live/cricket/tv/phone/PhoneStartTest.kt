/*
 * Exercises the ui.app phone screens under Robolectric. It covers SplashScreen's online and
 * offline paths, MainActivity's background for each destination, its exit dialog and its update
 * dialog, the ad settings it reads, and the app-open ad cache kept by MyApp. BackendServer is
 * started once for the whole class. setOnline swaps the shadow connectivity state, and idleUntil
 * waits for replies delivered on other threads.
 */
package com.pelrorex.live.cricket.tv.phone

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.startup.InitializationProvider
import backend.BackendServer
import com.pelrorex.live.cricket.tv.MyApp
import com.pelrorex.live.cricket.tv.R
import com.pelrorex.live.cricket.tv.ui.app.activities.MainActivity
import com.pelrorex.live.cricket.tv.ui.app.activities.SplashScreen
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PhoneStartTest {
    companion object {
        /**
         * Runs once before the first test, so every MainActivity built in this class starts with
         * BackendServer already running.
         */
        @BeforeClass @JvmStatic
        fun backend() = BackendServer.start()

        /** Runs the main looper until the condition holds (the backend answers on another thread). */
        fun idleUntil(condition: () -> Boolean) {
            // The condition is checked before idling, so this returns at once when it already
            // holds. After 5 seconds it gives up without failing.
            val end = System.currentTimeMillis() + 5000
            while (!condition() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
    }

    private fun setOnline(online: Boolean) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Online means a connected Wi-Fi NetworkInfo, and offline means no active network at all.
        shadowOf(cm).setActiveNetworkInfo(if (online) ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) else null)
    }

    @Test
    fun splashOnlineOpensMainOfflineShowsRetryWhichChecksAgain() {
        setOnline(false)
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.no_internet_layout)!!.visibility)
        assertEquals(View.GONE, splash.findViewById<View>(R.id.progress_bar)!!.visibility)
        assertEquals(null, shadowOf(splash).nextStartedActivity)

        setOnline(true)
        splash.findViewById<View>(R.id.retry_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // The retry click must both start MainActivity and finish the splash, so back does not
        // lead to it again.
        assertTrue(splash.isFinishing)
    }

    @Test
    fun mainScreenBackgroundFollowsDestinationAndBackOnEventAsksToExit() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = main.navController!!
        nav.navigate(R.id.more)
        // The more destination gets a plain colour background and the event destination gets a
        // bitmap. Both are checked straight after navigate, with no looper idling in between.
        assertTrue(main.binding!!.frame.background is ColorDrawable)
        nav.navigate(R.id.event)
        assertTrue(main.binding!!.frame.background is BitmapDrawable)

        main.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<Button>(R.id.no)!!.performClick()
        // Choosing no dismisses the dialog, keeps the activity open and leaves the current
        // destination at event.
        assertFalse(dialog.isShowing || main.isFinishing)
        assertEquals(R.id.event, nav.currentDestination!!.id)

        main.onBackPressed()
        // The second back press shows a new dialog, and tapping its icon_clcik image finishes the
        // activity.
        ShadowDialog.getLatestDialog().findViewById<ImageView>(R.id.icon_clcik)!!.performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun updateDialogShowsTheMessageAndUpdateOpensTheStorePage() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val store = Intent(Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=${main.packageName}"))
        // Registers an activity that resolves the store intent, so starting that intent finds a
        // handler under Robolectric.
        shadowOf(main.packageManager).addResolveInfoForIntent(store, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "store"; name = "Store" }
        })
        main.showUpdateDialog("A new version is out")
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("A new version is out", dialog.findViewById<TextView>(R.id.app_update_txtxx)!!.text.toString())

        dialog.findViewById<TextView>(R.id.update)!!.performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The started intent must be a view action on the same store page built for this package
        // name.
        assertEquals(store.data, started.data)
    }

    @Test
    fun adConfigFromBackendPicksTheNetworkAndOneStartAdShows() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // stubs/backend/data/app_ad.json: error_code 200, ad_state "1", interstitial_ad "2"
        idleUntil { main.adShowCount > 0 }
        assertEquals("facebook", main.adNetwork)
        assertEquals(1, main.adShowCount)

        // Set before the screen starts, so this config reaches the observer instead of the backend's.
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        val other = controller.get()
        // With error_code 401, the network stays "none" and no ad is counted.
        other.viewModel.appAdSettings.value = JSONObject(
            """{"meta":{"error_code":401},"app_ad":[{"ad_state":"0","interstitial_ad":"2"}]}""")
        controller.start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("none", other.adNetwork)
        assertEquals(0, other.adShowCount)

        // ad_state "0" turns the ads off.
        val off = Robolectric.buildActivity(MainActivity::class.java).create()
        off.get().viewModel.appAdSettings.value = JSONObject(
            """{"meta":{"error_code":200},"app_ad":[{"ad_state":"0","interstitial_ad":"2"}]}""")
        off.start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("none", off.get().adNetwork)
    }

    @Test
    fun appOpenAdLoadsOnFirstForegroundStartAndShowsOnALaterOne() {
        // Starting InitializationProvider runs the app's startup initializers before
        // appOpenManager is read; the !! fails if it was not created.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val cache = (RuntimeEnvironment.getApplication() as MyApp).appOpenManager!!.appOpenAdCache
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // The first foreground start loads an ad into the cache but does not show it.
        assertNotNull(cache.appOpenAd)
        assertFalse(cache.isShowingAd)

        screen.pause().stop()
        // The screen goes to the background and one second of looper time passes, so delayed
        // callbacks run before the restart.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        screen.restart().start()
        // isShowingAd is true during this start and goes back to false once the looper has run.
        assertTrue(cache.isShowingAd)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(cache.isShowingAd)

        // Older than four hours: the next start loads a fresh ad instead of showing.
        cache.loadTime -= 5 * 3600 * 1000L
        screen.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        screen.restart().start()
        assertFalse(cache.isShowingAd)
    }
}
