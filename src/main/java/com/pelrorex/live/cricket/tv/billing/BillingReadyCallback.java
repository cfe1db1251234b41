/*
 * Notified by BillingManager once, after its first purchase query completes.
 */
package com.pelrorex.live.cricket.tv.billing;

public interface BillingReadyCallback {
    void onBillingReady();
}
