/*
 * Builds single-pointer touch events at x 10 and dispatches them to a view, which the player tests
 * use to tap and swipe their touch areas. Each event uses the current uptime as both its down time
 * and its event time.
 */
package com.pelrorex.live.cricket.tv.player

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View

/** Touches on the players' swipe areas. */
internal fun View.touch(action: Int, y: Float) {
    val t = SystemClock.uptimeMillis()
    dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10f, y, 0))
}

internal fun View.tap() {
    touch(MotionEvent.ACTION_DOWN, 100f)
    touch(MotionEvent.ACTION_UP, 100f)
}

/** Measures the view 400 px high, then drags from y 100 down to 115 in 16 moves (the players ignore the first 14). */
internal fun View.dragDownIn400px(measured: View = this) {
    measured.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
    touch(MotionEvent.ACTION_DOWN, 100f)
    // Moves through y 100 to 115 in 1 px steps, so the last tracked y is 115 and the final
    // ACTION_UP repeats it.
    repeat(16) { touch(MotionEvent.ACTION_MOVE, 100f + it) }
    touch(MotionEvent.ACTION_UP, 115f)
}
