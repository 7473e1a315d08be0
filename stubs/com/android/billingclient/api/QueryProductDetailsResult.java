/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), which is not served here.
 * Only the members the app calls, under their real names. Billing is unavailable: the client never
 * connects, nothing can be bought and no purchase is ever owned, so the app always sees "unpaid".
 */
package com.android.billingclient.api;

import java.util.List;

/**
 * Products found by queryProductDetailsAsync.
 */
public final class QueryProductDetailsResult {

    private final List<ProductDetails> productDetailsList;

    QueryProductDetailsResult(List<ProductDetails> productDetailsList) {
        this.productDetailsList = productDetailsList;
    }

    public List<ProductDetails> getProductDetailsList() {
        return productDetailsList;
    }
}
