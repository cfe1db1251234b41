/*
 * Parcelable, Moshi-mapped category holding its channels, images and sort priority.
 */
package com.pelrorex.live.cricket.tv.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * id lives outside the constructor, so Parcelize and copy() both leave it null on the new object.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Category(
    var category_image_url: String?,
    var channels: List<Channel>?,
    var image_url: String?,
    var live: Boolean?,
    var name: String?,
    var priority: Int?,
    var thumbnail_image: String?,
    var web_image_url: String?
) : Parcelable {
    /** The category id of the TV backend (read through Gson only). */
    var id: Int? = null
}
