/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), which is not served here.
 * Only the members the app calls, under their real names. The client connects and lists the
 * products asked for; every purchase is left unpaid (pending) unless a test's own call
 * (BillingClient.setPaid) sets it paid.
 */
package com.android.billingclient.api;

import java.util.List;

public final class BillingFlowParams {

    final String obfuscatedAccountId;
    final List<ProductDetailsParams> productDetailsParamsList;

    private BillingFlowParams(String obfuscatedAccountId, List<ProductDetailsParams> productDetailsParamsList) {
        this.obfuscatedAccountId = obfuscatedAccountId;
        this.productDetailsParamsList = productDetailsParamsList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String obfuscatedAccountId;
        private List<ProductDetailsParams> productDetailsParamsList;

        private Builder() {
        }

        public Builder setObfuscatedAccountId(String obfuscatedAccountId) {
            this.obfuscatedAccountId = obfuscatedAccountId;
            return this;
        }

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> productDetailsParamsList) {
            this.productDetailsParamsList = productDetailsParamsList;
            return this;
        }

        public BillingFlowParams build() {
            // No check here, unlike the real build, which throws when no product details are
            // given; launchBillingFlow returns DEVELOPER_ERROR for that case instead.
            return new BillingFlowParams(obfuscatedAccountId, productDetailsParamsList);
        }
    }

    public static final class ProductDetailsParams {
        final ProductDetails productDetails;
        final String offerToken;

        private ProductDetailsParams(ProductDetails productDetails, String offerToken) {
            this.productDetails = productDetails;
            this.offerToken = offerToken;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private ProductDetails productDetails;
            private String offerToken;

            private Builder() {
            }

            public Builder setProductDetails(ProductDetails productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            public Builder setOfferToken(String offerToken) {
                this.offerToken = offerToken;
                return this;
            }

            public ProductDetailsParams build() {
                // Builds without checks, unlike the real library, which requires product details
                // and, for a subscription, an offer token.
                return new ProductDetailsParams(productDetails, offerToken);
            }
        }
    }
}
