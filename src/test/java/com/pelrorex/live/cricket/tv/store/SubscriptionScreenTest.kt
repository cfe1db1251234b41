/*
 * Checks that both subscription screens list the app's subs products highest price first and close
 * on back. The phone screen reads ProductDetails from BillingClient.availableProducts, and the
 * older one reads SkuDetails from BillingClient.availableSkus. Those static lists feed every
 * screen built in the process, so they are emptied after each test.
 */
package com.pelrorex.live.cricket.tv.store

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.ProductDetails
import com.pelrorex.live.cricket.tv.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.pelrorex.live.cricket.tv.activities.SubscriptionScreen as OlderSubscriptionScreen
import com.pelrorex.live.cricket.tv.ui.app.activities.SubscriptionScreen as PhoneSubscriptionScreen

@RunWith(RobolectricTestRunner::class)
class SubscriptionScreenTest {
    /** The store's prices of the app's own "subs" products (BillingManager.productIdsByType). */
    private val prices = mapOf("subs_weekly" to 100L, "subs_yearly" to 900L, "subs_monthly" to 300L)

    @After
    fun clear() {
        BillingClient.availableProducts.clear()
        BillingClient.availableSkus.clear()
    }

    private fun titles(list: RecyclerView): List<String> {
        // Measures and lays out the list in a 2000-pixel square so its rows exist as children;
        // titles come only from rows that were laid out.
        val spec = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY)
        list.measure(spec, spec)
        list.layout(0, 0, 2000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.package_title)!!.text.toString() }
    }

    @Test
    fun phoneScreenListsProductsHighestPriceFirstAndBackFinishes() {
        // Each product's title is its id, and its price sits in the first pricing phase of its
        // first offer.
        prices.forEach { (id, micros) ->
            BillingClient.availableProducts.add(ProductDetails("""{"productId":"$id","type":"subs","title":"$id",
                "subscriptionOfferDetails":[{"pricingPhases":[{"priceAmountMicros":$micros,"formattedPrice":"$micros"}]}]}"""))
        }
        val screen = Robolectric.buildActivity(PhoneSubscriptionScreen::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("subs_yearly", "subs_monthly", "subs_weekly"), titles(screen.findViewById<RecyclerView>(R.id.recycler_view_packages)!!))
        assertFalse(screen.loadingDialog.isShowing)
        screen.findViewById<View>(R.id.backBtn)!!.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun olderScreenListsSkusHighestPriceFirstOrShowsNoData() {
        // Built before any SKU is added, so the older screen must show no_data and still dismiss
        // its progress dialog.
        val empty = Robolectric.buildActivity(OlderSubscriptionScreen::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.no_data)!!.visibility)
        assertFalse(empty.progressDialog.isShowing)

        prices.forEach { (id, micros) ->
            BillingClient.availableSkus.add(SkuDetails("""{"productId":"$id","type":"subs","title":"$id","price_amount_micros":$micros}"""))
        }
        val screen = Robolectric.buildActivity(OlderSubscriptionScreen::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, screen.findViewById<View>(R.id.no_data)!!.visibility)
        assertEquals(listOf("subs_yearly", "subs_monthly", "subs_weekly"), titles(screen.findViewById<RecyclerView>(R.id.recycler_view_packages)!!))
        assertFalse(screen.progressDialog.isShowing)
        screen.findViewById<View>(R.id.backBtn)!!.performClick()
        assertTrue(screen.isFinishing)
    }
}
