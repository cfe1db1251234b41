/*
 * Leanback presenter that makes focusable ImageCardViews sized by width and height and fills them
 * from Channel items, loading logos with Glide.
 */
package com.pelrorex.live.cricket.tv.ui.tv.presenters

import android.content.Context
import android.view.ViewGroup
import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.Presenter
import com.bumptech.glide.Glide
import com.pelrorex.live.cricket.tv.R
import com.pelrorex.live.cricket.tv.models.Channel

/** Shows a channel as a card with its logo and name. */
open class CardPresenter(private val context: Context) : Presenter() {
    /**
     * Open so CardPresenterSmall can shrink cards; they are read in onCreateViewHolder, after
     * construction, so subclass values apply.
     */
    open val width = 313
    open val height = 176

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val card = ImageCardView(context)
        card.isFocusable = true
        card.isFocusableInTouchMode = true
        card.setMainImageDimensions(width, height)
        return ViewHolder(card)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val card = viewHolder.view as ImageCardView
        // A non-Channel item leaves the card's title and image as they were.
        if (item is Channel) {
            card.titleText = item.name
            Glide.with(context).load(item.image_url).placeholder(R.drawable.tv_card).into(card.mainImageView)
        }
    }

    /**
     * Clears the image on recycle so a reused card does not show an old logo.
     */
    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        (viewHolder.view as ImageCardView).mainImage = null
    }
}
