// Stand-in for Google Mobile Ads (AdMob) LoadAdError (ad service, not available here).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
