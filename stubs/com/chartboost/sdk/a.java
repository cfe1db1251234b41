// Stand-in for the Chartboost SDK's Chartboost class under the short name the code calls (ad service,
// not available here): d = start the SDK and report to the callback.
package com.chartboost.sdk;

import android.content.Context;
import com.chartboost.sdk.callbacks.StartCallback;

public class a {
    public static void d(Context context, StartCallback callback) {
        Chartboost.startWithAppId(context, null, null, callback);
    }
}
