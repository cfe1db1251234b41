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
    var name: String?,
    var position: Int?,
    var date: String?,
    var priority: Int?,
    var url: String?,
    var web_image_url: String?,
    var isSelected: Boolean? = false
) : Parcelable {
    fun setSelected(selected: Boolean) {
        isSelected = selected
    }
}
