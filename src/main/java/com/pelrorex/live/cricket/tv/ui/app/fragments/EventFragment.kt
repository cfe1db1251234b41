/*
 * Lists the events the shared MainViewModel serves and decides whether an ad plays before opening
 * an event's channels. The view model's resultLiveData feeds onAdResult, which sets adSucceeded. A
 * row tap calls onNavigationReady with the direction and stores it in pendingNavigation. If an ad
 * is shown, the move waits until onAdClosed navigates to the stored direction. The retry button
 * and the ad callback both go through onAdClosed, so both use the same stored direction.
 */
package com.pelrorex.live.cricket.tv.ui.app.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.pelrorex.live.cricket.tv.R
import com.pelrorex.live.cricket.tv.adsdata.AdManager
import com.pelrorex.live.cricket.tv.databinding.EventLayoutBinding
import com.pelrorex.live.cricket.tv.databinding.ItemLayoutEventsBinding
import com.pelrorex.live.cricket.tv.utils.AppConfig
import com.pelrorex.live.cricket.tv.utils.interfaces.AdCallback
import com.pelrorex.live.cricket.tv.utils.interfaces.NavReadyListener
import com.pelrorex.live.cricket.tv.viewmodels.MainViewModel

class EventFragment: Fragment(), NavReadyListener, AdCallback {

    private var retryCount = 0
    private var pendingNavigation: NavDirections? = null
    private var adManager: AdManager? = null
    /**
     * The delegated property would get a JVM getter named getViewModel, which would clash with the
     * getViewModel() method declared below, so the getter is renamed.
     */
    @get:JvmName("viewModelLazy")
    private val viewModel by lazy {
        // It is scoped to the host activity, so the fragment shares one MainViewModel with the
        // activity. It is null when the fragment has no activity, and then every observe below is
        // skipped.
        activity?.let { ViewModelProvider(it).get(MainViewModel::class.java) }
    }
    private var binding: EventLayoutBinding? = null
    private val adProvider: String get() = AppConfig.adProvider
    private var adSucceeded: Boolean = false

    companion object {
        const val initialValue = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.event_layout, container, false)
        binding = DataBindingUtil.bind(view)
        // When adManager stays null, the show calls in onNavigationReady do nothing. Navigation
        // then waits for the retry button.
        adManager = if (context != null && activity != null) {
            AdManager(requireContext(), requireActivity(), this)
        } else {
            null
        }

        // Lets LiveData used in the layout's binding expressions update the views while this
        // fragment is active.
        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel
        binding?.backgroundLayout?.background = context?.let { ContextCompat.getDrawable(it, R.drawable.blue_background) }
        observeViewModel()
        // Retry repeats the navigation held in pendingNavigation. If nothing is held, the tap has
        // no effect.
        binding?.retryButton?.setOnClickListener {
            onAdClosed()
        }

        binding?.actionButton?.setOnClickListener {
        }
        return view
    }

    /**
     * Matching ignores case, so "SUCCESS" counts as well. Any other string leaves adSucceeded as
     * it was.
     */
    override fun onAdResult(result: String) {
        if (result.equals("success", ignoreCase = true)) {
            adSucceeded = true
        } else if (result.equals("failed", ignoreCase = true)) {
            adSucceeded = false
         }
        }
    // Shows the loaded ad of the current provider first; without one, navigates right away.
    override fun onNavigationReady(navDirections: NavDirections) {
        pendingNavigation = navDirections
        // With the provider "none" it navigates at once. If it matches none of the four names, no
        // ad is shown. Navigation then waits for onAdClosed or retry.
        if (adSucceeded && !adProvider.equals("none", ignoreCase = true)) {
                if (adProvider.equals("admob", ignoreCase = true)) {
                    adManager?.showAdmobAd()
                } else if (adProvider.equals("facebook", ignoreCase = true)) {
                    adManager?.showFacebookAd()
                } else if (adProvider.equals("chartboost", ignoreCase = true)) {
                    adManager?.showChartboostAd()
                }else if (adProvider.equals("unity", ignoreCase = true)) {
                    adManager?.showUnityAd()
                }
        } else {
            findNavController().navigate(navDirections)
        }
    }
    fun observeViewModel() {
        getViewModel()?.resultLiveData?.observe(viewLifecycleOwner) { result ->
            onAdResult(result)
        }
        // One row per served event; a tap hands the direction to its channels to onNavigationReady.
        getViewModel()?.events?.observe(viewLifecycleOwner) { events ->
            binding?.eventsList?.removeAllViews()
            // The old rows were removed just above, so an emission of three events leaves exactly
            // three rows, not an added set each time.
            events.forEach { event ->
                val row = DataBindingUtil.inflate<ItemLayoutEventsBinding>(layoutInflater, R.layout.item_layout_events, binding?.eventsList, true)
                row.eventName.text = event.name
                // The request is tied to this fragment's lifecycle. The splash icon shows until
                // the image loads, and stays if the load fails.
                Glide.with(this).load(event.image_url).placeholder(R.drawable.splashicon).into(row.eventImage)
                row.root.setOnClickListener { onNavigationReady(EventFragmentDirections.actionEventToChannel(event = event)) }
            }
        }
    }

    // Performs the navigation that was held back while the ad was shown.
    override fun onAdClosed() {
        pendingNavigation?.let {
            // NavController throws IllegalArgumentException when the action is not valid from the
            // current destination, for example after this fragment was already left. The error is
            // only logged here.
            try {
                if (context != null) {
                    findNavController().navigate(it)
                }
            } catch (e: IllegalArgumentException) {
                Log.d("IllegalException", "${e.message}")
            }
        }
    }

    fun getViewModel(): MainViewModel? {
        return viewModel
    }

}
