// Stand-in for Google Mobile Ads (AdMob) AdLoadCallback of full-screen ads (ad service, not available here).
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {}

    public void onAdFailedToLoad(LoadAdError error) {}
}
