// Stand-in for Facebook Audience Network AdSettings (ad service, not available here).
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}
