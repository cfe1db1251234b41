// Stand-in for the Chartboost SDK's StartCallback (ad service, not available here).
package com.chartboost.sdk.callbacks;

import com.chartboost.sdk.events.StartError;

public interface StartCallback {
    /** error is null when the SDK started. */
    void onStartCompleted(StartError error);
}
