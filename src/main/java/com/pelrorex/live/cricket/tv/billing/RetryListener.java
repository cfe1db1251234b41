/*
 * The single callback that BillingManager invokes when a screen's product query must run.
 */
package com.pelrorex.live.cricket.tv.billing;

/**
 * Told by BillingManager to query again: once it is ready (tv.ui.app.activities.SubscriptionScreen)
 * or after a reconnect (tv.activities.SubscriptionScreen).
 */
public interface RetryListener {
    void onRetry();
}
