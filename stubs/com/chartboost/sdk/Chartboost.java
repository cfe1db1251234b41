// Stand-in for the Chartboost SDK's Chartboost class (ad service, not available here): start completes,
// cacheInterstitial reports the ad cached, showInterstitial reports it displayed, then dismissed. The older
// SDK's calls (start with app id and signature, and the hosting activity's lifecycle) are traced to the log.
package com.chartboost.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.chartboost.sdk.callbacks.StartCallback;
import com.chartboost.sdk.privacy.model.DataUseConsent;
import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    private static ChartboostDelegate delegate;
    private static final Set<String> cached = new HashSet<>();

    /** Completes on the main looper; the callback may be null. */
    public static void startWithAppId(Context context, String appId, String appSignature, StartCallback callback) {
        // App id and signature are ignored, and start always completes with a null error; the SDK
        // itself can report a StartError.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) callback.onStartCompleted(null);
        });
    }

    /** The consent is accepted and kept nowhere. */
    public static void addDataUseConsent(Context context, DataUseConsent dataUseConsent) {
    }

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        startWithAppId(activity, appId, appSignature, null);
    }

    public static void onCreate(Activity activity) { trace("onCreate", activity); }

    public static void onStart(Activity activity) { trace("onStart", activity); }

    public static void onResume(Activity activity) { trace("onResume", activity); }

    public static void onPause(Activity activity) { trace("onPause", activity); }

    public static void onStop(Activity activity) { trace("onStop", activity); }

    public static void onDestroy(Activity activity) { trace("onDestroy", activity); }

    private static void trace(String event, Activity activity) {
        Log.d("Chartboost", "Chartboost." + event + " " + activity.getClass().getSimpleName());
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void cacheInterstitial(String location) {
        new Handler(Looper.getMainLooper()).post(() -> {
            cached.add(location);
            if (delegate != null) delegate.didCacheInterstitial(location);
        });
    }

    public static boolean hasInterstitial(String location) {
        return cached.contains(location);
    }

    public static void showInterstitial(String location) {
        // No ad is drawn. Display and dismiss arrive back to back, even for a location that was
        // never cached.
        new Handler(Looper.getMainLooper()).post(() -> {
            cached.remove(location);
            if (delegate == null) return;
            delegate.didDisplayInterstitial(location);
            delegate.didDismissInterstitial(location);
        });
    }
}
