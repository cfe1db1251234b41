/*
 * Click listener that forwards a view's click to its activity's back handling.
 */
package com.pelrorex.live.cricket.tv.listeners;

import android.app.Activity;
import android.view.View;

/** Back button of a screen: acts as the system back. */
public class BackClickListener implements View.OnClickListener {
    private final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Takes the same path as the back key, including any override in the activity.
        activity.onBackPressed();
    }
}
