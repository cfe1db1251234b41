// Stand-in for the Chartboost SDK's Chartboost class under the short name the code calls (ad service,
// not available here): a = add a data use consent, d = start the SDK and report to the callback.
package com.chartboost.sdk;

import android.content.Context;
import com.chartboost.sdk.callbacks.StartCallback;
import com.chartboost.sdk.privacy.model.DataUseConsent;
import java.util.HashMap;
import java.util.Map;

public class a {
    private static final Map<String, DataUseConsent> consents = new HashMap<>();

    public static void a(Context context, DataUseConsent consent) {
        consents.put(consent.getPrivacyStandard(), consent);
    }

    public static void d(Context context, StartCallback callback) {
        Chartboost.startWithAppId(context, null, null, callback);
    }
}
