/*
 * Receives the owned purchases of one product type after a successful query.
 */
package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

/** The purchases the user owns, of one type ("inapp" or "subs"). */
public interface PurchaseHistoryListener {
    void onPurchasesQueried(String type, List<Purchase> purchases);
}
