package com.pelrorex.live.cricket.tv.playercontroller

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar

class Seekbarclass(context: Context, attributeSet: AttributeSet): AppCompatSeekBar(context, attributeSet) {
    // Consumes every touch so the user cannot drag the seek bar.
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        super.performClick()

         return true
    }

    /**
     * Always returns true, whatever the superclass returns, in line with onTouchEvent consuming
     * every event.
     */
    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

}
