/*
 * Shows a TV browse screen with a single row of channel cards, loads an ad from the network named
 * in AdConfig, and opens PlayerScreen2 on a time-limited token URL. onCreate attaches the
 * background manager. onActivityCreated then builds AdManager with this fragment as its
 * AdCallback, starts the matching ad load, and, if the launching intent carries a "desti" extra,
 * observes the shared channel list to rebuild the rows. AdManager reports back through onAdStatus
 * and openPlayer. channelUrl must be set before openPlayer runs.
 */
package com.pelrorex.live.cricket.tv

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.leanback.app.BackgroundManager
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.pelrorex.live.cricket.tv.ads.AdManager
import com.pelrorex.live.cricket.tv.utils.AdCallback
import com.pelrorex.live.cricket.tv.utils.AdConfig
import com.pelrorex.live.cricket.tv.ui.tv.activities.PlayerScreen2
import com.pelrorex.live.cricket.tv.models.Channel
import com.pelrorex.live.cricket.tv.viewmodels.AdViewModel
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

class ChannelFragment : BrowseSupportFragment(), AdCallback {

    var adManager: AdManager? = null
    private val handler = Handler()
    private lateinit var displayMetrics: DisplayMetrics
    private lateinit var backgroundManager: BackgroundManager
    private var backgroundTimer: Timer? = null
    var channelList: MutableList<Channel> = ArrayList()
    var channelUrl: String? = null
    var adLoaded = false

    /**
     * Scoped to the activity, so every fragment of the same activity gets the same AdViewModel;
     * null if no activity is attached when first read.
     */
    private val modelEvent: AdViewModel? by lazy { activity?.let { ViewModelProvider(it).get(AdViewModel::class.java) } }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Created only when both context and activity exist; otherwise it stays null and every ad
        // call below is skipped by the safe calls.
        adManager = context?.let { c -> activity?.let { ct ->
            AdManager(c, ct, this) } }

        title = getString(R.string.app_name)
        headersState = BrowseSupportFragment.HEADERS_ENABLED
        isHeadersTransitionOnBackEnabled = true
        // Throws if the fragment has no activity at this point.
        brandColor = activity?.let { ContextCompat.getColor(it, R.color.colorPrimary) }!!

        val networks = AdConfig.network
        // Matched without regard to case; any other value loads no ad.
        if (networks.equals("admob", ignoreCase = true)) {
            context?.let { adManager?.loadAdmob(it) }
        } else if (networks.equals("facebook", ignoreCase = true)) {
            context?.let { adManager?.loadFacebook(it) }
        } else if (networks.equals("chartboost", ignoreCase = true)) {
            if(context != null && activity != null) {
                adManager?.loadChartboost(context, activity)
            }
        }
        val destination = activity?.intent?.getStringExtra("desti")


       // Without a "desti" extra no observer is registered, so the browse screen gets no rows.
       if(destination != null) {
           Log.d("extrass", "$destination")

           if(destination.equals("event", true)) {
               // Tied to the view lifecycle, so the observer is removed when the view is
               // destroyed; every new list rebuilds the whole adapter.
               modelEvent?.channelData?.observe(viewLifecycleOwner, Observer<List<Channel>> { list ->
                   populateRows(this, list)
               })
           }
           else {
               modelEvent?.channelData?.observe(viewLifecycleOwner, Observer<List<Channel>> { list ->
                   populateRows(this, list)
               })
           }

       }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backgroundManager = BackgroundManager.getInstance(activity)
        backgroundManager.attach(activity?.window)
        displayMetrics = DisplayMetrics()

        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
    }
    inner class BackgroundTimerTask : TimerTask() {
        override fun run() {
            handler.post {
                updateBackground(startIndex)
                backgroundTimer?.cancel()
            }
        }
    }

    private fun updateBackground(position: Int) {
    }

    companion object {
        const val startIndex: Int = 0

        /**
         * Each call replaces the fragment's adapter and both listeners. An empty list still yields
         * one "Channels" row, with no cards.
         */
        fun populateRows(
            channelFragment: ChannelFragment,
            list: List<Channel>
        ) {
            val rowsPresenter = ListRowPresenter()
            val rowsAdapter = ArrayObjectAdapter(rowsPresenter)
            // Null when the fragment has no context, so the row adapter then has no presenter.
            val cardPresenter = channelFragment.context?.let { ChannelPresenter(it, list) }
            val listRowAdapter = ArrayObjectAdapter(cardPresenter)
            for(j in 0 until list.size) {
                listRowAdapter.add(list[j])
            }

            val header = HeaderItem(0, "Channels")
            rowsAdapter.add(ListRow(header, listRowAdapter))

            channelFragment.adapter = rowsAdapter

            channelFragment.onItemViewClickedListener = ItemClickListener(channelFragment)
            channelFragment.onItemViewSelectedListener = ItemSelectedListener(channelFragment)


        }

    }

    /**
     * Any status other than exactly "success" clears the flag.
     */
    override fun onAdStatus(status: String) {
        if (status == "success") {
            adLoaded = true
        } else {
            adLoaded = false
            Log.d("comes_in_that", "Ad not loaded1")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun openPlayer() {
        // Re-read on every call so the latest stored token is used.
        AdConfig.token = AdConfig.readValue(AdConfig.tokenKey)

        val split = channelUrl?.split("/")

        // The play id is the second-to-last path segment of the channel URL
        val playid = split?.get(split.size - 2)

        // Seconds since the epoch; the end is 77 seconds later, e.g. start 1000 gives end 1077 and
        // a suffix "?token=<hash>-1077-1000".
        val startDate = System.currentTimeMillis() / 1000
        val endDate: Long = startDate + 77
        val hash = AdConfig.buildToken( startDate.toString() + "ua" + playid + "lu" + AdConfig.salt + AdConfig.token + endDate)
        val extendedLink =
            "?token=$hash-$endDate-$startDate"
        val finalUrl = "$channelUrl$extendedLink"

        // The player gets both the bare URL and the URL with the token appended.
        val intent = Intent(context, PlayerScreen2::class.java)

        intent.putExtra("base_link", "" + channelUrl)
        intent.putExtra("link_append", finalUrl)
        startActivity(intent)

    }
}
