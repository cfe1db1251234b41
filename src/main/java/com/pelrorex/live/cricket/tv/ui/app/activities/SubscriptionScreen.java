/*
 * Shows a subscription-package screen. onCreate inflates the layout, builds a BillingManager with
 * this activity as its callback, wires the back button and shows a blocking loading dialog. When
 * the manager calls onBillingReset, the dialog is shown again, the package list is emptied and the
 * subscription products are queried again; onRetry only queries. queryPackages hands a fresh
 * ProductsListener and record list to a SkuQueryTask run by the manager, so billingManager must be
 * set in onCreate before either callback arrives. Two comparators sort products by the price of
 * their first offer and purchase records by time, both descending.
 */
package com.pelrorex.live.cricket.tv.ui.app.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProductDetails;

import com.pelrorex.live.cricket.tv.R;
import com.pelrorex.live.cricket.tv.billing.BackButtonListener;
import com.pelrorex.live.cricket.tv.billing.BillingCallback;
import com.pelrorex.live.cricket.tv.billing.BillingClientWrapper;
import com.pelrorex.live.cricket.tv.billing.BillingManager;
import com.pelrorex.live.cricket.tv.billing.ProductsListener;
import com.pelrorex.live.cricket.tv.billing.PurchaseRecord;
import com.pelrorex.live.cricket.tv.billing.RetryListener;
import com.pelrorex.live.cricket.tv.billing.SkuQueryTask;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class SubscriptionScreen extends AppCompatActivity implements BillingCallback, RetryListener {
    public BillingManager billingManager;
    public BillingClientWrapper billingClient;
    /**
     * Created once in the constructor and never reassigned, so onBillingReset can empty it in
     * place.
     */
    public final ArrayList packages;
    public ProgressDialog loadingDialog;
    public TextView noDataView;
    public ImageView backButton;
    public RecyclerView productList;

    public static final int NO_FLAGS = 0;
    public SubscriptionScreen() {
        packages = new ArrayList();
    }

    public final void dismissLoading() {
        // Skips the dismissal while the activity is finishing, because its window may already be
        // going away.
        if (isFinishing()) {
            return;
        }

        // loadingDialog stays null if showLoading failed before assigning it, hence the null
        // check.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public final void queryPackages() {
        // Each query gets its own empty record list, shared only with the listener created for
        // that query.
        final ArrayList purchaseRecords = new ArrayList<>();
        final ProductsListener callback =
                new ProductsListener(this, purchaseRecords);
        // Query the subscription products configured for the "subs" type
        List<String> productIds = BillingManager.productIdsByType.get("subs");
        BillingManager manager = billingManager;
        // Clears earlier results so that a repeated query starts from an empty product list.
        manager.queriedProducts.clear();
        manager.executeRequest(new SkuQueryTask(manager, productIds, "subs", callback));
    }

    public final void showLoading() {
        try {
            // The dialog shows an indeterminate spinner, and the two calls after it make it
            // impossible for the user to dismiss.
            this.loadingDialog = ProgressDialog.show(this, "Getting Packages!", "Please Wait", true);
            this.loadingDialog.setCancelable(false);
            this.loadingDialog.setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            Log.d("Exception", "" + e.getMessage());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_screen);
        billingManager = new BillingManager(this, this);
        backButton = findViewById(R.id.backBtn);
        noDataView = findViewById(R.id.no_data);

        // The lambda below replaces this listener on the same view, so tapping back simply
        // finishes the activity.
        findViewById(R.id.backBtn).setOnClickListener(new BackButtonListener(this, 1));

        backButton.setOnClickListener((View v) -> {
            finish();
        });
        showLoading();
    }

    @Override
    public final void onBillingReset() {
        showLoading();
        // The field is final and set in the constructor, so this check always passes.
        if (packages != null) {
            packages.clear();
        }
        queryPackages();
    }


    @Override
    public final void onRetry() {
        queryPackages();
    }

    public static final class ProductDetailsComparator implements Comparator<ProductDetails> {
        @Override
        public final int compare(ProductDetails product, ProductDetails other) {
            List<ProductDetails.SubscriptionOfferDetails> offerDetails1 = product.getSubscriptionOfferDetails();
            List<ProductDetails.SubscriptionOfferDetails> offerDetails2 = other.getSubscriptionOfferDetails();
            long priceValue1 = offerDetails1 != null ?
                    offerDetails1.get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() : 0L;

            long priceValue2 = offerDetails2 != null ?
                    offerDetails2.get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() : 0L;

            // Arguments are swapped, so higher values sort first: 500 and 300 give 500 before 300.
            // A product without subscription offers counts as 0, and only the first entry of each list is read.
            return Long.compare(priceValue2, priceValue1);
        }
    }

    /**
     * Sorts the newest purchase first: times of 2000 and 1000 give 2000 before 1000.
     */
    public static final class PurchaseTimeComparator implements Comparator<PurchaseRecord> {
        @Override
        public final int compare(PurchaseRecord purchase, PurchaseRecord purchase2) {
            return Long.compare(purchase2.purchaseTime, purchase.purchaseTime);
        }
    }
    }
