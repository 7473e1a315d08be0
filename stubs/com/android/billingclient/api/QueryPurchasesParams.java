/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), which is not served here.
 * Only the members the app calls, under their real names. The client connects and lists the
 * products asked for; every purchase is left unpaid (pending) unless a test's own call
 * (BillingClient.setPaid) sets it paid.
 */
package com.android.billingclient.api;

public final class QueryPurchasesParams {

    final String productType;

    private QueryPurchasesParams(String productType) {
        this.productType = productType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String productType;

        private Builder() {
        }

        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        public QueryPurchasesParams build() {
            // No check here; the library's build throws IllegalArgumentException when no product
            // type was set.
            return new QueryPurchasesParams(productType);
        }
    }
}
