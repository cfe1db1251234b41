// Stand-in for Play Billing's BillingResult; the callers read the response code as field a.
package com.android.billingclient.api;

public final class BillingResult {
    public final int a;

    public BillingResult(int responseCode) {
        this.a = responseCode;
    }
}
