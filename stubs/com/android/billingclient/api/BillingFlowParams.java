package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's purchase-flow parameters (see BillingClient). */
public final class BillingFlowParams {
    final String productId;
    final String productType;

    private BillingFlowParams(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String productId;
        private String productType;

        public Builder setSkuDetails(SkuDetails details) {
            productId = details.getSku();
            productType = details.getType();
            return this;
        }

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) {
            productId = list.get(0).details.getProductId();
            productType = list.get(0).details.getProductType();
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(productId, productType);
        }
    }

    public static final class ProductDetailsParams {
        final ProductDetails details;

        private ProductDetailsParams(ProductDetails details) {
            this.details = details;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private ProductDetails details;

            public Builder setProductDetails(ProductDetails details) {
                this.details = details;
                return this;
            }

            public Builder setOfferToken(String offerToken) {
                return this;
            }

            public ProductDetailsParams build() {
                return new ProductDetailsParams(details);
            }
        }
    }
}
