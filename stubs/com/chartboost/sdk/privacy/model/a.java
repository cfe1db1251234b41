// Stand-in for the Chartboost SDK's CCPA data use consent under the short name the code calls (ad
// service, not available here).
package com.chartboost.sdk.privacy.model;

public class a extends DataUseConsent {
    public a(int consent) {
    }
}
