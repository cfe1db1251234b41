/*
 * Opens one BillingClient per screen and, after each successful setup, queries "subs" purchases to
 * set the static adsRemoved. Screen events go through BillingCallback. The first-ready and
 * reconnect signals go to BillingReadyCallback or RetryListener, depending on which constructor
 * was used. A disconnect starts a new connection, which runs the purchase query again.
 */
package com.pelrorex.live.cricket.tv.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Connects to billing and keeps adsRemoved to the "subs" purchases. */
public class BillingManager implements PurchasesUpdatedListener {
    /**
     * This flag is shared by every instance and screen. It changes only after an OK result with a
     * non-null list, so a failed query keeps the previous value.
     */
    public static boolean adsRemoved;
    public static final Map<String, List<String>> productIdsByType = new HashMap<>();

    static {
        // The app's subscription products, asked of the store by both subscription screens.
        productIdsByType.put("subs", Arrays.asList("subs_weekly", "subs_monthly", "subs_yearly"));
    }

    public final List<ProductDetails> queriedProducts = new ArrayList<>();
    public final BillingClient client;
    private final BillingCallback callback;
    private final BillingReadyCallback readyCallback;
    private final RetryListener retryListener;
    /**
     * Stays false until the first purchase query completes; every later completion counts as a
     * reconnect.
     */
    private boolean readyOnce;

    public BillingManager(Activity activity, BillingCallback callback) {
        // A callback that also implements RetryListener is reused as the retry listener, so one
        // screen object can receive both kinds of event.
        this(activity, callback, null, callback instanceof RetryListener ? (RetryListener) callback : null);
    }

    public BillingManager(Activity activity, BillingReadyCallback callback) {
        this(activity, null, callback, callback instanceof RetryListener ? (RetryListener) callback : null);
    }

    private BillingManager(Activity activity, BillingCallback callback, BillingReadyCallback readyCallback, RetryListener retryListener) {
        this.callback = callback;
        this.readyCallback = readyCallback;
        this.retryListener = retryListener;
        // The manager itself receives purchase-flow results, and connect starts before the
        // constructor returns, so the caller must be ready for callbacks from then on.
        client = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        connect();
    }

    private void connect() {
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // A non-OK setup result ends here: no callback fires and no new connection is
                // attempted.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    return;
                }
                if (callback != null) {
                    callback.onBillingSetupFinished();
                }
                client.queryPurchasesAsync("subs", (result, purchases) -> {
                    updatePurchases(result, purchases);
                    if (callback != null) {
                        callback.onPurchaseReady();
                    }
                    notifyReady();
                });
            }

            @Override
            public void onBillingServiceDisconnected() {
                if (callback != null) {
                    callback.onBillingDisconnected();
                }
                // Reconnects at once; the next OK setup repeats the purchase query and so reaches
                // notifyReady again.
                connect();
            }
        });
    }

    private void notifyReady() {
        // Example: with the BillingReadyCallback constructor, the first query calls
        // onBillingReady. After a disconnect and reconnect, callback is null, so the retry
        // listener's onRetry runs if the ready callback implements RetryListener.
        if (readyOnce) {
            // A reconnect: the screens query again from scratch.
            if (callback != null) {
                callback.onBillingReset();
            } else if (retryListener != null) {
                retryListener.onRetry();
            }
            return;
        }
        readyOnce = true;
        if (readyCallback != null) {
            readyCallback.onBillingReady();
        } else if (retryListener != null) {
            retryListener.onRetry();
        }
    }

    private void updatePurchases(BillingResult result, List<Purchase> purchases) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            // The flag is reset before the loop so it reflects only this list: an empty list, or
            // one holding only pending purchases, leaves adsRemoved false.
            adsRemoved = false;
            for (Purchase purchase : purchases) {
                // A pending purchase is not paid yet, so it leaves the ads in place.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    adsRemoved = true;
                }
            }
        }
    }

    /** Runs a query on the connected client; the screens call it once told the client is ready. */
    public void executeRequest(Runnable request) {
        request.run();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Purchase-flow results update the flag the same way, but only a BillingCallback hears of
        // them, never a ready callback.
        updatePurchases(billingResult, purchases);
        if (callback != null) {
            callback.onBillingStateChanged();
        }
    }
}
