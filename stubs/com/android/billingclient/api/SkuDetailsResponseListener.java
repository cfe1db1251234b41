// Stand-in for Play Billing's SkuDetailsResponseListener, under the short name the caller uses.
package m.c.a.a;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface i_2 {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
