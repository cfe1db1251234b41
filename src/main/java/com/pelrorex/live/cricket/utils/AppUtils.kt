/*
 * Sends debug-level messages to Logcat under the given tag.
 */
package com.pelrorex.live.cricket.utils

import android.util.Log

class AppUtils {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
