/*
 * One callback taking the navigation directions of a selected item.
 */
package com.pelrorex.live.cricket.utils.interfaces

import androidx.navigation.NavDirections

interface ValueListener {
    fun onValueSelected(directions: NavDirections)
}
