/*
 * Watches device rotation for a PlayerScreen and handles each reading on the UI thread. Near 90 or
 * 270 degrees it locks the screen to sensor landscape. Near upright or upside down it releases the
 * lock. Both changes happen only while the screen's controls are hidden.
 */
package com.pelrorex.live.cricket.ui.app.activities

import android.content.pm.ActivityInfo
import android.view.OrientationEventListener
import com.pelrorex.live.cricket.tv.ui.app.activities.PlayerScreen

class OrientationListener(private val screen: PlayerScreen) : OrientationEventListener(screen) {
    override fun onOrientationChanged(orientation: Int) {
        screen.runOnUiThread {
            checkOrientation(this, orientation, 90, 270, screen)
        }
    }

    /**
     * The band is open at both ends, so target 90 matches only 81 to 99.
     */
    fun isNear(value: Int, target: Int) = value > (target - 10) && value < (target + 10)

    companion object {
        private fun checkOrientation(
            listener: OrientationListener,
            orientation: Int,
            targetA: Int,
            targetB: Int,
            screen: PlayerScreen
        ) {
            if (listener.isNear(orientation, targetA) ||
                listener.isNear(orientation, targetB)
            ) {
                if (!PlayerScreen.getControlsVisible(screen)) screen.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else if (!PlayerScreen.getControlsVisible(screen) && (orientation in 0..45
                        || orientation >= 315 || orientation in 135..225)
            ) {
                // Readings such as 60, or -1, match no branch and leave the orientation unchanged.
                screen.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        }
    }
}
