/*
 * A Runnable handed to BillingManager.executeRequest. run sends one details query over the
 * manager's client. It uses the SKU API when built with a SkuDetailsResponseListener and the
 * product-details API otherwise.
 */
package com.pelrorex.live.cricket.tv.billing;

import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

import com.android.billingclient.api.SkuDetailsResponseListener;

/** Queries the details of the given ids of one type; product details are also kept in manager.queriedProducts. */
public class SkuQueryTask implements Runnable {
    private final BillingManager manager;
    private final List<String> ids;
    private final String type;
    private final SkuDetailsResponseListener skuListener;
    private final ProductDetailsResponseListener productListener;

    public SkuQueryTask(BillingManager manager, List<String> ids, String type, SkuDetailsResponseListener listener) {
        this(manager, ids, type, listener, null);
    }

    public SkuQueryTask(BillingManager manager, List<String> ids, String type, ProductDetailsResponseListener listener) {
        this(manager, ids, type, null, listener);
    }

    private SkuQueryTask(BillingManager manager, List<String> ids, String type, SkuDetailsResponseListener skuListener, ProductDetailsResponseListener productListener) {
        this.manager = manager;
        this.ids = ids;
        this.type = type;
        this.skuListener = skuListener;
        this.productListener = productListener;
    }

    @Override
    public void run() {
        // Exactly one listener is set, chosen by the constructor; the SKU path passes ids and type
        // through unchanged and returns.
        if (skuListener != null) {
            manager.client.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(ids).setType(type).build(), skuListener);
            return;
        }
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        // Example: ids subs_weekly and subs_monthly with type subs become two Product entries,
        // while a null ids list sends an empty product list.
        if (ids != null) {
            for (String id : ids) {
                products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType(type).build());
            }
        }
        manager.client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(), (result, details) -> {
            // The listener receives the whole accumulated queriedProducts list, earlier responses
            // included, and the result code is passed on without a check.
            manager.queriedProducts.addAll(details);
            productListener.onProductDetailsResponse(result, manager.queriedProducts);
        });
    }
}
