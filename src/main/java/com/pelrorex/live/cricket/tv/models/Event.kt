/*
 * Parcelable, Moshi-mapped event with its channel list, images, status and sort priority.
 */
package com.pelrorex.live.cricket.tv.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * channels may be null as well as empty.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Event(
    var channels: List<Channel>?,
    var event_image_url: String?,
    var image_url: String?,
    var live: Boolean?,
    var name: String?,
    var priority: Int?,
    var status: String?,
    var web_image_url: String?
) : Parcelable
