/*
 * Shows the user's subscription products from the billing library as a price-ordered list.
 * onCreate creates a BillingManager with this activity as its callback and puts up a
 * non-cancelable progress dialog. onBillingReady, the BillingReadyCallback hook, starts
 * loadSubscriptions, which queues a "subs" SkuQueryTask. The query's listener fills the
 * skuDetailsList field, builds the RecyclerView or shows the no-data text, and dismisses the
 * dialog. onRetry repeats this path after clearing the list.
 */
package com.pelrorex.live.cricket.tv.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.pelrorex.live.cricket.tv.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.SkuDetailsResponseListener;
import com.pelrorex.live.cricket.tv.billing.BillingManager;
import com.pelrorex.live.cricket.tv.billing.BillingReadyCallback;
import com.pelrorex.live.cricket.tv.billing.PackageItem;
import com.pelrorex.live.cricket.tv.billing.PackagesAdapter;
import com.pelrorex.live.cricket.tv.billing.RetryCallback;
import com.pelrorex.live.cricket.tv.billing.SkuQueryTask;
import com.pelrorex.live.cricket.tv.listeners.BackClickListener;

public class SubscriptionScreen extends AppCompatActivity implements BillingReadyCallback, RetryCallback {

    /**
     * Grows across query results and is never replaced; onRetry clears it before a new query so a
     * reload does not keep earlier entries.
     */
    public final List<SkuDetails> skuDetailsList = new ArrayList<>();
    public BillingManager billingManager;
    public ImageView backImage, backButton;
    public RecyclerView packagesList;
    public RecyclerView.Adapter packagesAdapter;
    public TextView noDataText;
    public ProgressDialog progressDialog;

    @Override
    public void onBillingReady() {
        loadSubscriptions();
    }

    /**
     * Each call builds a new packageItems list, so rows from an earlier call never reach the new
     * adapter.
     */
    public void loadSubscriptions() {
        List<PackageItem> packageItems = new ArrayList<>();
        // The lambda's skuDetailsList parameter shadows the field, which is why the field is
        // reached through SubscriptionScreen.this below.
        SkuDetailsResponseListener skuDetailsListener = (billingResult, skuDetailsList) -> {
            // Results are handled only when the response is OK and the list is non-null; otherwise nothing
            // changes and the non-cancelable progress dialog stays on screen.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                Log.d("Remove_ads", skuDetailsList + "");
                // Sorts highest price first: items at 4990000 and 990000 micros come out as 4.99
                // then 0.99.
                Collections.sort(skuDetailsList, new SkuPriceComparator());
                for (SkuDetails skuDetails : skuDetailsList) {
                    packageItems.add(new PackageItem(skuDetails.getSku(), skuDetails.getTitle(), skuDetails.getPrice(), skuDetails.getDescription(), skuDetails.getType(), skuDetails.getPriceAmountMicros()));
                    SubscriptionScreen.this.skuDetailsList.add(skuDetails);
                }
                if (packageItems.size() != 0) {
                    noDataText.setVisibility(View.GONE);
                    // Sorts again by priceAmount, which is filled from getPriceAmountMicros, so
                    // the order matches the SkuDetails sort above.
                    Collections.sort(packageItems, new PackageComparator());
                    createRecycler(packageItems);
                } else {
                    noDataText.setVisibility(View.VISIBLE);
                }
                // The dialog is dismissed only on an OK response, on both the empty and non-empty
                // paths; the isShowing check avoids dismissing one that is not on screen.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        };
        // Fails fast with a NullPointerException if the manager has not been created yet; onCreate
        // sets it before any load.
        Objects.requireNonNull(billingManager);
        // The same "subs" key picks the product ids here and is passed as the query type.
        List<String> productIds = BillingManager.productIdsByType.get("subs");
        billingManager.executeRequest(new SkuQueryTask(billingManager, productIds, "subs", skuDetailsListener));
    }

    /**
     * Each successful load creates a new adapter and sets it on the RecyclerView, replacing the
     * previous list contents.
     */
    private void createRecycler(List<PackageItem> data) {
        packagesList = findViewById(R.id.recycler_view_packages);
        LinearLayoutManager recyclerLayout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        packagesList.setLayoutManager(recyclerLayout);
        packagesAdapter = new PackagesAdapter(this, data, this);
        packagesList.setAdapter(packagesAdapter);
    }

    public void showProgressDialog() {
        try {
            // The dialog is indeterminate; if showing it throws, the exception is only logged and
            // progressDialog keeps its previous value, possibly null.
            progressDialog = ProgressDialog.show(this, "Getting Packages!", "Please Wait", true);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            Log.d("Exception", "" + e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_screen);
        // The manager receives this activity as its ready callback, and its presence is checked by
        // loadSubscriptions.
        billingManager = new BillingManager(this, this);
        backButton = findViewById(R.id.backBtn);
        noDataText = findViewById(R.id.no_data);
        backImage = findViewById(R.id.backBtn);
        backImage.setOnClickListener(new BackClickListener(SubscriptionScreen.this));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubscriptionScreen.this.onBackPressed();
            }
        });
        // The dialog is shown last, after the views and click handlers are in place.
        showProgressDialog();
    }

    @Override
    public void onRetry() {
        showProgressDialog();
        if (skuDetailsList != null) {
            skuDetailsList.clear();
        }
        loadSubscriptions();
    }

    public class PackageComparator implements Comparator<PackageItem> {
        // Comparator interface requires defining compare method.
        public int compare(PackageItem a, PackageItem b) {
            // b is compared before a, so larger amounts sort first.
            return Long.compare(b.priceAmount, a.priceAmount);
        }
    }

    public class SkuPriceComparator implements Comparator<SkuDetails> {
        // Comparator interface requires defining compare method.
        public int compare(SkuDetails a, SkuDetails b) {
            // Descending order by price, largest first.
            return Long.compare(b.getPriceAmountMicros(), a.getPriceAmountMicros());
        }
    }
}
