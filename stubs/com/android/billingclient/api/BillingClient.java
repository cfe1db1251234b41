// Stand-in for Play Billing's BillingClient (a billing service that is not available here).
// It answers unpaid: no purchase ever; SKU and product lists hold only what a test adds to them.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public static final List<SkuDetails> availableSkus = new ArrayList<>();
    public static final List<ProductDetails> availableProducts = new ArrayList<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static final class BillingResponseCode {
        public static final int OK = 0;
    }

    private BillingClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Setup always reports OK on the main looper with no service to bind, whereas Play Billing
     * connects to the Play Store and can fail or disconnect.
     */
    public void startConnection(BillingClientStateListener listener) {
        MAIN.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        // The purchase list is always empty here; Play Billing returns the user's owned purchases.
        MAIN.post(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<>()));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails s : availableSkus) {
            if (params.skus != null && params.skus.contains(s.getSku()) && s.getType().equals(params.type)) found.add(s);
        }
        MAIN.post(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        for (ProductDetails p : availableProducts) {
            for (QueryProductDetailsParams.Product q : params.products) {
                if (q.id.equals(p.getProductId()) && q.type.equals(p.getProductType())) found.add(p);
            }
        }
        MAIN.post(() -> listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), found));
    }

    public static final class Builder {
        /** No purchase is ever reported, so the listener is not kept. */
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }
}
