package com.pelrorex.live.cricket.tv.older

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import backend.BackendServer
import com.pelrorex.live.cricket.tv.MainActivity
import com.pelrorex.live.cricket.tv.R
import com.pelrorex.live.cricket.tv.activities.SplashScreen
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
        shadowOf(cm).setActiveNetworkInfo(null)
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, splash.binding!!.offlineLayout.visibility)
        assertNull(shadowOf(splash).nextStartedActivity)

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        splash.binding!!.refresh.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun olderMainStartsWithoutAdIdsShowsNavHostAndStoresTheDatabaseToken() {
        BackendServer.start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("null", AdConfig.admobInterstitialId)
        assertEquals("null", AdConfig.interstitialPlacement)
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.categories, host.navController.currentDestination!!.id)

        idleUntil { AdConfig.readValue(AdConfig.tokenKey).isNotEmpty() && main.list_ads != null }
        assertEquals("local-token", AdConfig.readValue(AdConfig.tokenKey))
        assertNotNull(main.list_ads)
    }
}
