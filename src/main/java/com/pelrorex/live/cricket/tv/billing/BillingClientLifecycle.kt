package com.pelrorex.live.cricket.tv.billing

/** The purchase flag as the player reads it: true when a "subs" purchase removes the ads. */
object BillingClientLifecycle {
    val billingStatusOfNonAfirt: Boolean
        get() = BillingManager.adsRemoved
}
