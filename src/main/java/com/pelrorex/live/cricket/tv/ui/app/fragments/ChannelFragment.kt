/*
 * Shows the channels of one event or one category, both passed as navigation arguments, and can
 * put an ad in front of channel navigation. onCreateView sorts and counts the channels and clears
 * their selection. It then hands them to a ChannelAdapter, with null ad slots from
 * insertAdPlaceholders when ads are not removed and the list ad network is admob or facebook.
 * onResume starts the ad network named in AppConfig, and the AdManager reports back through
 * onAdResult, which sets adSucceeded. onNavControllerReady keeps the directions in
 * pendingNavigation and either shows a loaded ad or navigates at once; retryNavigation later
 * navigates with the kept directions.
 */
package com.pelrorex.live.cricket.tv.ui.app.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.facebook.ads.AdSettings
import com.pelrorex.live.cricket.tv.R
import com.pelrorex.live.cricket.tv.adapters.ChannelAdapter
import com.pelrorex.live.cricket.tv.adsdata.AdManager
import com.pelrorex.live.cricket.tv.billing.BillingManager
import com.pelrorex.live.cricket.tv.channels.ChannelNameComparator
import com.pelrorex.live.cricket.tv.channels.ChannelOrderComparator
import com.pelrorex.live.cricket.tv.databinding.FragmentChannelsBinding
import com.pelrorex.live.cricket.tv.models.Channel
import com.pelrorex.live.cricket.tv.utils.AppConfig
import com.pelrorex.live.cricket.tv.utils.interfaces.AdCallback
import com.pelrorex.live.cricket.tv.utils.interfaces.NavReadyListener
import com.pelrorex.live.cricket.tv.viewmodels.MainViewModel
import java.util.Collections

class ChannelFragment  : Fragment(), NavReadyListener, AdCallback {

    /**
     * Set from the inflated view in onCreateView; every use goes through safe calls, so a null
     * binding skips the view updates.
     */
    private var binding: FragmentChannelsBinding? = null
    /**
     * Number of channels counted for the header text; reset to zero at the start of each
     * onCreateView.
     */
    private var channelCount = 0
    /**
     * Directions kept by onNavControllerReady so that retryNavigation can use them after an ad has
     * been shown.
     */
    private var pendingNavigation: NavDirections? = null
    /**
     * Set to true when an event argument is applied and to false when a category argument is
     * applied.
     */
    private var isEventMode: Boolean? = false
    /**
     * Whether the AdManager last reported a loaded ad; onNavControllerReady reads it to choose
     * between showing an ad and navigating.
     */
    private var adSucceeded = false
    /**
     * Created in onCreateView with this fragment as its AdCallback; stays null when no context or
     * activity is attached.
     */
    private var adManager: AdManager? = null

    /**
     * Scoped to the host activity, so it is shared with other fragments of that activity; null if
     * the fragment has no activity when first read.
     */
    private val viewModel: MainViewModel? by lazy {
        activity?.let { ViewModelProvider(it).get(MainViewModel::class.java) }
    }

    /**
     * Both argument blocks follow the same steps: title and logo, sort, count, clear selection,
     * then choose the adapter by the ads-removed flag and listAdNetwork.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {

        val view: View = inflater.inflate(R.layout.fragment_channels, container, false)
        binding = DataBindingUtil.bind(view)
        // AdManager gets the context, the activity and this fragment, which receives its
        // onAdResult callbacks.
        adManager = context?.let { activity?.let { it1 -> AdManager(it, it1, this) } }
        channelCount = 0

        // navArgs reads event and category from the fragment arguments; either may be null, and
        // then its block is skipped.
        val args: ChannelFragmentArgs by navArgs()

        if (args.event != null) {
            isEventMode = true
            val event = args.event!!
            binding?.titleText?.text = event.name
            binding?.logoImage?.let {
                context?.let { it1 ->
                    Glide.with(it1)
                        .load(event.image_url)
                        .placeholder(R.drawable.splashicon)
                        .into(it)
                }
            }

            if (event.channels != null && event.channels!!.isNotEmpty()) {
                val channelList = mutableListOf<Channel>()
                if (event.channels != null) {
                    // Collections.sort reorders the event's own channel list in place with
                    // ChannelNameComparator before it is copied into channelList.
                    event.channels?.let { Collections.sort(it, ChannelNameComparator) }
                }
                // Each channel's selection is cleared before display; the same channel objects,
                // not copies, go into channelList.
                for (channel in event.channels!!) {
                    channelCount++
                    channel.setSelected(false)
                    channelList.add(channel)
                }

                // The header shows the count followed by " channels", for example "12 channels".
                if (channelCount > 0) {
                    binding?.channelCountText?.text = channelCount.toString() + " channels"
                } else {
                    binding?.channelCountText?.text = context?.resources?.getString(R.string.channel)
                }
                // With ads removed, the plain list goes to the adapter with the "none" mode and no
                // ad slots.
                if (BillingManager.adsRemoved) {
                    val adapter = context?.let { ChannelAdapter(it, channelList, this, "none") }
                    binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
                    binding?.recyclerView?.adapter = adapter
                } else {
                    if (channelList.isNotEmpty()) {
                        // The list ad network is compared case-insensitively, so "AdMob" also
                        // matches; admob and facebook both get placeholder slots and differ only
                        // in the mode string passed to the adapter.
                        if (AppConfig.appSettings.listAdNetwork.equals("admob", ignoreCase = true))
                        {
                            val listWithAdSlots: MutableList<Channel?> = insertAdPlaceholders(channelList)
                            val adapter = context?.let { ChannelAdapter(it, listWithAdSlots, this, "admob") }
                            binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
                            binding?.recyclerView?.adapter = adapter
                        }
                        else if (AppConfig.appSettings.listAdNetwork.equals("facebook", ignoreCase = true))
                        {
                            val listWithAdSlots: MutableList<Channel?> = insertAdPlaceholders(channelList)
                            val adapter = context?.let { ChannelAdapter(it, listWithAdSlots, this, "facebook") }
                            binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
                            binding?.recyclerView?.adapter = adapter
                        }
                        else {
                            val adapter = context?.let { ChannelAdapter(it, channelList, this, "none") }
                            binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
                            binding?.recyclerView?.adapter = adapter
                        }
                    }
                }
            }
        }

        // A category is handled like an event, except that its channels are sorted with
        // ChannelOrderComparator.
        if (args.category != null) {
            isEventMode = false
            val category = args.category!!
            binding?.titleText?.text = category.name
            binding?.logoImage?.let {
                context?.let { it1 ->
                    Glide.with(it1)
                        .load(category.image_url)
                        .placeholder(R.drawable.splashicon)
                        .into(it)
                }
            }

            if (category.channels != null && category.channels!!.isNotEmpty()) {
                val channelList = mutableListOf<Channel>()
                if (category.channels != null) {
                    category.channels?.let { Collections.sort(it, ChannelOrderComparator) }
                }
                for (channel in category.channels!!) {
                    channelCount++
                    channel.setSelected(false)
                    channelList.add(channel)
                }

                if (channelCount > 0) {
                    binding?.channelCountText?.text = channelCount.toString() + " channels"
                } else {
                    binding?.channelCountText?.text = context?.resources?.getString(R.string.channel)
                }
                if (BillingManager.adsRemoved) {
                    val adapter = context?.let { ChannelAdapter(it, channelList, this, "none") }
                    binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
                    binding?.recyclerView?.adapter = adapter
                } else {
                    if (channelList.isNotEmpty()) {
                        if (AppConfig.appSettings.listAdNetwork.equals("admob", ignoreCase = true))
                        {
                            val listWithAdSlots: MutableList<Channel?> = insertAdPlaceholders(channelList)
                            val adapter = context?.let { ChannelAdapter(it, listWithAdSlots, this, "admob") }
                            binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
                            binding?.recyclerView?.adapter = adapter
                        }
                        else if (AppConfig.appSettings.listAdNetwork.equals("facebook", ignoreCase = true))
                        {
                            val listWithAdSlots: MutableList<Channel?> = insertAdPlaceholders(channelList)
                            val adapter = context?.let { ChannelAdapter(it, listWithAdSlots, this, "facebook") }
                            binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
                            binding?.recyclerView?.adapter = adapter
                        }
                        else {
                            val adapter = context?.let { ChannelAdapter(it, channelList, this, "none") }
                            binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
                            binding?.recyclerView?.adapter = adapter
                        }
                    }
                }
            }
        }

        binding?.closeButton?.setOnClickListener(ChannelClickListener(this))
        return view
    }


    /**
     * Ads are started on each resume unless BillingManager.adsRemoved is set; the network comes
     * from adNetwork, a setting separate from the listAdNetwork used for list slots.
     */
    override fun onResume()
    {
        super.onResume()
        if (!BillingManager.adsRemoved)
        {
            if (AppConfig.appSettings.adNetwork.equals("admob", ignoreCase = true))
            {
                context?.let { adManager?.initAdmob(it) }
            }
            else if (AppConfig.appSettings.adNetwork.equals("facebook", ignoreCase = true))
            {
                AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH")
                context?.let { adManager?.initFacebook(it) }
            }
            else if (AppConfig.appSettings.adNetwork.equals("chartboost", ignoreCase = true))
            {
                // For chartboost nothing starts directly: the shared adState value drives it, 1 to
                // init and 2 to cache, and other values are ignored; the observer is tied to the
                // view lifecycle.
                viewModel?.adState?.observe(viewLifecycleOwner) { status ->
                    when (status) {
                        1 -> adManager?.initChartboost()
                        2 -> adManager?.cacheChartboost()
                    }
                }
            }else if (AppConfig.appSettings.adNetwork.equals("unity", ignoreCase = true))
            {
                adManager?.initUnity()
            }
        }
    }

    /**
     * Any result other than "success" or "failed", compared case-insensitively, leaves adSucceeded
     * as it was.
     */
    override fun onAdResult(result: String) {
        if(result.equals("success", ignoreCase = true))
        {
            adSucceeded= true
        }else if(result.equals("failed", ignoreCase = true)){
            adSucceeded = false
        }
    }


    /**
     * The directions are always stored; if an ad has loaded, the ad is shown instead of navigating.
     * retryNavigation later uses the stored directions. Without a loaded ad, navigation happens at
     * once.
     */
    override fun onNavControllerReady(navDirections: NavDirections) {
        pendingNavigation = navDirections
        // Only the network named in adNetwork is shown, the same one that onResume started.
        if (adSucceeded) {
            if (AppConfig.appSettings.adNetwork.equals("admob", ignoreCase = true))
            {
                adManager?.showAdmob()
            }
            else if (AppConfig.appSettings.adNetwork.equals("facebook", ignoreCase = true))
            {
                adManager?.showFacebook()
            }
            else if (AppConfig.appSettings.adNetwork.equals("chartboost", ignoreCase = true))
            {
                adManager?.showChartboost()
            }
            else if (AppConfig.appSettings.adNetwork.equals("unity", ignoreCase = true))
            {
                adManager?.showUnity()
            }
        } else
        {
            findNavController().navigate(navDirections)
        }
    }



    companion object {
        const val DEFAULT_INDEX = 0
    }

    // Null entries mark the slots where the adapter shows a native ad
    fun insertAdPlaceholders(list: MutableList<Channel>) : MutableList<Channel?>{
        // A null goes before every index i with i % 5 == 2, that is before the 3rd, 8th, 13th
        // channel and so on. For 8 channels the result is c0, c1, null, c2, c3, c4, c5, c6, null,
        // c7, ten entries; for 1 channel no slot is added.
        val newList = mutableListOf<Channel?>()
        for (i in list.indices) {
            if (i % 5 == 2) {
                newList.add(null)
            }
            newList.add(list[i])
            // A two-item list never reaches index 2, so a single slot is added after the second
            // channel instead, giving c0, c1, null.
            if (list.size == 2 && i == 1) {
                newList.add(null)
            }
        }
        return  newList
    }

    override fun retryNavigation() {
        try {
            // Nothing happens when the fragment has no context or no directions were stored;
            // pendingNavigation is not cleared, so a later call uses the same directions again.
            if (context != null && pendingNavigation != null) {
                findNavController().navigate(pendingNavigation!!)
            }
        } catch (e: IllegalArgumentException) {
            Log.d("IllegalException", "" + e.message)
        }
    }

}
