// Stand-in for Play Billing's Purchase; the stand-in client never creates one.
package com.android.billingclient.api;

public final class Purchase {
}
