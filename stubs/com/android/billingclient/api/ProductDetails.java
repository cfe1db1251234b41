// Stand-in for Play Billing's ProductDetails under the short names the callers use:
// h is the subscription offer list, d an offer whose b holds the pricing phases (c.a), b a phase
// whose b is the price in micros.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class g {
    private final JSONObject json;
    public final List<d> h;

    public g(String jsonProductDetails) throws JSONException {
        json = new JSONObject(jsonProductDetails);
        JSONArray offers = json.optJSONArray("subscriptionOfferDetails");
        if (offers == null) {
            h = null;
            return;
        }
        h = new ArrayList<>();
        for (int i = 0; i < offers.length(); i++) {
            h.add(new d(offers.getJSONObject(i)));
        }
    }

    public String getProductId() {
        return json.optString("productId");
    }

    public String getProductType() {
        return json.optString("type");
    }

    public String getTitle() {
        return json.optString("title");
    }

    public String getDescription() {
        return json.optString("description");
    }

    public static final class d {
        public final c b;

        d(JSONObject offer) throws JSONException {
            b = new c(offer.getJSONArray("pricingPhases"));
        }
    }

    public static final class c {
        public final List<b> a = new ArrayList<>();

        c(JSONArray phases) throws JSONException {
            for (int i = 0; i < phases.length(); i++) {
                a.add(new b(phases.getJSONObject(i)));
            }
        }
    }

    public static final class b {
        public final long b;
        private final String formattedPrice;

        b(JSONObject phase) {
            b = phase.optLong("priceAmountMicros");
            formattedPrice = phase.optString("formattedPrice");
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}
