package com.android.billingclient.api;

/** Stand-in for a Play Billing product's details, SkuDetails form (see BillingClient). */
public final class SkuDetails {
    private final String sku;
    private final String type;

    SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        // Returns the SKU, not the product's title as Play Billing does.
        return sku;
    }

    public String getPrice() {
        return BillingClient.PRICE;
    }
}
