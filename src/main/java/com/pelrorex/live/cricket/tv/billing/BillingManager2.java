package com.pelrorex.live.cricket.tv.billing;

import android.app.Activity;

public class BillingManager2 extends BillingManager {
    public BillingManager2(Activity activity, BillingCallback callback) {
        super(activity, callback);
    }
}
