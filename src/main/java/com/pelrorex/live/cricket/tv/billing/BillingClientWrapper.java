package com.pelrorex.live.cricket.tv.billing;

/** Type of tv.ui.app.activities.SubscriptionScreen.billingClient, which the screen declares but never sets: its client is BillingManager's. */
public class BillingClientWrapper {
}
