// Stand-in for Google Mobile Ads (AdMob) MobileAds (ad service, not available here).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static boolean initialized;

    public static void initialize(Context context) {
        initialize(context, null);
    }

    /** Completes on the main looper; the stand-in has no adapters to wait for. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            initialized = true;
            if (listener != null) listener.onInitializationComplete(new InitializationStatus() {});
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
