/*
 * Receives product details for a subscription, together with the store's result.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

import java.util.List;

/** A subscription's details, for its prices. */
public interface ProductDetailsListener {
    void onProductDetails(BillingResult result, List<ProductDetails> details);
}
