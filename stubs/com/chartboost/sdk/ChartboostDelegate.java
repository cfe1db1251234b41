// Stand-in for the Chartboost SDK's ChartboostDelegate (ad service, not available here).
package com.chartboost.sdk;

public abstract class ChartboostDelegate {
    public void didCacheInterstitial(String location) {}

    public void didDisplayInterstitial(String location) {}

    public void didDismissInterstitial(String location) {}
}
