/*
 * Drives the TV screens under Robolectric against a local backend. SplashScreen2 signs in and
 * loads settings, MainActivity2 shows sports categories, MainActivity3 shows a category's
 * channels, and PlayerScreen2 plays a tokenised link and shows an after-video ad. Settings live in
 * static AppConfig fields that every test shares, so @Before points mapsBase at BackendServer and
 * sets the ad networks and token keys, and @After resets what the tests change. Replies arrive on
 * other threads, so each helper alternates idling the main looper with short sleeps, for up to 200
 * rounds of 25 ms (about five seconds), before failing.
 */
package com.pelrorex.live.cricket.tv.ui.tv

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.ListRow
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.google.firebase.auth.FirebaseAuth
import com.pelrorex.live.cricket.tv.R
import com.pelrorex.live.cricket.tv.models.AdLocation
import com.pelrorex.live.cricket.tv.models.AllSportsSmall
import com.pelrorex.live.cricket.tv.models.AppAd
import com.pelrorex.live.cricket.tv.ui.tv.activities.MainActivity2
import com.pelrorex.live.cricket.tv.ui.tv.activities.MainActivity3
import com.pelrorex.live.cricket.tv.ui.tv.activities.PlayerScreen2
import com.pelrorex.live.cricket.tv.ui.tv.activities.SplashScreen2
import com.pelrorex.live.cricket.tv.ui.tv.fragments.ChannelFragmenttv
import com.pelrorex.live.cricket.tv.ui.tv.fragments.MainFragment
import com.pelrorex.live.cricket.tv.utils.AppConfig
import com.pelrorex.live.cricket.tv.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class TvAppTest {
    @After
    fun resetSharedSettings() {
        // channelAdNetwork and the token keys need no reset here, since @Before sets them again
        // for every test.
        AppConfig.adProvider = "none"
        AppConfig.AppSettings.appAds = emptyList()
        AppConfig.AppSettings.mainAdNetwork = "none"
    }

    @Before
    fun backend() {
        BackendServer.start()
        AppConfig.mapsBase = "http://127.0.0.1:${BackendServer.PORT}/"
        AppConfig.AppSettings.mainAdNetwork = "admob"
        AppConfig.AppSettings.channelAdNetwork = "none"
        AppConfig.AppSettings.tokenKey1 = "tvkey1"
        AppConfig.AppSettings.tokenKey2 = "tvkey2"
    }

    /** Runs the main looper until the activity started another one (network replies come from other threads). */
    private fun nextStarted(activity: FragmentActivity): Intent {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            // Robolectric removes an intent once nextStartedActivity returns it, so each start is
            // seen once; the later checks for null rely on this.
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no activity started")
    }

    /**
     * Searches depth first; a view that matches is returned without searching its own children.
     */
    private fun <T : View> views(root: View, type: Class<T>): List<T> =
        if (type.isInstance(root)) listOf(type.cast(root)!!)
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), type) } }.orEmpty()

    private fun card(fragment: androidx.leanback.app.BrowseSupportFragment, title: String): ImageCardView {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            // Cards appear only after the row's data arrives and leanback binds it, hence the
            // polling.
            views(fragment.requireView(), ImageCardView::class.java).firstOrNull { it.titleText == title }?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no card $title in " + views(fragment.requireView(), ImageCardView::class.java).map { it.titleText })
    }

    /** Waits for the row the fragment builds from MainViewModel.sportsData and returns its items. */
    private fun rowItems(activity: FragmentActivity, fragment: androidx.leanback.app.BrowseSupportFragment): List<Any> {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            (fragment.adapter?.get(0) as? ListRow)?.let { row ->
                val items = row.adapter as ArrayObjectAdapter
                return (0 until items.size()).map { items.get(it) }
            }
            Thread.sleep(25)
        }
        throw AssertionError("no row in ${activity.javaClass.simpleName}")
    }

    @Test
    fun splashOnlineLoadsSettingsAndOpensMainActivity2() {
        // Cleared so that the check below can only pass if the splash loaded tvkey1 from the
        // backend settings.
        AppConfig.AppSettings.tokenKey1 = ""
        val splash = Robolectric.buildActivity(SplashScreen2::class.java).setup().get()
        assertEquals(MainActivity2::class.java.name, nextStarted(splash).component?.className)
        assertEquals("tvkey1", AppConfig.AppSettings.tokenKey1)
        assertEquals("aftervideo", AppConfig.AppSettings.appAds[0].ad_locations!![0]!!.title)
    }

    @Test
    fun splashShowsAFailedSignInsErrorAndStays() {
        // Set on the shared FirebaseAuth instance, so the finally block clears it even when an
        // assertion fails.
        FirebaseAuth.getInstance().failure = IllegalStateException("sign-in refused")
        try {
            val splash = Robolectric.buildActivity(SplashScreen2::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("sign-in refused", ShadowToast.getTextOfLatestToast())
            // null here means the splash started nothing, so a failed sign-in keeps the user on
            // it.
            assertNull(shadowOf(splash).nextStartedActivity)
        } finally {
            FirebaseAuth.getInstance().failure = null
        }
    }

    @Test
    fun splashOfflineShowsNoInternetView() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, the splash must swap its loading view for no_internet_view.
        shadowOf(cm).setActiveNetworkInfo(null)
        val splash = Robolectric.buildActivity(SplashScreen2::class.java).setup().get()
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.no_internet_view)!!.visibility)
        assertEquals(View.GONE, splash.findViewById<View>(R.id.loading_view)!!.visibility)
    }

    @Test
    fun categoriesRowListsServedItemsAndClickOpensMainActivity3AfterAd() {
        val main = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        val items = rowItems(main, fragment)
        assertEquals(listOf("Cricket", "Football", "Tennis"), items.map { (it as AllSportsSmall).name })
        card(fragment, "Football").performClick()
        val next = nextStarted(main)
        assertEquals(MainActivity3::class.java.name, next.component?.className)
        // The extras carry the clicked category: desti "2" and its name.
        assertEquals("2", next.getStringExtra("desti"))
        assertEquals("Football", next.getStringExtra("name"))
    }

    @Test
    fun withUnityOnlyAClickPlaysTheAdOnceAndOpensTheNextScreen() {
        AppConfig.AppSettings.mainAdNetwork = "unity"
        AppConfig.AppSettings.channelAdNetwork = "unity"
        val main = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        val categories = main.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        rowItems(main, categories)
        // Loading the row alone must not start anything while Unity is the ad network.
        assertNull(shadowOf(main).nextStartedActivity)
        card(categories, "Football").performClick()
        assertEquals("Football", nextStarted(main).getStringExtra("name"))
        // Flipping unityAdState after the click's start was consumed must not start the screen a
        // second time, so one click opens one screen.
        main.getViewModel().unityAdState.value = true
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(main).nextStartedActivity)

        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity3::class.java)
            .putExtra("desti", "1").putExtra("name", "Cricket")
        val screen = Robolectric.buildActivity(MainActivity3::class.java, intent).setup().get()
        val channels = screen.supportFragmentManager.fragments.filterIsInstance<ChannelFragmenttv>().single()
        rowItems(screen, channels)
        assertNull(shadowOf(screen).nextStartedActivity)
        card(channels, "Cricket One").performClick()
        assertEquals(PlayerScreen2::class.java.name, nextStarted(screen).component?.className)
        // Same check on the channel screen: its view model's unityAdState must not trigger a
        // second PlayerScreen2 start.
        channels.getViewModel()!!.unityAdState.value = true
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun channelsRowListsTheCategorysChannelsAndClickOpensPlayerWithToken() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity3::class.java)
            .putExtra("desti", "1").putExtra("name", "Cricket")
        val screen = Robolectric.buildActivity(MainActivity3::class.java, intent).setup().get()
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<ChannelFragmenttv>().single()
        val items = rowItems(screen, fragment)
        assertEquals(listOf("Cricket One", "Cricket Two"), items.map { (it as AllSportsSmall).name })
        card(fragment, "Cricket One").performClick()
        val next = nextStarted(screen)
        assertEquals(PlayerScreen2::class.java.name, next.component?.className)
        // Port 8765 is written out here, so it must match BackendServer.PORT for this to hold.
        val base = "http://127.0.0.1:8765/live/cricket1/tracks-v1a1/mono.m3u8"
        assertEquals(base, next.getStringExtra("base_link"))
        // The app picks the start time at the click, so the test reads it back from the link's
        // last dash-separated part. It then rebuilds the whole link with buildToken from that
        // start, the second-to-last path segment and the keys joined key1 then key2. TokenRuleTest
        // shows start 1000 giving a link ending "-1077-1000".
        val start = next.getStringExtra("link_append")!!.substringAfterLast('-').toLong()
        assertEquals(base + Utils.buildToken(start, "tracks-v1a1", "tvkey1tvkey2"), next.getStringExtra("link_append"))
    }

    @Test
    fun playbackHandsLinkAppendToTheMediaPlayer() {
        val sources = ArrayList<DataSource>()
        // Records every data source the player is given; answering each with an empty MediaInfo
        // lets the shadow player accept it.
        ShadowMediaPlayer.setMediaInfoProvider { sources.add(it); ShadowMediaPlayer.MediaInfo() }
        val link = "http://127.0.0.1:8765/live/cricket1/tracks-v1a1/mono.m3u8?token=h-2-1"
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayerScreen2::class.java).putExtra("link_append", link)
        Robolectric.buildActivity(PlayerScreen2::class.java, intent).setup()
        // The player must get link_append exactly as passed, with its token query intact.
        assertTrue(sources.toString(), sources.contains(DataSource.toDataSource(link)))
    }

    @Test
    fun backAfterALoadedAdShowsTheAfterVideoAdAndFinishesWhenItCloses() {
        AppConfig.adProvider = "admob"
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        // A single admob ad whose only location is aftervideo; with adProvider also admob, the
        // idle below lets the player load it before back is pressed.
        AppConfig.AppSettings.appAds = listOf(AppAd(listOf(AdLocation("aftervideo")), "admob", true, null, null))
        val player = Robolectric.buildActivity(PlayerScreen2::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        player.onBackPressed()
        assertFalse(player.isFinishing) // the ad is showing
        // Idling runs the ad's close, after which the player finishes.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(player.isFinishing)
    }
}
