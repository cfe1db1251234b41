/*
 * Parcelable Moshi model for one key and value pair, both nullable strings.
 */
package com.pelrorex.live.cricket.tv.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ApplicationConfiguration(
    var key: String?,
    var value: String?
) : Parcelable
