package com.pelrorex.live.cricket.tv.billing;

/** Told by BillingManager to query again: once it is ready (A's screen) or after a reconnect (B's). */
public interface RetryListener {
    void onRetry();
}
