// Stand-in for Google Mobile Ads (AdMob) banner AdView (ad service, not available here): a plain
// FrameLayout whose load reports loaded to its AdListener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Always loads with nothing drawn; AdMob can report a failure instead.
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    /** A destroyed banner reports no more loads. */
    public void destroy() { adListener = null; }
}
