// Stand-in for Facebook Audience Network NativeAdListener (ad service, not available here).
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
