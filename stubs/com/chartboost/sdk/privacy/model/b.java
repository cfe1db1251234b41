// Stand-in for the Chartboost SDK's COPPA data use consent under the short name the code calls (ad
// service, not available here).
package com.chartboost.sdk.privacy.model;

public class b extends DataUseConsent {
    public b(boolean consent) {
    }
}
