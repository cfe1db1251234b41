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
import com.pelrorex.live.cricket.tv.models.AllSportsSmall
import com.pelrorex.live.cricket.tv.ui.tv.activities.MainActivity3
import com.pelrorex.live.cricket.tv.ui.tv.presenters.CardPresenterSmall
import com.pelrorex.live.cricket.tv.utils.AppConfig
import com.pelrorex.live.cricket.tv.utils.interfaces.AdCallback
import com.pelrorex.live.cricket.tv.viewmodels.MainViewModel

class MainFragment : BrowseSupportFragment(), AdCallback {

    private var adLoaded = false
    private var backgroundManager: BackgroundManager? = null

    private var destination = ""
    private var categoryName = ""


    private val viewModel: MainViewModel? by lazy {
        activity?.let { ViewModelProvider(it).get(MainViewModel::class.java) }
    }

    private var adManager: AdManager? = null
    private val unityStateObserver = Observer<Boolean> { adManager?.initUnity() }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs both a context and an activity; otherwise adManager stays null and every ad call
        // is skipped.
        adManager = context?.let { ctx -> activity?.let { AdManager(ctx, it, this) } }

        backgroundManager = BackgroundManager.getInstance(activity)
        backgroundManager?.attach(activity?.window)


        backgroundManager?.setColor(Color.parseColor("#1C98D1"))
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

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()


        if (AppConfig.AppSettings.mainAdNetwork.equals("admob", ignoreCase = true)) {
            context?.let { adManager?.loadAdmobAd(it) }
        } else if (AppConfig.AppSettings.mainAdNetwork.equals("facebook", ignoreCase = true)) {
            context?.let { adManager?.loadFacebookAd(it) }
        } else if (AppConfig.AppSettings.mainAdNetwork.equals("chartboost", ignoreCase = true)) {

            adManager?.loadChartboostAd()
        } else if (AppConfig.AppSettings.mainAdNetwork.equals("unity", ignoreCase = true)) {
            // Loads the Unity ad once the Unity state is known; the same observer is not added
            // twice.
            viewModel?.unityAdState
                ?.observe(
                    viewLifecycleOwner, unityStateObserver
                )
        }

        // Each emission rebuilds the single "Categories" row from the full list.
        viewModel?.sportsData
            ?.observe(
                viewLifecycleOwner
            ) { categories ->
                val rowsAdapter = ArrayObjectAdapter(ListRowPresenter())
                val cardPresenter = context?.let { CardPresenterSmall(it) }
                val listRowAdapter = ArrayObjectAdapter(cardPresenter)

                for (i in categories.indices) {
                    listRowAdapter.add(categories[i])
                }

                val header = HeaderItem("Categories")

                rowsAdapter.add(
                    ListRow(
                        header,
                        listRowAdapter
                    )
                )

                adapter = rowsAdapter
            }

         // Set outside the observer, so clicks work once rows exist. The values are kept for
         // onButtonClick after the ad.
         onItemViewClickedListener = OnItemViewClickedListener { itemViewHolder, item, rowViewHolder, row ->


             destination = (item as AllSportsSmall).index.toString()
             categoryName = item.name.toString()
                    adCheckPopulate()

            }

        onItemViewSelectedListener = OnItemViewSelectedListener { itemViewHolder, item, rowViewHolder, row -> }

    }


    /**
     * Chartboost and any unknown network go straight to the next screen without an ad.
     */
    private fun adCheckPopulate() {


        //ad here
        if (AppConfig.AppSettings.mainAdNetwork.equals("admob", ignoreCase = true)) {
            context?.let {
                adManager?.playAdmob(
                    it
                )
            }
        } else if (AppConfig.AppSettings.mainAdNetwork.equals("facebook", ignoreCase = true)) {
            context?.let {
                adManager?.playFacebook(
                    it
                )
            }
        } else if (AppConfig.AppSettings.mainAdNetwork.equals("unity", ignoreCase = true)) {
            // Plays once, as soon as the Unity state is known.
            viewModel?.unityAdState
                ?.observe(
                    viewLifecycleOwner, object : Observer<Boolean> {
                        override fun onChanged(value: Boolean) {
                            viewModel?.unityAdState?.removeObserver(this)
                            adManager?.playUnity()
                        }
                    })
        } else {

            startActivity(Intent(context, MainActivity3::class.java)
                .apply {
                    putExtra("desti",destination)
                    putExtra("name",categoryName)
                })


        }


    }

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
     * Uses the last clicked category. Before any click, both extras are empty strings.
     */
    override fun onButtonClick() {

        startActivity(Intent(context, MainActivity3::class.java)
            .apply {
                putExtra("desti",destination)
                putExtra("name",categoryName)
            })

    }
}
