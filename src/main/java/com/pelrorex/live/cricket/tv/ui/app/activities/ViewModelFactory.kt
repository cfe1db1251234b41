/*
 * Acts as a () -> Bundle returning the activity's current Intent extras; a null Intent or null
 * extras throws IllegalStateException naming the activity.
 */
package com.pelrorex.live.cricket.tv.ui.app.activities

import android.app.Activity
import android.os.Bundle

class ViewModelFactory(private val activity: Activity) : () -> Bundle {
    override fun invoke(): Bundle {
        val intent = activity.intent
        val bundle = intent?.let {
            it.extras ?: throw IllegalStateException("Activity $activity has null extras in $intent")
        } ?: throw IllegalStateException("Activity $activity has a null Intent")
        return bundle
    }
}
