// Stand-in for Facebook Audience Network AdError (ad service, not available here).
package com.facebook.ads;

public class AdError {
}
