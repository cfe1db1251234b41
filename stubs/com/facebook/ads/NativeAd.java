// Stand-in for Facebook Audience Network NativeAd (ad service, not available here): load reports the
// ad loaded; the ad has no content, so its texts are null.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import java.util.List;

public class NativeAd implements Ad {
    private final String placementId;
    private NativeAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() { return placementId; }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        if (config != null) listener = config.listener;
        loadAd();
    }

    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            loaded = true;
            if (listener != null) listener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() { return loaded; }

    public String getAdvertiserName() { return null; }

    public String getAdBodyText() { return null; }

    public String getAdSocialContext() { return null; }

    public String getAdCallToAction() { return null; }

    public boolean hasCallToAction() { return false; }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
        if (listener != null && !destroyed) listener.onLoggingImpression(this);
    }

    public void unregisterView() {}

    @Override
    public boolean isAdInvalidated() { return destroyed; }

    @Override
    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    public static class NativeLoadAdConfig {
        final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }

    public static class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }
}
