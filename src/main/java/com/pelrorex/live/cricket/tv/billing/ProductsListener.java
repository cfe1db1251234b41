/*
 * Turns a product-details response into the screen's package list. After an OK result it sorts the
 * products and maps each to a PackageItem with its first price. It then appends the raw products
 * to the screen's packages, installs a fresh PackagesAdapter, toggles the empty view and dismisses
 * loading. It writes straight into SubscriptionScreen's public fields and views, so it must run on
 * the main thread after the screen's layout is set.
 */
package com.pelrorex.live.cricket.tv.billing;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.pelrorex.live.cricket.tv.R;
import com.pelrorex.live.cricket.tv.ui.app.activities.SubscriptionScreen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Lists the queried "subs" products on tv.ui.app.activities.SubscriptionScreen, highest price first, and dismisses its dialog. */
public class ProductsListener implements ProductDetailsResponseListener {
    private final SubscriptionScreen screen;
    public final ArrayList<PurchaseRecord> purchaseRecords;

    public ProductsListener(SubscriptionScreen screen, ArrayList<PurchaseRecord> purchaseRecords) {
        this.screen = screen;
        this.purchaseRecords = purchaseRecords;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> products) {
        // On a non-OK result nothing is listed and dismissLoading is never reached.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }
        // The sort works in place on the list passed in, which from SkuQueryTask is the manager's
        // own queriedProducts.
        Collections.sort(products, new SubscriptionScreen.ProductDetailsComparator());
        List<PackageItem> items = new ArrayList<>();
        for (ProductDetails product : products) {
            // The price comes from the first pricing phase of the first offer; a product with no
            // offer details gets an empty price and 0 micros.
            ProductDetails.PricingPhase phase = product.getSubscriptionOfferDetails() != null
                    ? product.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0) : null;
            items.add(new PackageItem(product.getProductId(), product.getTitle(), phase != null ? phase.getFormattedPrice() : "",
                    product.getDescription(), product.getProductType(), phase != null ? phase.getPriceAmountMicros() : 0L));
        }
        screen.packages.addAll(products);
        screen.productList = screen.findViewById(R.id.recycler_view_packages);
        screen.productList.setLayoutManager(new LinearLayoutManager(screen));
        // A new adapter replaces any earlier one on each response, with the screen passed as its
        // retry listener.
        screen.productList.setAdapter(new PackagesAdapter(screen, items, screen));
        screen.noDataView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        screen.dismissLoading();
    }
}
