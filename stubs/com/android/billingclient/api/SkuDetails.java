// Stand-in for Play Billing's SkuDetails, under the short names the callers use:
// b is the JSON the details are read from, a() the price in micros, b() the SKU id, c() its type.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final JSONObject b;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.b = new JSONObject(jsonSkuDetails);
    }

    public long a() {
        return b.optLong("price_amount_micros");
    }

    public String b() {
        return b.optString("productId");
    }

    public String c() {
        return b.optString("type");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + b;
    }
}
