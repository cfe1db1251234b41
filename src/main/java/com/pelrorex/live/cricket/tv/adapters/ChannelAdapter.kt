/*
 * Fills the channel list: each Channel becomes a row that shows its name and image and navigates
 * to the player on click, and each null entry becomes a native ad row whose layout and loader
 * follow the network name. The view type comes from nullness alone, so the caller places ads by
 * putting nulls in the list. The NavReadyListener receives the finished navigation directions
 * rather than this adapter navigating itself.
 */
package com.pelrorex.live.cricket.tv.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.pelrorex.live.cricket.tv.R
import com.pelrorex.live.cricket.tv.databinding.ItemLayoutChannelsBinding
import com.pelrorex.live.cricket.tv.databinding.LayoutFbNativeAdBinding
import com.pelrorex.live.cricket.tv.databinding.NativeAdLayoutBinding
import com.pelrorex.live.cricket.tv.models.Channel
import com.pelrorex.live.cricket.tv.ui.app.fragments.ChannelFragmentDirections
import com.pelrorex.live.cricket.tv.utils.AppConfig
import com.pelrorex.live.cricket.tv.utils.Utils
import com.pelrorex.live.cricket.tv.utils.interfaces.NavReadyListener

/**
 * Channel rows, and a native ad row for each null slot of the list ("admob" or "facebook").
 */
class ChannelAdapter(
    private val context: Context,
    private val list: List<Channel?>,
    private val listener: NavReadyListener,
    private val network: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ChannelHolder(val binding: ItemLayoutChannelsBinding) : RecyclerView.ViewHolder(binding.root)
    class AdHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = list.size

    override fun getItemViewType(position: Int): Int = if (list[position] == null) AD_ROW else CHANNEL_ROW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        if (viewType == CHANNEL_ROW) {
            val view = inflater.inflate(R.layout.item_layout_channels, parent, false)
            // The !! turns a null binding into an immediate crash rather than a holder without
            // views.
            return ChannelHolder(DataBindingUtil.bind<ItemLayoutChannelsBinding>(view)!!)
        }
        // Only "facebook", in any case, picks the Facebook layout; every other name, including one
        // such as "unity", gets native_ad_layout, though loadNativeAd fills that layout only for
        // "admob".
        val layout = if (network.equals("facebook", true)) R.layout.layout_fb_native_ad else R.layout.native_ad_layout
        return AdHolder(inflater.inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val channel = list[position]
        if (holder is ChannelHolder && channel != null) {
            holder.binding.channelName.text = channel.name
            Glide.with(context).load(channel.image_url).placeholder(R.drawable.splashicon)
                .into(holder.binding.channelImage)
            // The listener is set again on every bind with the row's current channel, so a
            // recycled holder never navigates to the channel it showed before.
            holder.binding.root.setOnClickListener { listener.onNavControllerReady(directionsFor(channel)) }
        } else if (holder is AdHolder) {
            loadNativeAd(holder.itemView)
        }
    }

    // Flussonic channels get the tokenised URL; other providers' URLs are resolved by the player.
    private fun directionsFor(channel: Channel): NavDirections {
        val baseUrl = channel.url.orEmpty()
        val type = channel.channel_type.orEmpty()
        // A channel whose type is "Flussonic" in any case gets Utils.getToken(url) appended, so
        // url u becomes u followed by that token; any other type passes u unchanged. A null url or
        // type becomes an empty string, so the directions never carry null.
        val streamUrl = if (type.equals("flussonic", true)) baseUrl + Utils.getToken(baseUrl) else baseUrl
        return ChannelFragmentDirections.actionChannelToPlayer(baseUrl, streamUrl, type)
    }

    private fun loadNativeAd(row: View) {
        // Runs on every bind of an ad row, so each rebind sends a fresh ad request. The adHeadline
        // view is overwritten only when the ad supplies a non-null headline (AdMob) or advertiser
        // name (Facebook); otherwise the layout's text stays.
        if (network.equals("admob", true)) {
            val binding = DataBindingUtil.bind<NativeAdLayoutBinding>(row) ?: return
            AdLoader.Builder(context, AppConfig.NATIVE_AD_ID)
                .forNativeAd { ad -> binding.adHeadline.text = ad.headline ?: binding.adHeadline.text }
                .build()
                .loadAd(AdRequest.Builder().build())
        } else if (network.equals("facebook", true)) {
            val binding = DataBindingUtil.bind<LayoutFbNativeAdBinding>(row) ?: return
            val nativeAd = NativeAd(context, AppConfig.NATIVE_AD_ID)
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(object : NativeAdListener {
                override fun onMediaDownloaded(ad: Ad?) {}
                override fun onError(ad: Ad?, adError: AdError?) {}
                override fun onAdLoaded(ad: Ad?) { binding.adHeadline.text = nativeAd.advertiserName ?: binding.adHeadline.text }
                override fun onAdClicked(ad: Ad?) {}
                override fun onLoggingImpression(ad: Ad?) {}
            }).build())
        }
    }

    companion object {
        const val CHANNEL_ROW = 0
        const val AD_ROW = 1
    }
}
