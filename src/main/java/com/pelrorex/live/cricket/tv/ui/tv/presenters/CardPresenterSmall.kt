/*
 * Smaller card that titles any AllSportsSmall item and always shows the tv_card drawable instead
 * of loading an image.
 */
package com.pelrorex.live.cricket.tv.ui.tv.presenters

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.leanback.widget.ImageCardView
import com.pelrorex.live.cricket.tv.R
import com.pelrorex.live.cricket.tv.models.AllSportsSmall

/** Shows a category as a small card with its name. */
class CardPresenterSmall(private val context: Context) : CardPresenter(context) {
    /**
     * 200x112 instead of 313x176, applied when onCreateViewHolder reads them.
     */
    override val width = 200
    override val height = 112

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val card = viewHolder.view as ImageCardView
        // A non-AllSportsSmall item throws ClassCastException.
        card.titleText = (item as AllSportsSmall).name
        card.mainImage = ContextCompat.getDrawable(context, R.drawable.tv_card)
    }
}
