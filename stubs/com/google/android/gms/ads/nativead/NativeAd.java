// Stand-in for Google Mobile Ads (AdMob) NativeAd (ad service, not available here): an ad without
// content, so its headline is null.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    public String getHeadline() { return null; }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
