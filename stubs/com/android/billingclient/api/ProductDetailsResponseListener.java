// Stand-in for Play Billing's ProductDetailsResponseListener (product details are type g).
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<g> productDetailsList);
}
