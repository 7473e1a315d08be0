/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), which is not served here.
 * Only the members the app calls, under their real names. The client connects and lists the
 * products asked for; every purchase is left unpaid (pending) unless a test's own call
 * (BillingClient.setPaid) sets it paid.
 */
package com.android.billingclient.api;

public final class ConsumeParams {

    final String purchaseToken;

    private ConsumeParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String purchaseToken;

        private Builder() {
        }

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public ConsumeParams build() {
            // No check here; the library's build throws IllegalArgumentException when no purchase
            // token was set.
            return new ConsumeParams(purchaseToken);
        }
    }
}
