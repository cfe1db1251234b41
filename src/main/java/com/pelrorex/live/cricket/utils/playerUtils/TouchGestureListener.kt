/*
 * Feeds every touch to a GestureDetector and reports only confirmed single taps, which arrive once
 * the double-tap window has passed. onDown returns true because the detector otherwise drops the
 * rest of the gesture.
 */
package com.pelrorex.live.cricket.utils.playerUtils

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/** Touch listener that reports a confirmed single tap through onSingleTap. */
open class TouchGestureListener(context: Context) : View.OnTouchListener {
    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            onSingleTap()
            return true
        }
    })

    open fun onSingleTap() {}

    override fun onTouch(v: View?, event: MotionEvent): Boolean = detector.onTouchEvent(event)
}
