// Stand-in for the Chartboost SDK's DataUseConsent (ad service, not available here).
package com.chartboost.sdk.privacy.model;

public abstract class DataUseConsent {
}
