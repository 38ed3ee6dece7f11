/*
 * Follows an in-app purchase from its product details to the bought purchases.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

/** An in-app purchase: the product's details, then the purchase or its failure. */
public interface SkuDetailsListener {
    void onPurchaseSuccess(BillingResult result, List<Purchase> purchases);

    /**
     * Hears both a launch that did not open and a failed or cancelled purchase.
     */
    void onPurchaseFailure(BillingResult result);

    void onSkuDetailsReceived(BillingResult result, List<SkuDetails> details);
}
