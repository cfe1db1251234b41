// Stand-in for the Chartboost SDK's Chartboost class under the short name the code calls (ad service,
// not available here): a = add a data use consent (kept nowhere), d = start the SDK and report to the callback.
package com.chartboost.sdk;

import android.content.Context;
import com.chartboost.sdk.callbacks.StartCallback;
import com.chartboost.sdk.privacy.model.DataUseConsent;

public class a {
    public static void a(Context context, DataUseConsent consent) {
    }

    public static void d(Context context, StartCallback callback) {
        Chartboost.startWithAppId(context, null, null, callback);
    }
}
