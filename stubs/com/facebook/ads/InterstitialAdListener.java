// Stand-in for Facebook Audience Network InterstitialAdListener (ad service, not available here).
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
