/*
 * Wraps one BillingClient for in-app products and subscriptions, connecting at construction and
 * again before any call made while it is not ready. Each purchase flow stores its listener in one
 * of two fields and clears the other, so onPurchasesUpdated reports the outcome to the listener of
 * the flow started last. Lookups, acknowledgements, consumptions and purchase queries report
 * through listeners given per call. Connection setup errors go to the listener given at
 * construction.
 */
package billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.Collections;
import java.util.List;

/**
 * The app's purchases through Google Play Billing: in-app products (pro, the kundali PDF) and the
 * pro subscription. Each purchase flow reports to the listener that started it.
 */
public class BillingManager implements PurchasesUpdatedListener {

    private final BillingClient billingClient;
    private final BillingMessageListener messageListener;
    /**
     * Set by the SKU-based flow, and cleared by the product-based flow and by release.
     */
    private SkuDetailsListener skuDetailsListener;
    /**
     * Set by the product-based flow, and cleared by the SKU-based flow and by release.
     */
    private PurchaseUpdateListener purchaseUpdateListener;

    public BillingManager(Context context, BillingMessageListener messageListener) {
        this.messageListener = messageListener;
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
        // Connects right away with no follow-up task; later calls that find the client not ready
        // reconnect on their own.
        startConnection(null);
    }

    public BillingClient getBillingClient() {
        return billingClient;
    }

    /** Connects to the store, then runs onReady (if any). */
    public void startConnection(Runnable onReady) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (onReady != null) onReady.run();
                } else {
                    // On a failed setup, onReady never runs, and only the constructor's listener
                    // hears of it.
                    error(messageListener, result);
                }
            }

            // Nothing reconnects here; the next call through whenReady sees isReady false and
            // starts a new connection.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * The two launch methods bypass this, so they need an already connected client.
     */
    private void whenReady(Runnable task) {
        if (billingClient.isReady()) {
            task.run();
        } else {
            startConnection(task);
        }
    }

    private static void error(BillingMessageListener listener, BillingResult result) {
        if (listener != null) {
            // The response code is passed as text, and a null listener makes this a no-op.
            listener.onError(String.valueOf(result.getResponseCode()), result.getDebugMessage());
        }
    }

    public void querySkuDetails(String type, SkuDetailsListener listener, BillingMessageListener messages, List<String> skus) {
        // Set before the lookup, though the lookup result goes straight to the listener argument.
        skuDetailsListener = listener;
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skus).setType(type).build();
        whenReady(() -> billingClient.querySkuDetailsAsync(params, (result, details) -> {
            // An OK result with no details is treated as an error.
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && !details.isEmpty()) {
                if (listener != null) listener.onSkuDetailsReceived(result, details);
            } else {
                error(messages, result);
            }
        }));
    }

    public void launchPurchaseFlow(Activity activity, SkuDetails details, SkuDetailsListener listener) {
        skuDetailsListener = listener;
        // Cleared so that the purchase outcome reaches only this flow's listener.
        purchaseUpdateListener = null;
        BillingResult result = billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details).build());
        // A non-OK result means the store screen did not open. When it does open, the outcome
        // arrives later in onPurchasesUpdated.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK && listener != null) {
            listener.onPurchaseFailure(result);
        }
    }

    /** Looks up a subscription product, then hands its details to the listener to start the flow. */
    public void purchaseProduct(PurchaseUpdateListener listener, BillingMessageListener messages, String productId) {
        purchaseUpdateListener = listener;
        // Cleared so that a later onPurchasesUpdated reaches only this listener, which must be
        // non-null because it is called unchecked.
        skuDetailsListener = null;
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(Collections.singletonList(
                QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(BillingClient.ProductType.SUBS).build())).build();
        whenReady(() -> billingClient.queryProductDetailsAsync(params, (result, details) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && !details.isEmpty()) {
                listener.onProductDetailsReady(result, details);
            } else {
                // Both the listener and the message listener hear of a failed lookup.
                listener.onBillingError(result);
                error(messages, result);
            }
        }));
    }

    public void launchBillingFlow(Activity activity, ProductDetails details, PurchaseUpdateListener listener, int offerIndex) {
        purchaseUpdateListener = listener;
        skuDetailsListener = null;
        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
        BillingFlowParams.ProductDetailsParams.Builder product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details);
        if (offers != null && !offers.isEmpty()) {
            // Clamps the index into the offer list: with three offers, 5 picks index 2 and -1
            // picks index 0. With no offers, no token is set.
            product.setOfferToken(offers.get(Math.max(0, Math.min(offerIndex, offers.size() - 1))).getOfferToken());
        }
        BillingResult result = billingClient.launchBillingFlow(activity,
                BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(product.build())).build());
        // Only the launch itself is checked here; the purchase result comes through
        // onPurchasesUpdated.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            listener.onBillingError(result);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // Success needs a non-empty list, so an OK result with no purchases falls through to the
        // failure path below.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null && !purchases.isEmpty()) {
            if (skuDetailsListener != null) skuDetailsListener.onPurchaseSuccess(result, purchases);
            if (purchaseUpdateListener != null) purchaseUpdateListener.onPurchasesUpdated(result, purchases);
            return;
        }
        // A cancel sends the "UserCancelled" message and then also triggers the failure callbacks
        // below.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED && messageListener != null) {
            messageListener.onMessage("UserCancelled");
        }
        if (skuDetailsListener != null) skuDetailsListener.onPurchaseFailure(result);
        if (purchaseUpdateListener != null) purchaseUpdateListener.onBillingError(result);
    }

    public void acknowledgePurchase(Purchase purchase, PurchaseListener listener) {
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        whenReady(() -> billingClient.acknowledgePurchase(params, result -> {
            // A null listener is allowed here, unlike in consumePurchase.
            if (listener == null) return;
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                listener.onAcknowledged(purchase, result);
            } else {
                listener.onAcknowledgeFailed();
            }
        }));
    }

    /** Uses up an in-app purchase (which acknowledges it), so that it can be bought again. */
    public void consumePurchase(Purchase purchase, PurchaseListener listener) {
        ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        whenReady(() -> billingClient.consumeAsync(params, (result, token) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                // A successful consumption is reported through onAcknowledged, the same as an
                // acknowledgement.
                listener.onAcknowledged(purchase, result);
            } else {
                listener.onAcknowledgeFailed();
            }
        }));
    }

    /** The purchases owned of a type: "inapp" (restores pro bought once) or "subs". */
    public void queryPurchases(String type, PurchaseHistoryListener listener, BillingMessageListener messages) {
        whenReady(() -> billingClient.queryPurchasesAsync(type, (result, purchases) -> {
            // The list is passed on as given, whether empty or not.
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                listener.onPurchasesQueried(type, purchases);
            } else {
                error(messages, result);
            }
        }));
    }

    public void release() {
        // Clearing both listeners means any later purchase update reaches neither of them.
        billingClient.endConnection();
        skuDetailsListener = null;
        purchaseUpdateListener = null;
    }
}
