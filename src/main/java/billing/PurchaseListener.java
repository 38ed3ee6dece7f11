/*
 * Hears whether a purchase was acknowledged or consumed; the failure carries no result.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

/** A purchase acknowledged to the store, or not. */
public interface PurchaseListener {
    void onAcknowledged(Purchase purchase, BillingResult result);

    void onAcknowledgeFailed();
}
