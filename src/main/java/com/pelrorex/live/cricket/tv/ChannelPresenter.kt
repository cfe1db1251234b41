/*
 * Handles clicks in the TV channel grid: a click on a Channel stores its URL on ChannelFragment,
 * then either opens the player at once or shows the interstitial the fragment loaded. The
 * fragment's channelUrl, adLoaded and adManager are shared state, and channelUrl is set first so
 * that openPlayer reads the clicked channel's URL.
 */
package com.pelrorex.live.cricket.tv

import android.content.Context
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import com.pelrorex.live.cricket.tv.models.Channel
import com.pelrorex.live.cricket.tv.ui.tv.presenters.CardPresenter
import com.pelrorex.live.cricket.tv.utils.AdConfig

/** tv.ChannelFragment's cards: a channel's logo and name. */
class ChannelPresenter(context: Context, val list: List<Channel>) : CardPresenter(context)

/** A clicked channel opens the player, after the loaded ad of AdConfig.network when there is one. */
class ItemClickListener(private val fragment: ChannelFragment) : OnItemViewClickedListener {
    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        val channel = item as? Channel ?: return
        fragment.channelUrl = channel.url
        val manager = fragment.adManager
        // With no loaded ad or no manager, the player opens directly. Otherwise adLoaded is
        // cleared so a second click cannot reuse the ad, and the network name is matched ignoring
        // case, so "AdMob" counts as admob. The branches that show an ad leave opening the player
        // to the manager's close callback.
        if (!fragment.adLoaded || manager == null) return fragment.openPlayer()
        fragment.adLoaded = false
        when {
            AdConfig.network.equals("admob", true) -> manager.showAdmob()
            AdConfig.network.equals("facebook", true) -> manager.showFacebook()
            AdConfig.network.equals("chartboost", true) -> manager.showChartboost(fragment.requireActivity())
            else -> fragment.openPlayer()
        }
    }
}

/** Selecting a card changes nothing: the list acts on clicks. */
class ItemSelectedListener(private val fragment: ChannelFragment) : OnItemViewSelectedListener {
    override fun onItemSelected(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {}
}
