package com.pelrorex.live.cricket.tv.ui.tv.fragments

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.leanback.app.BackgroundManager
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.pelrorex.live.cricket.tv.R
import com.pelrorex.live.cricket.tv.adsdata.AdManager
import com.pelrorex.live.cricket.tv.models.Channel
import com.pelrorex.live.cricket.tv.ui.tv.activities.PlayerScreen2
import com.pelrorex.live.cricket.tv.ui.tv.presenters.CardPresenter
import com.pelrorex.live.cricket.tv.utils.AppConfig
import com.pelrorex.live.cricket.tv.utils.interfaces.AdCallback
import com.pelrorex.live.cricket.tv.viewmodels.MainViewModel

class ChannelFragmenttv : BrowseSupportFragment(), AdCallback {
    private lateinit var mBackgroundManager: BackgroundManager


    private var streamUrl: String? = null
    private var channelType: String? = null


    private var channelRows = ArrayList<Any>()

    private var adLoaded = false

    private val viewModel: MainViewModel? by lazy {
        activity?.let { ViewModelProvider(it).get(MainViewModel::class.java) }
    }
    private var adManager: AdManager? = null
    private val unityStateObserver = Observer<Boolean> { adManager?.initUnity() }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adManager = context?.let { ctx -> activity?.let { AdManager(ctx, it, this) } }

        mBackgroundManager = BackgroundManager.getInstance(activity)
        mBackgroundManager.attach(activity?.window)


        mBackgroundManager.setColor(Color.parseColor("#1C98D1"))
        // fromHtml with FROM_HTML_MODE_LEGACY needs API 24. Older devices get the same title
        // without the white bold styling.
        title = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            Html.fromHtml(
                "<font color=\"#FFFFFF\"><bold>Live Cricket Tv</bold></font>",
                Html.FROM_HTML_MODE_LEGACY
            )
        else
            "Live Cricket Tv"
        headersState = HEADERS_ENABLED
        isHeadersTransitionOnBackEnabled = true

        // The !! throws unless the fragment is attached to an activity by onCreate.
        brandColor = activity?.let { ContextCompat.getColor(it, R.color.colorPrimary) }!!

    }

    override fun onStart() {
        super.onStart()

        // onStart can run again on return, so rows are rebuilt from scratch.
        channelRows.clear()

        //ad here

        if (AppConfig.AppSettings.channelAdNetwork.equals("admob", ignoreCase = true)) {
            context?.let { adManager?.loadAdmobAd(it) }
        } else if (AppConfig.AppSettings.channelAdNetwork.equals("facebook", ignoreCase = true)) {
            context?.let { adManager?.loadFacebookAd(it) }
        } else if (AppConfig.AppSettings.channelAdNetwork.equals("chartboost", ignoreCase = true)) {

            // Chartboost has no branch in adCheckPopulate, so a click with this network falls
            // through to startPlayer.
            adManager?.loadChartboostAd()
        } else if (AppConfig.AppSettings.channelAdNetwork.equals("unity", ignoreCase = true)) {
            // With Unity, the ad loads once the Unity state is known; the same observer is not
            // added twice.
            getViewModel()?.unityAdState
                ?.observe(
                    viewLifecycleOwner, unityStateObserver
                )
        }

        val destination = activity?.intent?.getStringExtra("desti")
        val catName = activity?.intent?.getStringExtra("name")

        // With no "desti" extra, no data is observed and no rows are shown.
        if (destination != null) {
            // "event" matches channels by category name. Any other value compares the category id,
            // as text, with the "desti" extra.
            if (destination.equals("event", ignoreCase = true)) {

                getViewModel()?.sportsData
                    ?.observe(
                        viewLifecycleOwner
                    ) { list ->
                        val filteredList = list.filter { it.category.name == catName }

                        // Update UI with filtered channels
                        getViewModel()?.category?.value = catName.toString()
                        populateRows(filteredList)
                    }
            } else {
                getViewModel()?.sportsData
                    ?.observe(
                        viewLifecycleOwner
                    ) { channels ->
                        // Filter channels by selected category

                        val filteredList = channels.filter { it.category.id.toString() == destination }
                        // Update UI with filtered channels
                        populateRows(filteredList)
                    }
            }

        }

    }


    fun startPlayer() {
        // Only a tokenize value of 0 reaches this branch. The text after the first ".net" becomes
        // the base URL; for "h.net/a/b" that is "/a/b".
        if (channelType.equals("cdn", ignoreCase = true)) {
            if (streamUrl != null && streamUrl?.contains(".net")!!) {
                val urlParts = streamUrl?.split(".net")
                AppConfig.AppSettings.cdnBaseUrl = urlParts?.get(1).toString()
                val intent = Intent(context, PlayerScreen2::class.java)
                intent.putExtra("base_link", "baseurl")
                intent.putExtra("link_append", "linkappend")
                intent.putExtra("channel_type", "cdn")
                startActivity(intent)
            }
        } else {
            // Second-to-last path segment. When streamUrl comes from the click handler it ends in
            // "tracks-v1a1/mono.m3u8", so streamKey is "tracks-v1a1".
            val segments = streamUrl?.split("/")
            val streamKey = segments?.get(segments.size - 2)
            // startSeconds and endSeconds come from one clock reading and both go into the hashed
            // text and the query. For startSeconds = 1000: endSeconds = 1077 and the query is
            // "?token=<hash>-1077-1000".
            val startSeconds = System.currentTimeMillis() / 1000
            val endSeconds = startSeconds + 77
            var hash = "ua$streamKey" +
                    "lu" +
                    AppConfig.AppSettings.tokenKey1 +
                    AppConfig.AppSettings.tokenKey2 +
                    endSeconds
            // The hashed text is startSeconds, "ua", streamKey, "lu", both token keys, then
            // endSeconds, in that order. Any change to this order changes the hash.
            hash = startSeconds.toString() + hash
            hash = AppConfig.computeHash(hash)
            val token = "?token=$hash-$endSeconds-$startSeconds"
            val tokenizedUrl = "" +
                    streamUrl +
                    token
            // The player gets the plain URL and the tokenised URL separately.
            val base = "" + streamUrl
            val intent = Intent(context, PlayerScreen2::class.java)
            intent.putExtra("base_link", base)
            intent.putExtra("link_append", tokenizedUrl)
            intent.putExtra("channel_type", "flussonic")
            startActivity(intent)
        }
    }

    /**
     * Replaces the whole adapter with one "Channels" row. An empty list gives a row with no cards.
     */
    fun populateRows(channels: List<Channel>) {
        val rowsAdapter = ArrayObjectAdapter(ListRowPresenter())

        val cardPresenter = context?.let { CardPresenter(it) }
        val listRowAdapter = ArrayObjectAdapter(cardPresenter)

        for (i in channels.indices) {
            listRowAdapter.add(channels[i])
        }
        val header =
            HeaderItem("Channels")
        rowsAdapter.add(
            ListRow(
                header,
                listRowAdapter
            )
        )

        adapter = rowsAdapter

        onItemViewClickedListener = OnItemViewClickedListener { itemViewHolder, item, rowViewHolder, row ->
            val channel: Channel = item as Channel
            // The suffix is appended as is, so no slash is added between it and linkUrl.
            streamUrl = channel.linkUrl + "tracks-v1a1/mono.m3u8"
            if (channel.tokenize == 0) {
                channelType = "cdn"
            } else {
                channelType = "flussonic"
            }
            // The stream URL and channel type must be set before this call, because startPlayer
            // may run right away.
            adCheckPopulate()

        }

        onItemViewSelectedListener = OnItemViewSelectedListener { itemViewHolder, item, rowViewHolder, row -> }

    }


    @JvmName("channelViewModel") fun getViewModel(): MainViewModel? = viewModel
    private fun adCheckPopulate() {


        //ad here
        if (AppConfig.AppSettings.channelAdNetwork.equals("admob", ignoreCase = true)) {
            context?.let {
                adManager?.playAdmob(
                    it
                )
            }
        } else if (AppConfig.AppSettings.channelAdNetwork.equals("facebook", ignoreCase = true)) {
            context?.let {
                adManager?.playFacebook(
                    it
                )
            }
        } else if (AppConfig.AppSettings.channelAdNetwork.equals("unity", ignoreCase = true)) {
            // Plays once, as soon as the Unity state is known.
            getViewModel()?.unityAdState
                ?.observe(
                    viewLifecycleOwner, object : Observer<Boolean> {
                        override fun onChanged(value: Boolean) {
                            getViewModel()?.unityAdState?.removeObserver(this)
                            adManager?.playUnity()
                        }
                    })
        } else {
            startPlayer()
        }


    }

    /**
     * Only the exact text "success" counts as loaded. A null status counts as not loaded.
     */
    override fun onAdStatus(status: String?) {

        adLoaded = status == "success"
        if (!adLoaded) {
            Log.d("comes_in_that", "Ad not loaded1")
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * AdManager was given this fragment as its callback. After the ad, playback uses the last
     * clicked channel.
     */
    override fun onButtonClick() {
        startPlayer()
    }
}
