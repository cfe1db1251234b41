// Stand-in for Unity Ads BannerErrorInfo (ad service, not available here).
package com.unity3d.services.banners;

/**
 * Carries no error code or message, unlike the Unity Ads class.
 */
public class BannerErrorInfo {
}
