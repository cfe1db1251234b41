/*
 * The expanded Cast controller screen, which adds a menu whose media route item becomes the Cast
 * button.
 */
package com.pelrorex.live.cricket.tv.ui.app.activities

import android.view.Menu
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity
import com.pelrorex.live.cricket.tv.R

class ExpendedActivity : ExpandedControllerActivity() {

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.expanded_controller, menu)
        CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item)
        // Returning true makes the menu show, whatever the base class returned.
        return true
    }
}
