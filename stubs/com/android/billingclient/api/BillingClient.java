/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), which is not served here.
 * Only the members the app calls, under their real names. The client connects and lists the
 * products asked for; every purchase is left unpaid (pending) unless a test's own call
 * (BillingClient.setPaid) sets it paid.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The store's purchase records are kept in this process (as Google Play keeps them for the
 * device): a billing flow records a pending purchase and reports it; {@link #setPaid} (a test's
 * own call, standing for the buyer paying) makes it purchased and tells the connected clients.
 * Listeners are called on the main thread, as the real library does.
 */
public class BillingClient {

    private static final int OK = 0;
    private static final int SERVICE_DISCONNECTED = -1;
    private static final int DEVELOPER_ERROR = 5;
    private static final int ITEM_NOT_OWNED = 8;
    /** Purchase states of the real library. */
    private static final int PURCHASED = 1;
    private static final int PENDING = 2;

    /** Every purchase made on this device, oldest first. */
    private static final List<Purchase> PURCHASES = new CopyOnWriteArrayList<>();
    /** Clients connected now; they hear about purchase updates. */
    private static final List<BillingClient> CONNECTED = new CopyOnWriteArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * The context is ignored here; the real builder keeps it to bind to the Play Store service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    /**
     * Sets the newest unpaid purchase of the product paid, as when the buyer completes a pending
     * payment, and reports it to the connected clients. Only a test calls this. Returns the
     * purchase, or null when there is no unpaid purchase of that product.
     */
    public static Purchase setPaid(String productId) {
        for (int i = PURCHASES.size() - 1; i >= 0; i--) {
            Purchase p = PURCHASES.get(i);
            if (p.purchaseState == PENDING && p.getProducts().contains(productId)) {
                p.purchaseState = PURCHASED;
                for (BillingClient client : CONNECTED) {
                    if (client.purchasesUpdatedListener != null) {
                        client.mainHandler.post(() -> client.purchasesUpdatedListener.onPurchasesUpdated(
                                result(OK, ""), Collections.singletonList(p)));
                    }
                }
                return p;
            }
        }
        return null;
    }

    /**
     * The store's record of a purchase token: 1 purchased, 2 pending, 0 unknown. The server
     * replacement reads it where the app's server would ask Google Play about a token.
     */
    public static int purchaseStateOf(String purchaseToken) {
        for (Purchase p : PURCHASES) {
            if (p.getPurchaseToken().equals(purchaseToken)) return p.purchaseState;
        }
        return 0;
    }

    /** Every purchase made so far, oldest first (for tests). */
    public static List<Purchase> purchases() {
        return new ArrayList<>(PURCHASES);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Setup always succeeds here after one post to the main looper, and
     * onBillingServiceDisconnected is never called, whereas the real client binds to the Play
     * Store service and can fail or disconnect.
     */
    public void startConnection(final BillingClientStateListener listener) {
        mainHandler.post(() -> {
            ready = true;
            CONNECTED.add(this);
            listener.onBillingSetupFinished(result(OK, ""));
        });
    }

    public void endConnection() {
        ready = false;
        CONNECTED.remove(this);
    }

    /** Lists each product asked for; a subscription gets one offer. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
        List<ProductDetails> list = new ArrayList<>();
        if (params.productList != null) {
            for (QueryProductDetailsParams.Product p : params.productList) {
                if (p.productId == null || p.productId.isEmpty()) continue;
                List<ProductDetails.SubscriptionOfferDetails> offers = "subs".equals(p.productType)
                        ? Collections.singletonList(new ProductDetails.SubscriptionOfferDetails("offer-" + p.productId)) : null;
                list.add(new ProductDetails(p.productId, p.productType, offers));
            }
        }
        mainHandler.post(() -> listener.onProductDetailsResponse(
                ready ? result(OK, "") : result(SERVICE_DISCONNECTED, "not connected"), new QueryProductDetailsResult(list)));
    }

    /**
     * There is no purchase screen: the purchase is recorded unpaid (pending) and reported as such
     * to this client's listener.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return result(SERVICE_DISCONNECTED, "not connected");
        if (params.productDetailsParamsList == null || params.productDetailsParamsList.isEmpty()
                || params.productDetailsParamsList.get(0).productDetails == null) {
            return result(DEVELOPER_ERROR, "no product");
        }
        ProductDetails details = params.productDetailsParamsList.get(0).productDetails;
        String token = UUID.randomUUID().toString();
        Purchase purchase = new Purchase("GPA." + token.substring(0, 8), Collections.singletonList(details.productId),
                details.productType, params.obfuscatedAccountId, PENDING, token, false);
        PURCHASES.add(purchase);
        if (purchasesUpdatedListener != null) {
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(OK, ""), Collections.singletonList(purchase)));
        }
        return result(OK, "");
    }

    /** The purchases of that type not consumed yet, paid or pending. */
    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener listener) {
        List<Purchase> list = new ArrayList<>();
        for (Purchase p : PURCHASES) {
            if (!p.consumed && (params.productType == null || params.productType.equals(p.productType))) list.add(p);
        }
        mainHandler.post(() -> listener.onQueryPurchasesResponse(
                ready ? result(OK, "") : result(SERVICE_DISCONNECTED, "not connected"), list));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        Purchase p = find(params.purchaseToken);
        boolean ok = p != null && p.purchaseState == PURCHASED;
        if (ok) p.acknowledged = true;
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(ok ? result(OK, "") : result(ITEM_NOT_OWNED, "not paid")));
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener listener) {
        Purchase p = find(params.purchaseToken);
        boolean ok = p != null && p.purchaseState == PURCHASED && !p.consumed;
        if (ok) p.consumed = true;
        mainHandler.post(() -> listener.onConsumeResponse(ok ? result(OK, "") : result(ITEM_NOT_OWNED, "not paid"), params.purchaseToken));
    }

    private static Purchase find(String token) {
        for (Purchase p : PURCHASES) {
            if (p.getPurchaseToken().equals(token)) return p;
        }
        return null;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The params are ignored and the call is not recorded, whereas the real build refuses a
         * client on which pending purchases were never enabled.
         */
        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
