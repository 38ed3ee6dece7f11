package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for a Play Billing product's details, ProductDetails form (see BillingClient): a
 * subscription has three offers, its 1-, 3- and 6-month plans in that order, each with one pricing
 * phase at a price of its own. An offer's token is the product's id and its plan
 * ("premium.offer:3month").
 */
public final class ProductDetails {
    private static final String[][] PLANS = {{"1month", "₹49.00"}, {"3month", "₹129.00"}, {"6month", "₹179.00"}};

    private final String productId;
    private final String productType;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        if (!BillingClient.ProductType.SUBS.equals(productType)) {
            return null;
        }
        List<SubscriptionOfferDetails> offers = new ArrayList<>();
        // The offers are the same three for every subscription id, rather than coming from the
        // store.
        for (String[] plan : PLANS) {
            offers.add(new SubscriptionOfferDetails(productId + ":" + plan[0], plan[1]));
        }
        return offers;
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final String price;

        SubscriptionOfferDetails(String offerToken, String price) {
            this.offerToken = offerToken;
            this.price = price;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return new PricingPhases(price);
        }
    }

    public static final class PricingPhases {
        private final String price;

        PricingPhases(String price) {
            this.price = price;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return Collections.singletonList(new PricingPhase(price));
        }
    }

    public static final class PricingPhase {
        private final String price;

        PricingPhase(String price) {
            this.price = price;
        }

        public String getFormattedPrice() {
            return price;
        }
    }
}
