/*
 * A RelativeLayout whose performClick runs the normal click handling yet always reports the click
 * as handled.
 */
package com.pelrorex.live.cricket.tv.playercontroller

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class ClickLayoutClass(context: Context, attributeSet: AttributeSet) :
    RelativeLayout(context, attributeSet) {

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

}
