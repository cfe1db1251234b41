// Stand-in for Google Mobile Ads (AdMob) InterstitialAd (ad service, not available here): load reports
// the ad loaded; show reports it shown, then dismissed (closed).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;

    private InterstitialAd() {
    }

    /** The result reaches the callback on the main looper. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Always succeeds, ignoring ad unit and request; onAdFailedToLoad never fires.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /** With the setter, lets Kotlin callers assign the callback as a property. */
    public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }

    public void show(Activity activity) {
        // No ad appears; shown and dismissed fire together instead of when the user closes the ad.
        new Handler(Looper.getMainLooper()).post(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (callback == null) return;
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        });
    }
}
