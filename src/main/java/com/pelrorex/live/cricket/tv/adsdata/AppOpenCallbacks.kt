/*
 * Ends an app-open ad's display. Whether the ad is dismissed or fails to show,
 * FullScreenAdCallback clears the cached ad and the showing flag, starts loading the next ad for
 * the same activity, and then notifies its AdShowCallback; AdDismissListener answers that call by
 * doing nothing.
 */
package com.pelrorex.live.cricket.tv.adsdata

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/** Nothing more to do when the app-open ad is dismissed. */
class AdDismissListener : AppOpenManager.AdShowCallback {
    override fun onDismissed() {}
}

/** Once the app-open ad is gone, it is dropped, the showing flag cleared and the next one loaded. */
class FullScreenAdCallback(
    private val adCache: AppOpenManager.AppOpenAdCache,
    private val dismissCallback: AppOpenManager.AdShowCallback,
    private val activity: Activity
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        adCache.appOpenAd = null
        adCache.isShowingAd = false
        adCache.loadAd(activity)
        dismissCallback.onDismissed()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) = onAdDismissedFullScreenContent()
}
