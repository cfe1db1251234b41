/*
 * Finishes the given activity when its view is clicked, but only if the listener was built with
 * action 1; with any other action value the click does nothing.
 */
package com.pelrorex.live.cricket.tv.billing;

import android.app.Activity;
import android.view.View;

/** Back button of a screen; action 1 finishes it. */
public class BackButtonListener implements View.OnClickListener {
    private final Activity activity;
    private final int action;

    public BackButtonListener(Activity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (action == 1) {
            activity.finish();
        }
    }
}
