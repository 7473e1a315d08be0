/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), which is not served here.
 * Only the members the app calls, under their real names. Billing is unavailable: the client never
 * connects, nothing can be bought and no purchase is ever owned, so the app always sees "unpaid".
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
            return new QueryPurchasesParams(productType);
        }
    }
}
