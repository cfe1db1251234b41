/*
 * Carries one mutable field, the time a comparator orders records by.
 */
package com.pelrorex.live.cricket.tv.billing;

/** A purchase as tv.ui.app.activities.SubscriptionScreen orders it (PurchaseTimeComparator). */
public class PurchaseRecord {
    public long purchaseTime;
}
