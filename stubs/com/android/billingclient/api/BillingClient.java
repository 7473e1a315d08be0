/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), which is not served here.
 * Only the members the app calls, under their real names. Billing is unavailable: the client never
 * connects, nothing can be bought and no purchase is ever owned, so the app always sees "unpaid".
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

/**
 * Every call answers BILLING_UNAVAILABLE (response code 3). Listeners are called on the main
 * thread, as the real library does.
 */
public class BillingClient {

    /** Response code of the real library for "billing is not available on this device". */
    private static final int BILLING_UNAVAILABLE = 3;

    private static final String UNAVAILABLE_MESSAGE = "Google Play Billing is not available";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final PurchasesUpdatedListener purchasesUpdatedListener;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private static BillingResult unavailable() {
        return new BillingResult(BILLING_UNAVAILABLE, UNAVAILABLE_MESSAGE);
    }

    /**
     * Never connected.
     */
    public boolean isReady() {
        return false;
    }

    public void startConnection(final BillingClientStateListener listener) {
        mainHandler.post(() -> listener.onBillingSetupFinished(unavailable()));
    }

    /**
     * There is no connection to close.
     */
    public void endConnection() {
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
        mainHandler.post(() -> listener.onProductDetailsResponse(unavailable(),
                new QueryProductDetailsResult(Collections.<ProductDetails>emptyList())));
    }

    /**
     * The purchase screen cannot open; purchasesUpdatedListener is never called.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return unavailable();
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener listener) {
        mainHandler.post(() -> listener.onQueryPurchasesResponse(unavailable(), Collections.<Purchase>emptyList()));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(unavailable()));
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener listener) {
        mainHandler.post(() -> listener.onConsumeResponse(unavailable(), params.purchaseToken));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
