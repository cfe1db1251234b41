// Stand-in for Play Billing's Purchase; the stand-in client never creates one.
package com.android.billingclient.api;

public final class Purchase {
    private int purchaseState;

    /**
     * Never set, so always 0, Play Billing's UNSPECIFIED_STATE.
     */
    public int getPurchaseState() {
        return purchaseState;
    }

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }
}
