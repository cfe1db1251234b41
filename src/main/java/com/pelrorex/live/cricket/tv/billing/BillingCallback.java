/*
 * Every method has an empty default, so an implementer overrides only the events it needs;
 * BillingManager calls them only when it was constructed with a BillingCallback.
 */
package com.pelrorex.live.cricket.tv.billing;

/** Events of a BillingManager; each screen overrides the ones it acts on. */
public interface BillingCallback {
    default void onBillingSetupFinished() {}

    default void onBillingDisconnected() {}

    /** Purchases are known; BillingManager.adsRemoved is set. */
    default void onPurchaseReady() {}

    default void onBillingStateChanged() {}

    /** The connection came back after a disconnect. */
    default void onBillingReset() {}
}
