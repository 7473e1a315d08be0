/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), which is not served here.
 * Only the members the app calls, under their real names. Billing is unavailable: the client never
 * connects, nothing can be bought and no purchase is ever owned, so the app always sees "unpaid".
 */
package com.android.billingclient.api;

import java.util.List;

/**
 * A purchase owned by the user. The stand-in never has one, so no instance is ever handed out.
 */
public class Purchase {

    private final String orderId;
    private final List<String> products;
    private final int purchaseState;
    private final String purchaseToken;
    private final boolean acknowledged;

    Purchase(String orderId, List<String> products, int purchaseState, String purchaseToken, boolean acknowledged) {
        this.orderId = orderId;
        this.products = products;
        this.purchaseState = purchaseState;
        this.purchaseToken = purchaseToken;
        this.acknowledged = acknowledged;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<String> getProducts() {
        return products;
    }

    /**
     * 0 unspecified, 1 purchased, 2 pending.
     */
    public int getPurchaseState() {
        return purchaseState;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
