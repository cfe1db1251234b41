/*
 * Parcelable channel record that also acts as an AllSportsSmall card item and carries a selection
 * flag.
 */
package com.pelrorex.live.cricket.tv.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Channel(
    var channel_image_url: String?,
    var channel_type: String?,
    var image_url: String?,
    var live: Boolean?,
    override var name: String?,
    var position: Int?,
    var date: String?,
    var priority: Int?,
    var url: String?,
    var web_image_url: String?,
    var isSelected: Boolean? = false
) : Parcelable, AllSportsSmall {
    /** TV app fields (read through Gson only): the tile index, the channel's category, stream link and token flag. */
    override var index: Int? = null
    /**
     * Like index, linkUrl and tokenize, this is neither parcelled nor copied; reading category
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var category: Category
    var linkUrl: String? = null
    var tokenize: Int? = null

    /**
     * Non-null setter for the nullable isSelected flag.
     */
    fun setSelected(selected: Boolean) {
        isSelected = selected
    }
}
