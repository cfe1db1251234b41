/*
 * Passes straight to Utils.getToken with the current time, so calls may differ.
 */
package com.pelrorex.live.cricket.utils.objects

import com.pelrorex.live.cricket.tv.utils.Utils

object StreamUrlHelper {
    /** The "?token=..." query of the token rule (Utils.getToken) for baseUrl. */
    fun generateToken(baseUrl: String): String = Utils.getToken(baseUrl)
}
