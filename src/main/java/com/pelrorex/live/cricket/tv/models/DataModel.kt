/*
 * Parcelable, Moshi-mapped root of the backend response: ads, configuration entries, categories,
 * events and version details.
 */
package com.pelrorex.live.cricket.tv.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * others and extras default to an empty string when left out; the other fields have no default.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class DataModel(
    var app_ads: List<AppAd>?,
    var application_configurations: List<ApplicationConfiguration>?,
    var build_no: String?,
    var categories: List<Category>?,
    var events: List<Event>?,
    var live: Boolean?,
    var name: String?,
    var others: String? = "",
    var app_version: String?,
    var app_update_text: String?,
    var url: String?,
    var extras: String? = ""
) : Parcelable
