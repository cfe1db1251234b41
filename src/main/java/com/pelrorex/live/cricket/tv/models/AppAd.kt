/*
 * Parcelable, Moshi-mapped record of one backend ad setting with its placements and provider.
 */
package com.pelrorex.live.cricket.tv.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * One ad setting of the backend; ad_state and the interstitial fields are read through Gson only.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class AppAd(
    var ad_locations: List<AdLocation?>?,
    var ad_provider: String?,
    var enable: Boolean?,
    var otherad: String?,
    var time: String?
) : Parcelable {
    /**
     * Parcelize writes only constructor properties, so these three are null on an unparcelled
     * copy.
     */
    var ad_state: String? = null
    var interstitial_ad: String? = null
    var interstitial_ad_id: String? = null
}
