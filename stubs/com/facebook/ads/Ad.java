// Stand-in for Facebook Audience Network Ad (ad service, not available here).
package com.facebook.ads;

public interface Ad {
}
