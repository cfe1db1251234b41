// Stand-in for Google Mobile Ads (AdMob) AdError (ad service, not available here).
package com.google.android.gms.ads;

public class AdError {
}
