package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/** Stand-in for a Play Billing purchase (see BillingClient). */
public final class Purchase {
    private final String productId;
    private final String type;
    private final String purchaseToken;
    private final long purchaseTime;

    Purchase(String productId, String type, String purchaseToken, long purchaseTime) {
        this.productId = productId;
        this.type = type;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    String getType() {
        return type;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    /** 1: purchased. */
    public int getPurchaseState() {
        // Fixed at purchased here; Play Billing reports each purchase's own state, which may be
        // pending.
        return 1;
    }
}
