package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's purchase-flow parameters (see BillingClient). */
public final class BillingFlowParams {
    final String productId;
    final String productType;
    final String offerToken;

    private BillingFlowParams(String productId, String productType, String offerToken) {
        this.productId = productId;
        this.productType = productType;
        this.offerToken = offerToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String productId;
        private String productType;
        private String offerToken;

        public Builder setSkuDetails(SkuDetails details) {
            productId = details.getSku();
            productType = details.getType();
            return this;
        }

        /**
         * Only the first entry of the list is read; Play Billing keeps the whole list.
         */
        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) {
            productId = list.get(0).details.getProductId();
            productType = list.get(0).details.getProductType();
            offerToken = list.get(0).offerToken;
            return this;
        }

        /**
         * Nothing is checked here; Play Billing's build() throws when no product details are
         * given.
         */
        public BillingFlowParams build() {
            return new BillingFlowParams(productId, productType, offerToken);
        }
    }

    public static final class ProductDetailsParams {
        final ProductDetails details;
        final String offerToken;

        private ProductDetailsParams(ProductDetails details, String offerToken) {
            this.details = details;
            this.offerToken = offerToken;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private ProductDetails details;
            private String offerToken;

            public Builder setProductDetails(ProductDetails details) {
                this.details = details;
                return this;
            }

            public Builder setOfferToken(String offerToken) {
                this.offerToken = offerToken;
                return this;
            }

            public ProductDetailsParams build() {
                return new ProductDetailsParams(details, offerToken);
            }
        }
    }
}
