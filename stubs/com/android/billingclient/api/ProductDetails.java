/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), which is not served here.
 * Only the members the app calls, under their real names. Billing is unavailable: the client never
 * connects, nothing can be bought and no purchase is ever owned, so the app always sees "unpaid".
 */
package com.android.billingclient.api;

import java.util.List;

/**
 * A product of the store. The stand-in finds none, so no instance is ever handed out.
 */
public final class ProductDetails {

    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    ProductDetails(List<SubscriptionOfferDetails> subscriptionOfferDetails) {
        this.subscriptionOfferDetails = subscriptionOfferDetails;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    public static final class SubscriptionOfferDetails {

        private final String offerToken;

        SubscriptionOfferDetails(String offerToken) {
            this.offerToken = offerToken;
        }

        public String getOfferToken() {
            return offerToken;
        }
    }
}
