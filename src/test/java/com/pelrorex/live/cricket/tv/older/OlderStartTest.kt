/*
 * Drives SplashScreen and MainActivity from the tv package under Robolectric. It covers the
 * splash's offline and online paths, its behaviour when sign-in fails, the channel fragment's
 * title and count, and the main screen's start with BackendServer running. Connectivity is set
 * through the shadow ConnectivityManager, and started activities are read from the shadow
 * activity's queue. Results produced off the main thread are awaited with idleUntil.
 */
package com.pelrorex.live.cricket.tv.older

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import backend.BackendServer
import com.google.firebase.auth.FirebaseAuth
import com.pelrorex.live.cricket.tv.MainActivity
import com.pelrorex.live.cricket.tv.R
import com.pelrorex.live.cricket.tv.activities.SplashScreen
import com.pelrorex.live.cricket.tv.fragments.ChannelFragment
import com.pelrorex.live.cricket.tv.models.Category
import com.pelrorex.live.cricket.tv.models.Channel
import com.pelrorex.live.cricket.tv.models.Event
import com.pelrorex.live.cricket.tv.ui.app.fragments.ChannelFragmentArgs
import com.pelrorex.live.cricket.tv.utils.AdConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** The older version's start: its splash and main activity (started by explicit intent). */
@RunWith(RobolectricTestRunner::class)
class OlderStartTest {
    /**
     * Idles the main looper and sleeps 20 ms per round until the condition holds or 5 seconds
     * pass. The do-while always runs one round first, and on timeout it returns without failing,
     * so the assertions that follow report the problem.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!condition() && System.currentTimeMillis() < end)
    }

    @Test
    fun splashOfflineShowsOfflineLayoutAndOnlineOpensOlderMain() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the splash must show its offline layout and start nothing.
        shadowOf(cm).setActiveNetworkInfo(null)
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, splash.binding!!.offlineLayout.visibility)
        assertNull(shadowOf(splash).nextStartedActivity)

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // After the network switches to connected Wi-Fi, clicking refresh must check again and
        // start MainActivity.
        splash.binding!!.refresh.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun failedSignInOpensTheOlderMainOnce() {
        // Sets a failure on the FirebaseAuth instance; the finally block clears it so it does not
        // outlive this test.
        FirebaseAuth.getInstance().failure = IllegalStateException("sign-in refused")
        try {
            val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
            // nextStartedActivity removes the intent it returns, so a second read of null proves
            // MainActivity was started only once.
            assertNull(shadowOf(splash).nextStartedActivity)
        } finally {
            FirebaseAuth.getInstance().failure = null
        }
    }

    @Test
    fun olderChannelListCountsOnlyTheShownChannels() {
        // Each channel gets a loopback URL named after it; the event holds two channels and the
        // category holds one.
        fun channel(name: String) = Channel(null, null, null, true, name, 1, null, 1, "http://127.0.0.1/$name", null)
        val event = Event(listOf(channel("a"), channel("b")), null, null, true, "Final", 1, null, null)
        val category = Category(null, listOf(channel("c")), null, true, "Cricket", 1, null, null)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ChannelFragment().apply { arguments = ChannelFragmentArgs(event, category).toBundle() }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertEquals("Cricket", fragment.binding!!.titleText.text)
        // The title comes from the category's name, and the count reflects the category's single
        // channel, not the event's two.
        assertEquals("1 channels", fragment.binding!!.countText.text)
    }

    @Test
    fun olderMainStartsWithoutAdIdsShowsNavHostAndStoresTheDatabaseToken() {
        BackendServer.start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Right after setup, both ad values read as the text "null", before anything from the
        // backend has arrived.
        assertEquals("null", AdConfig.admobInterstitialId)
        assertEquals("null", AdConfig.interstitialPlacement)
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.categories, host.navController.currentDestination!!.id)

        // The token stored under tokenKey and list_ads both arrive after setup, so the looper is
        // idled until both are present before they are asserted.
        idleUntil { AdConfig.readValue(AdConfig.tokenKey).isNotEmpty() && main.list_ads != null }
        assertEquals("local-token", AdConfig.readValue(AdConfig.tokenKey))
        assertNotNull(main.list_ads)
    }
}
