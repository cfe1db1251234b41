// Stand-in for Google Mobile Ads (AdMob) InitializationStatus (ad service, not available here).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
