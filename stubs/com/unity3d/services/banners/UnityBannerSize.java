// Stand-in for Unity Ads UnityBannerSize (ad service, not available here).
package com.unity3d.services.banners;

public class UnityBannerSize {
    /**
     * Width and height are dropped, while Unity Ads keeps them for the banner's size.
     */
    public UnityBannerSize(int width, int height) {
    }
}
