package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/** Stand-in for a Play Billing purchase (see BillingClient). */
public final class Purchase {
    private final String productId;
    private final String type;
    private final String purchaseToken;
    private final long purchaseTime;
    boolean acknowledged;

    Purchase(String productId, String type, String purchaseToken, long purchaseTime) {
        this.productId = productId;
        this.type = type;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public List<String> getSkus() {
        return getProducts();
    }

    String getType() {
        return type;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getOrderId() {
        return "GPA." + purchaseToken.substring(0, 8);
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    /** 1: purchased. */
    public int getPurchaseState() {
        return 1;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
