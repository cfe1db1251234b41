/*
 * Robolectric tests that start MainActivity against a local BackendServer and drive its screens.
 * They wait for served data by idling the main looper and find the shown fragment in the nav host.
 * They force a layout to reach RecyclerView rows, then click and compare texts, view types and
 * started intents. The server starts once for the whole class, so every test reads the same data.
 */
package com.pelrorex.live.cricket.tv.browse

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelrorex.live.cricket.tv.R
import com.pelrorex.live.cricket.tv.adapters.ChannelAdapter
import com.pelrorex.live.cricket.tv.ui.app.activities.MainActivity
import com.pelrorex.live.cricket.tv.ui.app.activities.PlayerScreenArgs
import com.pelrorex.live.cricket.tv.ui.app.fragments.ChannelFragment
import com.pelrorex.live.cricket.tv.ui.app.fragments.ChannelFragmentArgs
import com.pelrorex.live.cricket.tv.ui.app.fragments.EventFragment
import com.pelrorex.live.cricket.tv.utils.AppConfig
import com.pelrorex.live.cricket.ui.app.adapter.CategoriesAdapter
import com.pelrorex.live.cricket.ui.app.fragments.CategoriesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The categories start destination, events tab, channel list, player directions and more screen, in MainActivity on served data. */
@RunWith(RobolectricTestRunner::class)
class BrowseTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() = BackendServer.start()
    }

    private fun idleUntil(condition: () -> Boolean) {
        // Gives up after five seconds without failing; the assertion that follows then reports the
        // problem.
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            // Idling runs main-thread work already posted. The sleep lets the IO threads fetching
            // from the server finish and post theirs.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * The nav host's last child fragment is the current destination; !! fails when the host is
     * absent.
     */
    private fun MainActivity.shown(): Fragment =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()

    private fun RecyclerView.row(position: Int): View {
        // Forces a measure and layout at a fixed 1080 by 4000 size so view holders exist for the
        // rows asked for; !! fails if the position is still unbound.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Reads the adapter's current list, meaning the rows after filtering, not the views.
     */
    private fun categories(main: MainActivity): List<String?> =
        ((main.shown() as CategoriesFragment).binding!!.categoriesList.adapter as CategoriesAdapter).currentList.map { it.name }

    private fun startWithCategories(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits until the categories list has its adapter, which the tests treat as the data
        // having loaded.
        idleUntil { (main.shown() as CategoriesFragment).binding!!.categoriesList.adapter != null }
        return main
    }

    @Test
    fun categoriesShowLiveOnesWithChannelsByPriorityAndSearchNarrowsThem() {
        val main = startWithCategories()
        // data.json: Cricket 2, Football 1, Hockey (not live), Tennis (no channels)
        assertEquals(listOf("Football", "Cricket"), categories(main))

        val fragment = main.shown() as CategoriesFragment
        // The first tap on the search icon opens the search field.
        fragment.binding!!.searchIcon.performClick()
        assertEquals(View.VISIBLE, fragment.binding!!.searchLayout.visibility)
        fragment.binding!!.searchInput.setText("cri")
        // Typing "cri" keeps only the names matching it.
        assertEquals(listOf("Cricket"), categories(main))
        // A second tap closes the search and restores the full list.
        fragment.binding!!.searchIcon.performClick()
        assertEquals(listOf("Football", "Cricket"), categories(main))
    }

    @Test
    fun categoryOpensItsChannelsAfterTheMiddleAdByPriorityWithCountAndAdSlots() {
        // Keeps the controller, unlike startWithCategories, because the test drives pause and
        // resume itself.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        idleUntil { (main.shown() as CategoriesFragment).binding!!.categoriesList.adapter != null }
        (main.shown() as CategoriesFragment).binding!!.categoriesList.row(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The "Middle" ad is shown first; the list opens when the screen resumes after the ad's own screen.
        assertTrue(main.shown() is CategoriesFragment)
        // Pausing and resuming stands in for returning from the ad's own screen.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()

        val channels = main.shown() as ChannelFragment
        val view = channels.requireView()
        assertEquals("Cricket", view.findViewById<TextView>(R.id.title_text)!!.text)
        assertEquals("3 channels", view.findViewById<TextView>(R.id.channel_count_text)!!.text)
        val list = view.findViewById<RecyclerView>(R.id.recycler_view)!!
        val adapter = list.adapter as ChannelAdapter
        // Four items for three channels: the single view type 1 is the ad slot at position 2,
        // which is why Sports 3 sits at position 3.
        assertEquals(listOf(0, 0, 1, 0), (0 until adapter.itemCount).map { adapter.getItemViewType(it) })
        assertEquals("Sports 1", (list.row(0).findViewById<TextView>(R.id.channel_name)!!).text)
        assertEquals("Sports 3", (list.row(3).findViewById<TextView>(R.id.channel_name)!!).text)

        // Back on the list, it stays there when it resumes again.
        main.navController!!.popBackStack()
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.shown() is CategoriesFragment)
    }

    @Test
    fun eventsTabListsTheServedEventsAndOpensTheTappedOnesChannels() {
        val main = startWithCategories()
        // Selecting the bottom item as a user would switches to the events tab.
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view)!!.selectedItemId = R.id.event
        val rows = { main.shown().requireView().findViewById<ViewGroup>(R.id.events_list)!! }
        // The event rows come from served data, so the test waits for them.
        idleUntil { main.shown() is EventFragment && rows().childCount > 0 }
        assertEquals(listOf("Final", "Semi Final"), (0 until rows().childCount).map { rows().getChildAt(it).findViewById<TextView>(R.id.event_name)!!.text })

        // Row 1 is "Semi Final".
        rows().getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val view = (main.shown() as ChannelFragment).requireView()
        assertEquals("Semi Final", view.findViewById<TextView>(R.id.title_text)!!.text)
        assertEquals("2 channels", view.findViewById<TextView>(R.id.channel_count_text)!!.text)
        val list = view.findViewById<RecyclerView>(R.id.recycler_view)!!
        assertEquals("Sports 2", list.row(0).findViewById<TextView>(R.id.channel_name)!!.text)

        // Interstitials off after a successful ad load: the tap navigates at once.
        main.navController!!.popBackStack()
        idleUntil { main.shown() is EventFragment && rows().childCount > 0 }
        main.adNetwork = "none"
        main.viewModel.resultLiveData.value = "success"
        rows().getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Row 0 is "Final", reached without a pause and resume.
        assertEquals("Final", (main.shown() as ChannelFragment).requireView().findViewById<TextView>(R.id.title_text)!!.text)
    }

    @Test
    fun channelOpensThePlayerWithItsUrlsAfterTheAdBeforeVideo() {
        val main = startWithCategories()
        // currentList[0] is Football, first by priority.
        val football = (main.shown() as CategoriesFragment).let { (it.binding!!.categoriesList.adapter as CategoriesAdapter).currentList[0] }
        // Navigates straight to the channel screen, skipping the category tap and its ad.
        main.navController!!.navigate(R.id.channel, ChannelFragmentArgs(category = football).toBundle())
        shadowOf(Looper.getMainLooper()).idle()

        val list = main.shown().requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        list.row(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The player is another activity, so the test reads the intent Robolectric recorded
        // instead of a fragment.
        val started = shadowOf(main).nextStartedActivity
        val args = PlayerScreenArgs.fromBundle(started.extras!!)
        assertEquals("http://127.0.0.1:8765/live/goal/mono.m3u8", args.baseUrl)
        // Only the start is compared, because the rest of a token in the shape of Utils.buildToken
        // holds a hash and timestamps.
        assertTrue(args.streamUrl.startsWith(args.baseUrl + "?token="))
        assertEquals("flussonic", args.providerType)
    }

    @Test
    fun moreButtonsOpenTheirLinksWithTheServedAddresses() {
        val main = startWithCategories()
        main.navController!!.navigate(R.id.more)
        shadowOf(Looper.getMainLooper()).idle()
        val view = main.shown().requireView()
        // Each click should start one activity. nextStartedActivity takes it off Robolectric's
        // record, so the next click reads its own.
        fun click(id: Int): Intent {
            view.findViewById<View>(id)!!.performClick()
            return shadowOf(main).nextStartedActivity
        }
        val share = click(R.id.share_button)
        // Sharing goes through a chooser that wraps the ACTION_SEND intent.
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals(Intent.ACTION_SEND, (share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.action)
        assertEquals("https://support.example/contact-us", click(R.id.contact_button).dataString)
        assertEquals("http://127.0.0.1:8765/privacy", click(R.id.privacy_button).dataString)
        assertEquals("http://127.0.0.1:8765/disclaimer", click(R.id.disclaimer_button).dataString)
        assertEquals("http://127.0.0.1:8765/faqs", click(R.id.faq_button).dataString)
        assertEquals("4.0.5", view.findViewById<TextView>(R.id.version_text)!!.text)
    }
}
