// Stand-in for the Chartboost SDK's GDPR data use consent under the short name the code calls (ad
// service, not available here).
package com.chartboost.sdk.privacy.model;

public class e extends DataUseConsent {
    public e(int consent) {
    }
}
