// Stand-in for Google Mobile Ads (AdMob) AdListener of banner ads (ad service, not available here).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}
}
