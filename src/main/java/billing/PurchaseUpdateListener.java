/*
 * Follows a subscription purchase from its product details to the bought purchases.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.List;

/** A subscription purchase: the product's details, then the purchase or its failure. */
public interface PurchaseUpdateListener {
    void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);

    void onProductDetailsReady(BillingResult result, List<ProductDetails> details);

    /**
     * Hears a failed lookup, a launch that did not open, and a failed or cancelled purchase.
     */
    void onBillingError(BillingResult result);
}
