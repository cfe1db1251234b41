/*
 * Supplies an activity's intent extras as a Bundle on demand, and throws at once when the intent
 * or its extras are null.
 */
package com.pelrorex.live.cricket.ui.app.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class ExtrasProvider(private val activity: Activity) : () -> Bundle {
    override fun invoke(): Bundle {
        // A null intent becomes null here, so checkNotNull throws IllegalStateException. Null
        // extras throw through error() with their own message.
        return activity.intent.let { intent: Intent? ->
            checkNotNull(
                if (intent != null) {
                    intent.extras ?: error("Activity $activity has null extras in $intent")
                } else {
                    null
                }
            ) { "Activity $activity has a null Intent" }
        }
    }
}
