/*
 * Shows the channels of the event or category that arrives in the navigation arguments, keeping
 * only live ones and binding them to a ChannelAdapter. Null entries may be mixed in as ad slots,
 * depending on AdConfig.listNetwork. A channel tap reaches showAdThenNavigate, which stores the
 * target and either shows an interstitial through the AdManager or navigates at once. The
 * AdManager gets this fragment as its AdCallback, so onAdLoadResult sets adLoaded and
 * navigateToStoredAction replays the stored target. The manager is built in onCreateView, and
 * onStart relies on it being there to initialise the network named by AdConfig.network.
 */
package com.pelrorex.live.cricket.tv.fragments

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
import com.pelrorex.live.cricket.tv.models.Channel
import java.util.Collections
import com.pelrorex.live.cricket.tv.adapters.ChannelAdapter
import com.pelrorex.live.cricket.tv.ads.AdManager
import com.pelrorex.live.cricket.tv.databinding.FragmentChannelsBinding
import com.pelrorex.live.cricket.tv.ui.app.fragments.ChannelFragmentArgs
import com.pelrorex.live.cricket.tv.channels.ChannelNameComparator
import com.pelrorex.live.cricket.tv.channels.ChannelOrderComparator
import com.pelrorex.live.cricket.tv.utils.AdCallback
import com.pelrorex.live.cricket.tv.utils.AdConfig
import com.pelrorex.live.cricket.tv.utils.ChannelCallback
import com.pelrorex.live.cricket.tv.viewmodels.AdViewModel

class ChannelFragment : Fragment(), ChannelCallback, AdCallback {
    /**
     * Set from the inflated view in onCreateView. Every later access is a safe call, so a failed
     * bind leaves the screen empty instead of throwing.
     */
    var binding: FragmentChannelsBinding? = null
    /**
     * Written only by onAdLoadResult and read by showAdThenNavigate to choose between showing an
     * ad and navigating directly.
     */
    var adLoaded = false
    /**
     * Reset before each filtering pass, so it ends up equal to the number of live channels in the
     * last list built.
     */
    var count = 0
    /**
     * Resolved lazily against the activity, so it is shared with other fragments of the same
     * activity, and it stays null if the fragment has no activity on first access.
     */
    private val modelEvent by lazy {
        activity?.let {
            ViewModelProvider(it).get(AdViewModel::class.java)
        }
    }
    /**
     * The last target given to showAdThenNavigate, kept so navigateToStoredAction can navigate to
     * it later.
     */
    var action: NavDirections? = null
    /**
     * Stays null when the fragment has no context or activity at view creation. Every use is a
     * safe call, so in that case all ad work is skipped.
     */
    var manager: AdManager? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view =
            inflater.inflate(R.layout.fragment_channels, container, false)
        this.binding = DataBindingUtil.bind(view)
        manager = if(context != null && activity != null) AdManager(context!!,activity!!,this) else null
        // An event and a category can both be present. The category block runs second, so its
        // title, logo, count and adapter overwrite the event's.
        val args: ChannelFragmentArgs by navArgs()
        val event = args.event
        if (event != null) {
            binding?.titleText?.text = event.name
            context?.let {
            binding?.logoImage?.let { logoImage ->
                Glide
                    .with(it)
                    .load(event.image_url)
                    .placeholder(R.drawable.splashicon)
                    .into(logoImage)
            } }
            val channels = event.channels
            channels?.let {
                if (it.isNotEmpty()) {
                    val list = ArrayList<Channel>()
                    // Sorts the argument's own list in place by name. The category branch below
                    // sorts by ChannelOrderComparator instead.
                    Collections.sort(channels, ChannelNameComparator)
                    count = 0
                    for (channel in channels) {
                        // A channel whose live flag is null throws a NullPointerException here.
                        if (channel.live!!) {
                            count++
                            list.add(channel)
                        }
                    }
                    // If no channel is live, "No channels" is shown and the empty list check below
                    // skips the adapter, so the RecyclerView keeps no adapter.
                    if (count > 0) {
                        binding?.countText?.text = "$count channels"
                    } else {
                        binding?.countText?.text = "No channels"
                    }

                    if (list.isNotEmpty()) {
                        // Only "admob" and "facebook" get null ad slots, and the network name is
                        // passed to the adapter. Any other value binds the plain list with "none".
                        if(AdConfig.listNetwork.equals("admob",true)) {
                            val items = insertAdSlots(list)
                            val adapter = context?.let {
                                ChannelAdapter(
                                    it,
                                    items,this,"admob"
                                )
                            }
                            binding?.channelList?.layoutManager = LinearLayoutManager(context)
                            binding?.channelList?.adapter = adapter
                        }
                        else if(AdConfig.listNetwork.equals("facebook",true)) {
                            val items = insertAdSlots(list)
                            val adapter = context?.let {
                                ChannelAdapter(
                                    it,
                                    items,this,"facebook"
                                )
                            }
                            binding?.channelList?.layoutManager = LinearLayoutManager(context)
                            binding?.channelList?.adapter = adapter
                        }
                        else{
                            val adapter = context?.let {
                                ChannelAdapter(
                                    it,
                                    list,this,"none"
                                )
                            }
                            binding?.channelList?.layoutManager = LinearLayoutManager(context)
                            binding?.channelList?.adapter = adapter
                        }
                    }
                }
            }
        }
        val category = args.category
        if (category != null) {
            binding?.titleText?.text = category.name
            context?.let {
                binding?.logoImage?.let { logoImage ->
                    Glide
                        .with(it)
                        .load(category.image_url)
                        .placeholder(R.drawable.splashicon)
                        .into(logoImage)
                } }
            val channels = category.channels
            channels?.let {
                if (it.isNotEmpty()) {
                    val list = ArrayList<Channel>()
                    Collections.sort(channels, ChannelOrderComparator)
                    count = 0
                    for (channel in channels) {
                        if (channel.live!!) {
                            count++
                            list.add(channel)
                        }
                    }
                    if (count > 0) {
                        binding?.countText?.text = "$count channels"
                    } else {
                        binding?.countText?.text = "No channels"
                    }
                    Log.d("message","printed")
                    if (list.isNotEmpty()) {
                        if(AdConfig.listNetwork.equals("admob",true)) {
                            val items = insertAdSlots(list)
                            val adapter = context?.let {
                                ChannelAdapter(
                                    it,
                                    items,this,"admob"
                                )
                            }
                            binding?.channelList?.layoutManager = LinearLayoutManager(context)
                            binding?.channelList?.adapter = adapter
                        }
                        else if(AdConfig.listNetwork.equals("facebook",true)) {
                            val items = insertAdSlots(list)
                            val adapter = context?.let {
                                ChannelAdapter(
                                    it,
                                    items,this,"facebook"
                                )
                            }
                            binding?.channelList?.layoutManager = LinearLayoutManager(context)
                            binding?.channelList?.adapter = adapter
                        }
                        else{
                            val adapter = context?.let {
                                ChannelAdapter(
                                    it,
                                    list,this,"none"
                                )
                            }
                            binding?.channelList?.layoutManager = LinearLayoutManager(context)
                            binding?.channelList?.adapter = adapter
                        }
                    }
                }
            }
        }
        // Goes to the event destination directly, without the ad path used for channel taps.
        binding?.clickArea?.setOnClickListener {
            findNavController().navigate(R.id.event,null,null)
        }
        return view
    }

    /**
     * Called through ChannelCallback. If adLoaded is true but AdConfig.network matches none of the
     * three networks, no ad is shown and nothing navigates here. adLoaded is not cleared after
     * showing, so it changes only when onAdLoadResult reports again.
     */
    override fun showAdThenNavigate(directions: NavDirections) {
        this.action = directions
        // The target is stored first so navigateToStoredAction can navigate once the ad is
        // dismissed. Without a loaded ad, navigation happens at once.
        if(adLoaded) {
            if(AdConfig.network.equals("admob",true)) {
                manager?.showAdmob()
            }
            else if(AdConfig.network.equals("facebook",true)) {
                manager?.showFacebook()

            }
            else if(AdConfig.network.equals("chartboost",true)){
                // Chartboost needs the activity, so no ad is shown while the fragment is detached.
                activity?.let { manager?.showChartboost(it) }
            }
        }
        else{
            findNavController().navigate(directions)
        }
    }

    /**
     * Runs on every start, so the chosen network is initialised again each time the fragment comes
     * back. The manager must already exist from onCreateView.
     */
    override fun onStart() {
        super.onStart()
        if(AdConfig.network.equals("admob",true)) {
            context?.let { manager?.initAdmob(it) }
        }
        else if(AdConfig.network.equals("facebook",true)) {
            AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH")
           context?.let { manager?.initFacebook(it) }

        }
        else if(AdConfig.network.equals("chartboost",true)){
           manager?.initChartboost(context,activity)
        }
    }

    /**
     * Does nothing when no target has been stored yet.
     */
    override fun navigateToStoredAction() {
        try {
            action?.let {
                findNavController().navigate(it)
            }
        }
        catch (e:IllegalArgumentException){
            Log.d("IllegalException","${e.message}")
        }
    }

    // Puts null entries (ad slots) between the live channels
    private fun insertAdSlots(list: List<Channel>): List<Channel?> {
        // A slot goes before every position where index % 5 == 2, that is 2, 7, 12 and so on. Six
        // channels give [c0, c1, null, c2, c3, c4, c5]. Two channels never reach index 2, so a
        // slot is added after the second: [c0, c1, null]. One channel gets no slot.
        val items: MutableList<Channel?> = ArrayList()
        for (index in list.indices) {
            // The index still advances for non-live entries, so slot positions follow the input
            // list. The callers pass lists that are already filtered to live channels.
            if (list[index].live!!) {
                if (index % 5 == 2) {
                    items.add(null)
                }
                items.add(list[index])
                if (list.size == 2 && index == 1) {
                    items.add(null)
                }
            }
        }
        return items
    }

    override fun onAdLoadResult(value: String) {
        // Matching is case-insensitive. Any value other than "success" or "failed" leaves
        // adLoaded as it was.
        if(value.equals("success",true)){
            this.adLoaded = true
        }
        else if(value.equals("failed",true)){
            this.adLoaded = false
        }
    }

}
