/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), which is not served here.
 * Only the members the app calls, under their real names. The client connects and lists the
 * products asked for; every purchase is left unpaid (pending) unless a test's own call
 * (BillingClient.setPaid) sets it paid.
 */
package com.android.billingclient.api;

import java.util.List;

/**
 * A purchase made through the stand-in's billing flow: pending (unpaid) until a test sets it paid.
 */
public class Purchase {

    private final String orderId;
    private final List<String> products;
    final String productType;
    final String accountId;
    volatile int purchaseState;
    private final String purchaseToken;
    volatile boolean acknowledged;
    volatile boolean consumed;

    Purchase(String orderId, List<String> products, String productType, String accountId, int purchaseState,
             String purchaseToken, boolean acknowledged) {
        this.orderId = orderId;
        this.products = products;
        this.productType = productType;
        this.accountId = accountId;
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
