package com.pelrorex.live.cricket.tv.billing;

/** A purchase as A's SubscriptionScreen orders it (PurchaseTimeComparator). */
public class PurchaseRecord {
    public long purchaseTime;
}
