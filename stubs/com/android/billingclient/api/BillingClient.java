package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the Google Play Billing client (the store is not on this machine). It answers
 * unpaid: every product can be looked up (at one placeholder price; a subscription's offers at
 * their own, see ProductDetails), but a purchase flow ends as cancelled by the user, and no
 * purchase is owned, unless a test has called {@link #approvePurchase(String)} for that product:
 * then the flow completes and the purchase is owned from then on (until it is consumed). Answers
 * arrive on the main thread, as the library delivers them.
 */
public final class BillingClient {
    static final String PRICE = "₹99.00";
    private static final Set<String> approved = new HashSet<>();
    private static final List<Purchase> owned = new ArrayList<>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    /**
     * For tests: the user pays for this product in the next purchase flow (the store's answer); given
     * a subscription offer's token (see ProductDetails), only for that offer.
     */
    public static synchronized void approvePurchase(String productId) {
        approved.add(productId);
    }

    /** For tests: the store forgets all approvals and purchases. */
    public static synchronized void reset() {
        approved.clear();
        owned.clear();
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing in this stub; in Play Billing, build() fails when pending purchases are not
         * enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            // A null listener is accepted here; Play Billing's build() throws
            // IllegalArgumentException.
            return new BillingClient(listener);
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    public void startConnection(BillingClientStateListener listener) {
        // Setup always succeeds and never binds a service, so onBillingServiceDisconnected is
        // never called.
        ready = true;
        post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    private BillingResult notReady() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected");
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) details.add(new SkuDetails(sku, params.type));
        BillingResult r = ready ? result(BillingResponseCode.OK, "") : notReady();
        post(() -> listener.onSkuDetailsResponse(r, ready ? details : new ArrayList<>()));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.products) details.add(new ProductDetails(p.productId, p.productType));
        BillingResult r = ready ? result(BillingResponseCode.OK, "") : notReady();
        post(() -> listener.onProductDetailsResponse(r, ready ? details : new ArrayList<>()));
    }

    /**
     * The activity is ignored and no purchase screen is shown; the result depends only on
     * approvePurchase.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return notReady();
        Purchase purchase;
        synchronized (BillingClient.class) {
            for (Purchase p : owned) {
                if (p.getProducts().contains(params.productId)) {
                    post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item already owned"), null));
                    return result(BillingResponseCode.OK, "");
                }
            }
            purchase = approved.remove(params.productId) || approved.remove(params.offerToken)
                    ? new Purchase(params.productId, params.productType, UUID.randomUUID().toString(), System.currentTimeMillis())
                    : null;
            if (purchase != null) owned.add(purchase);
        }
        List<Purchase> bought = new ArrayList<>();
        if (purchase != null) bought.add(purchase);
        post(() -> purchasesUpdatedListener.onPurchasesUpdated(purchase != null
                ? result(BillingResponseCode.OK, "") : result(BillingResponseCode.USER_CANCELED, "User canceled"),
                purchase != null ? bought : null));
        return result(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (BillingClient.class) {
            for (Purchase p : owned) {
                if (p.getPurchaseToken().equals(params.purchaseToken)) {
                    code = BillingResponseCode.OK;
                }
            }
        }
        BillingResult r = ready ? result(code, "") : notReady();
        post(() -> listener.onAcknowledgePurchaseResponse(r));
    }

    /** Uses up an owned in-app purchase (acknowledging it), so that its product can be bought again. */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (BillingClient.class) {
            // The owned purchase is removed only while connected, so a consume made before
            // startConnection leaves it owned.
            if (ready && owned.removeIf(p -> p.getPurchaseToken().equals(params.purchaseToken))) {
                code = BillingResponseCode.OK;
            }
        }
        BillingResult r = ready ? result(code, "") : notReady();
        post(() -> listener.onConsumeResponse(r, params.purchaseToken));
    }

    public void queryPurchasesAsync(String type, PurchasesResponseListener listener) {
        List<Purchase> list = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (Purchase p : owned) if (p.getType().equals(type)) list.add(p);
        }
        BillingResult r = ready ? result(BillingResponseCode.OK, "") : notReady();
        post(() -> listener.onQueryPurchasesResponse(r, ready ? list : new ArrayList<>()));
    }
}
