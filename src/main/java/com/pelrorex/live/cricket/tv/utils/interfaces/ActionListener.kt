/*
 * Two callbacks, each taking the text to show; the message may be null.
 */
package com.pelrorex.live.cricket.tv.utils.interfaces

/** The screen MainViewModel tells when a backend request fails, or when the backend names a newer version. */
interface ActionListener {
    fun showNoInternetDialog(message: String?)
    fun showUpdateDialog(message: String?)
}
