/*
 * Parcelable Moshi model holding one nullable ad location title.
 */
package com.pelrorex.live.cricket.tv.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class AdLocation(
    var title: String?
) : Parcelable
