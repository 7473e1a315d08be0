/*
 * Drives a Google Play Billing purchase as a chain of observers on one PayFlowEmitter. Every step
 * receives every PayEvent, ignores events whose state is not its own, and moves the flow on by
 * emitting the next state or a GooglePayError. There are three entry points, each building a
 * different chain: a full purchase (parameter check, client, connection, product details, Play
 * screen, consume or acknowledge, server notification), a lookup of an existing purchase for one
 * product, and an automatic recovery of purchased one-time products. The steps share orderInfo,
 * billingClient, productType and the retry counters, and each flow ends in completeStep or
 * onPayFailed, which call the callbacks and then cleanup. Successful server payloads are also
 * stored encrypted, so checkPaySucceedOrderAsync can resend them in a later run.
 */
package com.evveza.adreader.service.pay.google;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.gson.reflect.TypeToken;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.EmptyTask;
import com.gallatec.coroutine.flow.Flow;
import com.gallatec.coroutine.flow.Observer;
import com.gallatec.coroutine.handler.SchedulerKt;
import com.gallatec.multi.MultiData;
import com.evveza.adreader.R;
import com.evveza.adreader.service.api.PayApi;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.util.AdConfigCipher;
import com.evveza.common.YYLog;
import com.evveza.common.util.LoadingDialogUtil;
import com.evveza.common.util.Util;
import com.evveza.data.conf.VipConf;

import app.core.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import pay.PayListener;
import pay.PayProcessor;

/**
 * Implements PayProcessor through the three-argument startPay. Instances come only from create,
 * and every setter returns this, so callbacks can be chained before one of the entry points is
 * called.
 */
public class GooglePay implements LifecycleObserver, PayProcessor {
    public static final String TAG = "GooglePay";
    /**
     * Static, so a running flow blocks the entry points of every instance, not only this one. The
     * entry points set it before building a flow, and in this class only completeStep and
     * handleError clear it. A flow that reaches neither leaves later calls returning early.
     */
    static boolean isProcessing;
    /**
     * Caps both counters below. retry allows three restarts from CREATE_CLIENT. The two notify
     * steps together allow three delayed resends per instance, so a server call is tried at most
     * four times.
     */
    public static final int MAX_RETRY_COUNT = 3;
    /**
     * Counts the restarts made by retry for this instance. It only grows, so restarts used in one
     * flow reduce those left for later flows on the same object.
     */
    private int retryCount = 0;
    /**
     * Shared by notifyServerStep and notifyServerForSubStep. Each failed call increments it and
     * sets the resend delay to count × 1000 ms, so the resends wait 1 s, 2 s and 3 s, and a fourth
     * failure gives -109.
     */
    private int serverRetryCount = 0;

    private final Activity activity;

    /**
     * Set by setPayCallback or by the three-argument startPay. When it is null, onPayFailed also
     * skips reportFailureToServer, so no failure is reported to the server.
     */
    private PayListener payCallback;
    /**
     * Receives the result map when a flow ends: completeStep passes value.resultData and
     * onPayFailed passes null.
     */
    private UnpaidOrderCallback unpaidOrderCallback;
    private AutoCheckCallback autoCheckCallback;

    /**
     * Holds the flow most recently built by an entry point; each new entry point replaces it, and
     * cleanup cancels it.
     */
    Flow<PayEvent> flowSubscription;

    /**
     * Built lazily by createClientStep and set to null by cleanup. Each flow that starts after a
     * finished one therefore builds a new client, whose purchase listener sends to that flow's
     * emitter. A retry inside one flow keeps the existing client and its listener.
     */
    BillingClient billingClient;
    /**
     * Only the startPay overloads set this field. The param check and the purchase listener treat
     * "inapp" as a one-time product and any other value, null included, as a subscription.
     * checkUnpaidOrder and autoCheckUnpaidOrder pass their type to the query steps without
     * changing this field.
     */
    private String productType;

    // 是否显示加载框
    private boolean showLoading = true;

    /**
     * 初始化数据以及变量
     */
    private GooglePay(Activity activity) {
        this.activity = activity;
    }

    /**
     * Parsed order of the current flow, written by the param check and by queryInappPurchasesStep.
     * productDetailStep, launchBillFlowStep, the notify steps, savePaySucceedData and
     * startConnectStep (for outerTradeNo) all read it. Nothing resets it, so a chain without a
     * param check sees whatever an earlier flow on this instance left.
     */
    OrderInfo orderInfo;

    //==============================================以下是异步流程方法实现=====================================================
    // 整个支付流程  step1
    private Observer<PayEvent> createParamCheckStep(final PayFlowEmitter emitter) {
        // 参数校验
        return new Observer<PayEvent>() {
            // First step of both startPay chains. It parses the backend JSON into orderInfo and
            // requires productId (-107), orderId (-106) and, depending on productType, tradeNo or
            // subTradeNo (-108). Only a fully valid order is saved as pending and moves the flow
            // to CREATE_CLIENT.
            @Override
            public void onNext(final PayEvent value) {
                if (value.state != PayState.PARAM_CHECK) {
                    return;
                }
                YYLog.logE(TAG, value.state.getStep() + "---------- start");
                YYLog.logD(TAG, "支付数据 payData: " + value.data);
                if (TextUtils.isEmpty(value.data)) {
                    emitter.next(new GooglePayError(value.state, -105));
                    return;
                }
                String payData = value.data;
                orderInfo = Util.Gson.fromJson(payData, OrderInfo.class);
                // -105 covers both an empty payData and JSON that Gson parses to null; for
                // example, the literal text "null" parses to null and ends here.
                if (orderInfo == null) {
                    emitter.next(new GooglePayError(value.state, -105));
                    return;
                }
                // 检查三个关键数据是否有效
                if (TextUtils.isEmpty(orderInfo.productId)) { //产品Id
                    emitter.next(new GooglePayError(value.state, -107));
                    return;
                }
                if (TextUtils.isEmpty(orderInfo.orderId)) {
                    emitter.next(new GooglePayError(value.state, -106));
                    return;
                }
                //订阅和一次性都可能走到这，需要区分
                if ("inapp".equals(productType)) {
                    if (TextUtils.isEmpty(orderInfo.tradeNo)) {
                        emitter.next(new GooglePayError(value.state, -108));
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(orderInfo.subTradeNo)) {
                        emitter.next(new GooglePayError(value.state, -108));
                        return;
                    }
                }
                // Saved only after every check passes, so queryInappPurchasesStep can later look
                // the order up by its product id.
                savePendingData(payData);
                emitter.next(new PayEvent(PayState.CREATE_CLIENT));
            }
        };
    }

    /**
     * Puts the raw backend JSON into the map from getGooglePayData, keyed by orderInfo.productId.
     * A second order for the same product replaces the first entry. queryInappPurchasesStep reads
     * these entries, and this class never removes them.
     */
    private void savePendingData(String payData) {
        Map<String, String> googlePayData = MultiData.INSTANCE.get(VipConf.class).getGooglePayData();
        //google支付过程中保存起来，防止丢失
        if (orderInfo != null) {
            googlePayData.put(orderInfo.productId, payData);
            YYLog.logD(TAG, "保存待支付数据成功 json : " + payData);
        }
    }


    // 构建客户端 step2
    private Observer<PayEvent> createClientStep(final PayFlowEmitter emitter) {
        // 创建客户端
        return new Observer<PayEvent>() {
            // Builds the billing client once, then emits START_CONNECT whether or not a client
            // already existed. The purchase listener registered here is where a purchase flow
            // resumes after launchBillFlowStep opens the Play screen. It captures this step's
            // emitter and value, so the errors it emits carry the CREATE_CLIENT state.
            @Override
            public void onNext(PayEvent value) {
                if (value.state != PayState.CREATE_CLIENT) {
                    return;
                }
                YYLog.logE(TAG, value.state.getStep() + "---------- start");
                if (billingClient == null) {
                    billingClient = BillingClient.newBuilder(activity)
                            .setListener(new PurchasesUpdatedListener() {
                                @Override
                                public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
                                    YYLog.logD(TAG, "onPurchasesUpdated 购买状态更新 --- list.size : " + (list != null ? list.size() : "null"));
                                    reportLog("1", "result code: " + billingResult.getResponseCode());
                                    // 购买流程的监听回调：购买并确认，或者购买发生异常
                                    if (billingResult.getResponseCode() == 0) {
                                        if (list != null && list.size() > 0) {
                                            Purchase purchase = list.get(0);
                                            YYLog.logD(TAG, "购买状态更新 --- 商品状态 ：" + ((purchase.getPurchaseState() == 1)
                                                    ? "已购买" : "待支付"));
                                            reportLog("1", "state: " + purchase.getPurchaseState());
                                            if (purchase.getPurchaseState() == 1) {
                                                if (purchase.isAcknowledged()) {
                                                    // 已经确认过，去通知服务端
                                                    emitter.next(new PayEvent(PayState.NOTIFY_SERVER, purchase.getPurchaseToken())
                                                                    .setGoogleOrderId(purchase.getOrderId()));
                                                } else {
                                                    if ("inapp".equals(productType)) {
                                                        // 通知到一次性商品流程中，需要核销
                                                        emitter.next(new PayEvent(
                                                                PayState.CONFIRM_PURCHASE_STATE, purchase.getPurchaseToken())
                                                                        .setGoogleOrderId(purchase.getOrderId()));
                                                    } else {
                                                        emitter.next(new PayEvent(
                                                                PayState.ACKNOWLEDGE_PURCHASE_STATE, purchase.getPurchaseToken())
                                                                .setGoogleOrderId(purchase.getOrderId()));
                                                    }
                                                }
                                            } else {
                                                //待支付
                                                YYLog.logD(TAG, "购买状态更新 --- 待支付状态 token ："
                                                        + purchase.getPurchaseToken());
                                                // Any state other than 1 ends the flow as COMPLETE
                                                // with a map whose product_id is the first getProducts()
                                                // entry. Because resultData is then non-null,
                                                // completeStep skips payCallback.onSuccess.
                                                Map<String, String> productMap = buildProductMap(
                                                        (String) purchase.getProducts().get(0), purchase.getPurchaseToken());
                                                //采用回调的方式
                                                emitter.next(new PayEvent(PayState.COMPLETE, productMap));
                                            }
                                        } else {
                                            // An OK result with a null or empty purchase list
                                            // gives -103.
                                            emitter.next(new GooglePayError(value.state, -103));
                                        }
                                    } else {
                                        // A non-OK code is passed on unchanged as the error code.
                                        // For example, 1 (the library's user-cancel code) reaches
                                        // onPayFailed, which calls onCancel for it.
                                        emitter.next(new GooglePayError(value.state, billingResult.getResponseCode()));
                                    }
                                }
                            })
                            .enablePendingPurchases(
                                    PendingPurchasesParams
                                            .newBuilder()
                                            .enableOneTimeProducts()
                                            .build())
                            .build();
                }
                YYLog.logD(TAG, "创建成功");
                emitter.next(new PayEvent(PayState.START_CONNECT));
            }
        };
    }


    // 连接客户端 step3
    private Observer<PayEvent> startConnectStep(final PayFlowEmitter emitter, final PayState nextStep) {
        // 开始连接
        return new Observer<PayEvent>() {
            // nextStep is fixed when the chain is built: GET_PRODUCT_DETAIL for the startPay
            // chains and QUERY_PURCHASES for the two check chains. The emitted event's data is
            // orderInfo.outerTradeNo or null, not the purchase payload.
            @Override
            public void onNext(PayEvent value) {
                if (value.state != PayState.START_CONNECT) {
                    return;
                }
                YYLog.logE(TAG, value.state.getStep() + " ---------- start");

                boolean connected = billingClient.isReady();
                YYLog.logD(TAG, "是否连接支付服务：" + (connected ? "已连接" : "未连接"));
                if (!connected) {
                    // When the client still has to connect, the flow waits for
                    // onBillingSetupFinished and then goes to nextStep. The outerTradeNo redirect
                    // in the else branch applies only to a client that is already ready.
                    billingClient.startConnection(new BillingClientStateListener() {
                        @Override
                        public void onBillingServiceDisconnected() {
                            // 断开
                        }

                        @Override
                        public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                            String outerTradeNo = null;
                            if (orderInfo != null) {
                                outerTradeNo = !TextUtils.isEmpty(orderInfo.outerTradeNo) ? orderInfo.outerTradeNo : null;
                            }
                            if (billingResult.getResponseCode() == 0) {
                                YYLog.logD(TAG, "连接支付服务成功");
                                emitter.next(new PayEvent(nextStep, outerTradeNo));
                            } else {
                                emitter.next(new GooglePayError(value.state, billingResult.getResponseCode()));
                            }
                        }
                    });
                } else {
                    // Example: a startPay retry on a ready client whose orderInfo.outerTradeNo is
                    // "T1" skips product details and the Play screen. It goes to QUERY_PURCHASES,
                    // which in that chain is handled by queryPurchasesCallbackStep. An empty
                    // outerTradeNo keeps nextStep.
                    PayState payState = nextStep;
                    String outerTradeNo = null;
                    if (orderInfo != null && !TextUtils.isEmpty(orderInfo.outerTradeNo)) {
                        outerTradeNo = orderInfo.outerTradeNo;
                        //检测二次回调需要查询历史交易数据，以获取相关的token
                        payState = PayState.QUERY_PURCHASES;
                    }
                    emitter.next(new PayEvent(payState, outerTradeNo));
                }
            }
        };
    }

    // 商品详情 step4 只是查询产品详情
    private Observer<PayEvent> productDetailStep(final PayFlowEmitter emitter, String productType) {
        // Queries the single product orderInfo.productId of the given type and passes the first
        // ProductDetails to LAUNCH_BILL_FLOW. An empty list gives -102, and a non-OK code is
        // passed through. It depends on the param check having set orderInfo earlier in the same
        // chain.
        return new Observer<PayEvent>() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onNext(PayEvent value) {
                if (value.state != PayState.GET_PRODUCT_DETAIL) {
                    return;
                }
                YYLog.logE(TAG, value.state.getStep() + "---------- start");
                //商品详情
                YYLog.logD(TAG, "商品id：" + orderInfo.productId + " 商品类型：" + productType);
                QueryProductDetailsParams params
                        = QueryProductDetailsParams
                        .newBuilder()
                        .setProductList(Arrays.asList(new QueryProductDetailsParams.Product[]{
                                QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId(orderInfo.productId)
                                        .setProductType(productType)
                                        .build()}))
                        .build();
                billingClient.queryProductDetailsAsync(params, (billingResult, productDetailsResult) -> {
                    if (billingResult.getResponseCode() == 0) {
                        YYLog.logD(TAG, "获取商品详情状态成功");
                        List<ProductDetails> result = productDetailsResult.getProductDetailsList();
                        if (result.size() > 0) {
                            ProductDetails productDetails = result.get(0);
                            emitter.next(new PayEvent(PayState.LAUNCH_BILL_FLOW, productDetails));
                            // The loading dialog is hidden here, before the Play screen opens. The
                            // consume and acknowledge steps show it again later.
                            hideLoadingAsync();
                        } else {
                            emitter.next(new GooglePayError(value.state, -102));
                        }
                    } else {
                        emitter.next(new GooglePayError(value.state, billingResult.getResponseCode()));
                    }
                });
            }
        };
    }

    // 构建支付界面 step5
    private Observer<PayEvent> launchBillFlowStep(final PayFlowEmitter emitter) {
        // Opens the Play purchase screen. Only a non-OK launch result ends the flow at this step.
        // On OK nothing is emitted, and the flow continues when the purchase listener built in
        // createClientStep reports the outcome.
        return new Observer<PayEvent>() {
            @Override
            public void onNext(PayEvent value) {
                if (value.state != PayState.LAUNCH_BILL_FLOW) {
                    return;
                }
                YYLog.logE(TAG, value.state.getStep() + "---------- start");
                BillingFlowParams.ProductDetailsParams.Builder paramsBuilder =
                        BillingFlowParams.ProductDetailsParams.newBuilder();
                ProductDetails productDetails = value.productDetails;
                if (productDetails != null) {
                    paramsBuilder.setProductDetails(productDetails);
                    List<ProductDetails.SubscriptionOfferDetails> offerList = value.productDetails.getSubscriptionOfferDetails();
                    // 订阅商品需要带上优惠的offerToken
                    if ("subs".equals(productType) && offerList != null && !offerList.isEmpty()) {
                        String offerToken = offerList.get(0).getOfferToken();
                        if (!TextUtils.isEmpty(offerToken)) {
                            YYLog.logD(TAG, "offerToken : " + offerToken);
                            paramsBuilder.setOfferToken(offerToken);
                        }
                    }
                }
                // The string passed to setObfuscatedAccountId is the user id and subTradeNo joined by "-"; for
                // example, user 42 and subTradeNo "s7" give "42-s7". The param check does not
                // require subTradeNo for "inapp", and Java string concatenation writes a null one
                // as "null".
                final BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setObfuscatedAccountId(AppStateStore.getUserId() + "-" + orderInfo.subTradeNo)
                        .setProductDetailsParamsList(new ArrayList<>(Collections.singleton(paramsBuilder.build())))
                        .build();
                BillingResult billingResult =
                        billingClient.launchBillingFlow(activity, billingFlowParams);
                if (billingResult.getResponseCode() != 0) {
                    emitter.next(new GooglePayError(value.state, billingResult.getResponseCode()));
                }
            }
        };
    }

    // 检测指定商品下的待处理交易，回调结果
    private Observer<PayEvent> queryPurchasesStep(final PayFlowEmitter emitter, String productType, String outerTradeNo) {
        //查询历史交易信息
        return new Observer<PayEvent>() {
            // Used only by checkUnpaidOrder, and it matches the outerTradeNo passed to that
            // method, not the one carried by the event. It never emits an error. An empty list, no
            // match and a non-OK response all complete with "". A match completes with the map
            // from buildProductMap, which completeStep hands to unpaidOrderCallback.
            @Override
            public void onNext(PayEvent value) {
                if (value.state != PayState.QUERY_PURCHASES) {
                    return;
                }
                YYLog.logE(TAG, value.state.getStep() + "---------- start");

                QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                        .setProductType(productType)
                        .build();
                //寻找产品下的待支付订单
                billingClient.queryPurchasesAsync(queryPurchasesParams, new PurchasesResponseListener() {
                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                        if (billingResult.getResponseCode() == 0) {
                            YYLog.logD(TAG, "查询待处理交易状态正常");
                            if (list.isEmpty()) {
                                // 没有待处理的交易
                                YYLog.logD(TAG, "没有待处理的交易，直接进行下一步");
                                emitter.next(new PayEvent(PayState.COMPLETE, ""));
                            } else {
                                // The match compares outerTradeNo against getProducts() and ignores the
                                // purchase state, so pending purchases are reported too. The map's
                                // product_id is outerTradeNo itself.
                                Purchase targetPurchase = findPurchase(outerTradeNo, list);
                                if (targetPurchase != null) {
                                    final int state = targetPurchase.getPurchaseState();
                                    Logger.debug(TAG, String.format(
                                            "获取到产品id：%s 下的待处理交易，状态为：%s %s",
                                            outerTradeNo,
                                            (state == 1)
                                                    ? "已购买" : "待支付",
                                            "回调通知结果"));
                                    Map<String, String> productMap = buildProductMap(outerTradeNo, targetPurchase.getPurchaseToken());
                                    // 回调交互信息
                                    emitter.next(new PayEvent(PayState.COMPLETE, productMap));
                                } else {
                                    Logger.debug(TAG, "没有获取到支付成功状态的订单，回调空结果");
                                    emitter.next(new PayEvent(PayState.COMPLETE, ""));
                                }
                            }
                        } else {
                            YYLog.logD(TAG, "查询待处理交易状态异常，回调空结果，异常码：" + billingResult.getResponseCode());
                            emitter.next(new PayEvent(PayState.COMPLETE, ""));
                        }
                    }
                });
            }
        };
    }

    // 支付弹窗执行完成后回调时进行检测核对订单，然后核销
    private Observer<PayEvent> queryPurchasesCallbackStep(final PayFlowEmitter emitter, String productType) {
        //查询历史交易信息
        return new Observer<PayEvent>() {
            // Handles QUERY_PURCHASES in both startPay chains, reached when startConnectStep
            // redirects because of an outerTradeNo. It still looks up orderInfo.productId among
            // the current purchases. A purchased match (state 1) goes to CONFIRM_PURCHASE_STATE
            // for any product type. A pending match or no match gives -104, and an empty list
            // completes the flow with "".
            @Override
            public void onNext(PayEvent value) {
                if (value.state != PayState.QUERY_PURCHASES) {
                    return;
                }
                YYLog.logE(TAG, value.state.getStep() + "---------- start");

                QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                        .setProductType(productType)
                        .build();
                //寻找产品下的待支付订单
                billingClient.queryPurchasesAsync(queryPurchasesParams, new PurchasesResponseListener() {
                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                        reportLog("2", "result code: " + billingResult.getResponseCode());
                        if (billingResult.getResponseCode() == 0) {
                            if (list.isEmpty()) {
                                // 没有待处理的交易
                                YYLog.logD(TAG, "没有待处理的交易，直接进行下一步");
                                emitter.next(new PayEvent(PayState.COMPLETE, ""));
                            } else {
                                Purchase targetPurchase = findPurchase(orderInfo.productId, list);
                                if (targetPurchase != null) {
                                    final int state = targetPurchase.getPurchaseState();
                                    YYLog.logD(TAG, String.format(
                                            "获取到产品id：%s 下的待处理交易，状态为：%s %s",
                                            orderInfo.productId,
                                            (state == 1)
                                                    ? "已购买" : "待支付",
                                            (state == 1)
                                                    ? "发起核销步骤" : "终止，提示待支付"));
                                    reportLog("2", "state: " + state);
                                    if (state == 1) {
                                        PayEvent event = new PayEvent(PayState.CONFIRM_PURCHASE_STATE, targetPurchase.getPurchaseToken())
                                                .setGoogleOrderId(targetPurchase.getOrderId());
                                        emitter.next(event);
                                    } else {
                                        // -104 is not sent to the server by reportFailureToServer,
                                        // and onPayFailed gives it its own "not yet complete"
                                        // reason text instead of the generic one.
                                        emitter.next(new GooglePayError(value.state, -104));
                                    }
                                } else {
                                    YYLog.logD(TAG, "没有获取到支付成功状态的订单");
                                    emitter.next(new GooglePayError(value.state, -104));
                                }
                            }
                        } else {
                            YYLog.logD(TAG, "查询待处理交易状态异常，异常码：" + billingResult.getResponseCode());
                            emitter.next(new GooglePayError(value.state, billingResult.getResponseCode()));
                        }
                    }
                });
            }
        };
    }

    // 【针对一次性---固定流程】查询已购买但未处理的一次性商品，用本地保存的订单数据去核销
    private Observer<PayEvent> queryInappPurchasesStep(final PayFlowEmitter emitter, String productType) {
        //查询历史交易信息
        return new Observer<PayEvent>() {
            // Used by autoCheckUnpaidOrder with "inapp". Unlike the other query steps, it treats
            // an empty list as error -103. It rebuilds orderInfo from the pending JSON saved by
            // savePendingData and checks productId, orderId and tradeNo, as the param check does
            // for one-time products, before the purchase is consumed.
            @Override
            public void onNext(PayEvent value) {
                if (value.state != PayState.QUERY_PURCHASES) {
                    return;
                }
                YYLog.logE(TAG, value.state.getStep() + "---------- start");

                QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                        .setProductType(productType)
                        .build();
                //寻找产品下的待支付订单
                billingClient.queryPurchasesAsync(queryPurchasesParams, new PurchasesResponseListener() {
                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                        if (billingResult.getResponseCode() == 0) {
                            YYLog.logD(TAG, "查询待处理交易状态正常");
                            if (list.isEmpty()) {
                                // 没有待处理的交易
                                YYLog.logD(TAG, "没有待处理的交易，直接进行下一步");
                                emitter.next(new GooglePayError(value.state, -103));
                            } else {
                                // 排除测试商品，取已购买状态的交易
                                Purchase targetPurchase = null;
                                // There is no break, so when several purchases pass both checks
                                // the last one in the list is kept. A purchase whose getProducts()
                                // contains "ceshi0.2" is never picked.
                                for (Purchase purchase : list) {
                                    if (!purchase.getProducts().contains("ceshi0.2")) {
                                        if (purchase.getPurchaseState() == 1) {
                                            targetPurchase = purchase;
                                        }
                                    }
                                }
                                Map<String, String> googlePayData = MultiData.INSTANCE.get(VipConf.class).getGooglePayData();
                                // A null pending map or no purchased candidate gives -100, as does
                                // a candidate with an empty product list in the branch below.
                                if (targetPurchase != null && googlePayData != null) {
                                    List<String> products = targetPurchase.getProducts();
                                    if (products.size() > 0) {
                                        final String purchaseToken
                                                = targetPurchase.getPurchaseToken();
                                        // savePendingData keys the pending data by
                                        // orderInfo.productId, and this lookup uses the first
                                        // getProducts() entry. The two must hold the same string for an
                                        // entry to be found.
                                        String payData = googlePayData.get(targetPurchase.getProducts().get(0));
                                        // Gson returns null for a null string, so a product with
                                        // no saved entry ends in the -100 branch below.
                                        orderInfo = Util.Gson.fromJson(payData, OrderInfo.class);
                                        // 校验订单是否完整
                                        if (orderInfo != null) {
                                            YYLog.logD(TAG, "获取到该token下的本地存储的订单数据：" + payData);
                                            // 检查三个关键数据是否有效
                                            if (TextUtils.isEmpty(orderInfo.productId)) { //产品Id
                                                emitter.next(new GooglePayError(value.state, -107));
                                                return;
                                            }
                                            if (TextUtils.isEmpty(orderInfo.orderId)) {
                                                emitter.next(new GooglePayError(value.state, -106));
                                                return;
                                            }
                                            if (TextUtils.isEmpty(orderInfo.tradeNo)) {
                                                emitter.next(new GooglePayError(value.state, -108));
                                                return;
                                            }
                                            // This event is built without setGoogleOrderId. Where
                                            // googleOrderId is null, savePaySucceedData and
                                            // notifyServerResult write "" for it.
                                            PayEvent event = new PayEvent(
                                                    PayState.CONFIRM_PURCHASE_STATE, purchaseToken);
                                            emitter.next(event);
                                        } else {
                                            YYLog.logD(TAG, "没有获取到该token下的本地存储的订单数据："
                                                    + payData);
                                            emitter.next(new GooglePayError(value.state, -100));
                                        }
                                    } else {
                                        YYLog.logD(TAG, "没有已支付的订单，或本地没有保存的待支付订单");
                                        emitter.next(new GooglePayError(value.state, -100));
                                    }
                                } else {
                                    YYLog.logD(TAG, "没有已支付的订单，或本地没有保存的待支付订单");
                                    emitter.next(new GooglePayError(value.state, -100));
                                }
                            }
                        } else {
                            YYLog.logD(TAG, "查询待处理交易状态异常，回调空结果，异常码：" + billingResult.getResponseCode());
                            // A non-OK query becomes a GooglePayError tagged with COMPLETE.
                            // handleError reads only the code, so a retryable code still restarts
                            // the flow from CREATE_CLIENT.
                            emitter.next(new GooglePayError(PayState.COMPLETE, billingResult.getResponseCode()));
                        }
                    }
                });
            }
        };
    }

    // 发起核销 针对订阅的（非消耗品）
    private Observer<PayEvent> acknowledgePurchaseStep(final PayFlowEmitter emitter) {
        // Acknowledges a subscription purchase without consuming it. On OK it moves to
        // NOTIFY_SERVER_FOR_SUB with the same token and Google order id. An empty token gives -101
        // before any billing call. Unless showLoading is off, the dialog shown here stays up until
        // cleanup hides it.
        return new Observer<PayEvent>() {
            @Override
            public void onNext(PayEvent value) {
                if (value.state != PayState.ACKNOWLEDGE_PURCHASE_STATE) {
                    return;
                }
                showLoadingAsync("Payment is being processed, please wait");
                YYLog.logE(TAG, value.state.getStep() + "---------- start");
                if (TextUtils.isEmpty(value.token)) {
                    emitter.next(new GooglePayError(value.state, -101, "token is null or empty"));
                    return;
                }
                YYLog.logD(TAG, "去核销的purchaseToken : " + value.token + " google订单id："
                        + value.googleOrderId);
                reportLog("3", "id: " + value.googleOrderId);

                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(value.token)
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                        reportLog("3", "result code: " + billingResult.getResponseCode());
                        if (billingResult.getResponseCode() == 0) {
                            YYLog.logD(TAG, "订单核销成功，去通知服务端");
                            PayEvent event = new PayEvent(PayState.NOTIFY_SERVER_FOR_SUB, value.token)
                                    .setGoogleOrderId(value.googleOrderId);
                            emitter.next(event);
                        } else {
                            YYLog.logD(TAG, "订单核销失败");
                            emitter.next(new GooglePayError(value.state, billingResult.getResponseCode()));
                        }
                    }
                });
            }
        };
    }


    // 发起核销 针对一次性商品（消耗品）
    private Observer<PayEvent> confirmPurchaseStep(final PayFlowEmitter emitter) {
        // Consumes a one-time purchase, so the product can be bought again, then moves to
        // NOTIFY_SERVER with the token the library returns. The startPay chains and
        // autoCheckUnpaidOrder both use this step, and in the startPay chains
        // queryPurchasesCallbackStep also sends subscriptions here.
        return new Observer<PayEvent>() {
            @Override
            public void onNext(PayEvent value) {
                if (value.state != PayState.CONFIRM_PURCHASE_STATE) {
                    return;
                }
                showLoadingAsync("Payment is being processed, please wait");
                YYLog.logE(TAG, value.state.getStep() + "---------- start");

                if (TextUtils.isEmpty(value.token)) {
                    emitter.next(new GooglePayError(value.state, -101, "token is null or empty"));
                    return;
                }

                YYLog.logD(TAG, "去核销的purchaseToken : " + value.token + " google订单id："
                        + value.googleOrderId);
                reportLog("3", "id: " + value.googleOrderId);

                ConsumeParams consumeParams =
                        ConsumeParams.newBuilder()
                                .setPurchaseToken(value.token)
                                .build();
                billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String purchaseToken) {
                        reportLog("3", "result code: " + billingResult.getResponseCode());
                        if (billingResult.getResponseCode() == 0) {
                            // 处理成功
                            YYLog.logD(TAG, "订单核销成功，去通知服务端");
                            PayEvent event = new PayEvent(PayState.NOTIFY_SERVER, purchaseToken)
                                    .setGoogleOrderId(value.googleOrderId);
                            emitter.next(event);
                        } else {
                            // 异常
                            YYLog.logD(TAG, "订单核销失败");
                            emitter.next(new GooglePayError(value.state, billingResult.getResponseCode()));
                        }
                    }
                });
            }
        };
    }

    // 通知服务端 回传那三个参数，一次性商品
    private Observer<PayEvent> notifyServerStep(final PayFlowEmitter emitter) {
        // Runs on the flow's IO dispatcher, because notifyServerResult returns the server's answer
        // synchronously. The success payload is written before the call, so
        // checkPaySucceedOrderAsync can resend it if this flow never gets an answer. The payload
        // is removed only after the server accepts it.
        return new Observer<PayEvent>() {
            @Override
            public void onNext(PayEvent value) {
                if (value.state != PayState.NOTIFY_SERVER) {
                    return;
                }
                YYLog.logE(TAG, value.state.getStep() + "---------- start");
                //防止通知过程中进程被杀加持久化缓存
                savePaySucceedData(value.token, value.googleOrderId, orderInfo);
                boolean result = notifyServerResult("1", "支付成功", value.token, value.googleOrderId);
                YYLog.logD(TAG, "通知后端支付结果：" + (result ? "成功" : "失败"));
                reportLog("4", "server succeed: " + result);
                if (result) {
                    // Removal uses orderInfo.orderId, the key savePaySucceedData wrote. After a
                    // final failure the entry stays for checkPaySucceedOrder.
                    removePaySucceedData(orderInfo.orderId);
                    emitter.next(new PayEvent(PayState.COMPLETE));
                } else {
                    // 通知后端失败，延时重试
                    if (serverRetryCount < MAX_RETRY_COUNT) {
                        serverRetryCount += 1;
                        YYLog.logD(TAG, "通知后端支付失败：重试 -- ");
                        // The resend re-emits the same event after the delay. This observer then
                        // runs again, rewrites the same success entry and calls the server again.
                        SchedulerKt.postDelayed(Dispatcher.IO, () -> emitNext(emitter, value), serverRetryCount * 1000L);
                    } else {
                        emitter.next(new GooglePayError(value.state, -109));
                    }
                }
            }

            private void emitNext(final PayFlowEmitter emitter, final PayEvent value) {
                emitter.next(value);
            }
        };
    }


    // 通知服务端 订阅---检测订单支付状态
    private Observer<PayEvent> notifyServerForSubStep(final PayFlowEmitter emitter) {
        // Subscription counterpart of notifyServerStep. It asks the server for the order state
        // through checkOrderState2, whose answer depends only on orderInfo.orderId. Nothing is
        // written to the success store here, so checkPaySucceedOrderAsync never resends
        // subscription results.
        return new Observer<PayEvent>() {
            @Override
            public void onNext(PayEvent value) {
                if (value.state != PayState.NOTIFY_SERVER_FOR_SUB) {
                    return;
                }
                YYLog.logE(TAG, value.state.getStep() + "---------- start");
                boolean result = checkOrderState2("1", "支付成功", value.token, value.googleOrderId);
                YYLog.logD(TAG, "订阅---检测订单支付结果：订阅" + (result ? "成功" : "失败"));
                reportLog("4", "server succeed: " + result);
                if (result) {
                    // 通知成功，直接走回调停止流程
                    emitter.next(new PayEvent(PayState.COMPLETE));
                } else {
                    // 检测失败，延时重试
                    if (serverRetryCount < MAX_RETRY_COUNT) {
                        serverRetryCount += 1;
                        YYLog.logD(TAG, "订阅---检测订单支付：重试 -- " + serverRetryCount);
                        SchedulerKt.postDelayed(Dispatcher.IO, () -> emitNext(emitter, value), serverRetryCount * 1000L);
                    } else {
                        emitter.next(new GooglePayError(value.state, -109));
                    }
                }
            }

            private void emitNext(final PayFlowEmitter emitter, final PayEvent value) {
                emitter.next(value);
            }
        };
    }

    /**
     * Restarts the flow at CREATE_CLIENT without a new param check, so the orderInfo and
     * productType of the first attempt are kept. It does this until retryCount reaches
     * MAX_RETRY_COUNT, after which the last code goes to onPayFailed. The increment sits inside
     * the log call, so removing that line would stop the count.
     */
    @SuppressLint("DefaultLocale")
    private void retry(int code, PayFlowEmitter emitter) {
        // 重试
        if (retryCount >= MAX_RETRY_COUNT) {
            YYLog.logE(TAG, String.format("【支付流程异常】%d次重试后依然失败，回调失败", retryCount));
            onPayFailed(code);
        } else {
            emitter.next(new PayEvent(PayState.CREATE_CLIENT));
            YYLog.logE(TAG, String.format("【支付流程异常】第%d次重试", ++retryCount));
        }
    }

    /**
     * Every chain's error handler ends up here. isProcessing is cleared first, so it reads false
     * while a retried attempt runs. Retryable GooglePayError codes go to retry and all other codes
     * to onPayFailed. A throwable of any other type is reported as -100.
     */
    private void handleError(Throwable throwable, PayFlowEmitter emitter) {
        isProcessing = false;
        if (throwable instanceof GooglePayError) {
            GooglePayError error = ((GooglePayError) throwable);
            YYLog.logE(TAG, "【支付流程异常】" + GooglePayError.convertStateCodeDesc(error.errorCode));
            if (GooglePayError.isRetryableErrorCode(error.errorCode)) {
                retry(error.errorCode, emitter);
            } else {
                onPayFailed(error.errorCode);
            }
        } else {
            YYLog.logE(TAG, "【支付流程异常】" + throwable.getMessage());
            onPayFailed(-100);
        }
    }


    /**
     * Removes the entry by order id from the success map. Any exception is logged and not
     * rethrown, so notifyServerStep still goes on to COMPLETE.
     */
    private void removePaySucceedData(String orderId) {
        try {
            MultiData store = MultiData.INSTANCE;
            Map<String, String> paySucceedData = store.get(VipConf.class).getGooglePaySucData();
            paySucceedData.remove(orderId);
            YYLog.logE(TAG, "removePaySucceedData: " + store.get(VipConf.class).getGooglePaySucData());
        } catch (Exception e) {
            YYLog.logE(TAG, "移除核销成功数据异常", e);
        }
    }

    /**
     * Builds the same fields that notifyServerResult sends for a success, with return_code "1",
     * serializes them with Gson and encrypts the JSON with AdConfigCipher. The result is stored
     * under orderInfo.orderId, so a later save for the same order overwrites it. A null orderInfo
     * stores nothing, and exceptions are only logged.
     */
    private void savePaySucceedData(String purchaseToken, String googleOrderId, OrderInfo orderInfo) {
        if (orderInfo == null){
            return;
        }
        try {
            MultiData store = MultiData.INSTANCE;
            Map<String, String> paySucceedData = store.get(VipConf.class).getGooglePaySucData();
            Map<String, String> payData = new HashMap<>();
            payData.put("charge_way", "7");
            payData.put("trade_no", orderInfo.tradeNo);
            payData.put("order_id", orderInfo.orderId);
            payData.put("amount", "" + orderInfo.amount);
            payData.put("return_code", "1");
            payData.put("return_data", "支付成功");
            payData.put("purchase_token", purchaseToken);
            payData.put("google_order_id", googleOrderId == null ? "" : googleOrderId);
            String json = Util.Gson.toJson(payData);
            paySucceedData.put(
                    orderInfo.orderId,
                    AdConfigCipher.encrypt(Util.getApp(), json)
            );
            YYLog.logE(TAG, "savePaySucceedData: " + store.get(VipConf.class).getGooglePaySucData());
        } catch (Exception e) {
            YYLog.logE(TAG, "保存核销成功数据异常", e);
        }
    }


    /**
     * Ends every flow, whether it succeeded or failed. It hides the loading dialog, closes and
     * drops the billing client so the next flow builds its own, and cancels the current flow.
     * orderInfo, productType and the counters are left unchanged.
     */
    private void cleanup() {
        hideLoadingAsync();
        if (billingClient != null) {
            billingClient.endConnection();
            billingClient = null;
        }
        if (flowSubscription != null) {
            flowSubscription.cancel();
        }
    }

    /**
     * Final failure path: it reports to the server, notifies payCallback, gives
     * unpaidOrderCallback a null result and cleans up. Example: code 1 calls onCancel, -104 calls
     * onFailure with the not-yet-complete text, and -102 calls onFailure with the generic text.
     * All three pass through reportFailureToServer, which drops only -104.
     */
    @SuppressLint("DefaultLocale")
    private void onPayFailed(int error) {
        YYLog.logE(TAG, String.format("【流程结束：失败，错误码%d】********************************************", error));
        if (payCallback != null) {
            reportFailureToServer(error);
            // Error code 1 goes to PayListener's onCancel, but it is still reported
            // to the server as a failure.
            if (error == 1) {
                payCallback.onCancel();
            } else {
                String reason = "支付失败";
                if (error == -104) {
                    reason = "支付暂未完成，请稍后再试";
                }
                payCallback.onFailure(error, reason, 1);
            }
        }
        if (unpaidOrderCallback != null) {
            unpaidOrderCallback.onResult(null);
        }
        cleanup();
    }

    /**
     * Skips -109 and -104 and posts every other report to the BACKGROUND dispatcher, so
     * onPayFailed goes on without waiting for the server.
     */
    private void reportFailureToServer(int error) {
        if (error != -109 &&
                error != -104) {
            SchedulerKt.post(Dispatcher.BACKGROUND, () -> notifyServerFailure(error));
        }
    }

    /**
     * Sends return_code "2" with the error's description and an empty token and Google order id.
     * It uses the current orderInfo, and notifyServerResult returns false without a request when
     * orderInfo is null.
     */
    private void notifyServerFailure(int error) {
        boolean result = notifyServerResult("2",
                GooglePayError.convertStateCodeDesc(error), "", "");
        YYLog.logE(TAG, "【通知后端支付结果】 -> " + (result ? "成功" : "失败"));
    }


    /**
     * Both loading helpers return at once when showLoading is false, and otherwise post the dialog
     * change to the MAIN dispatcher, because the steps run on IO and Android dialogs must be
     * changed on the main thread.
     */
    private void showLoadingAsync(String msg) {
        if (!showLoading) {
            return;
        }
        SchedulerKt.post(Dispatcher.MAIN, () -> showLoading(msg));
    }

    private void showLoading(String msg) {
        LoadingDialogUtil.showPayLoading(activity, msg);
    }

    private void hideLoadingAsync() {
        if (!showLoading) {
            return;
        }
        SchedulerKt.post(Dispatcher.MAIN, () -> hideLoading());
    }

    private void hideLoading() {
        LoadingDialogUtil.hidePayLoading(activity);
    }

    /**
     * The four error handlers differ only in name, and each passes straight to handleError.
     */
    private void onStartError(PayFlowEmitter emitter, Throwable throwable) {
        handleError(throwable, emitter);
    }

    private void onQueryError(PayFlowEmitter emitter, Throwable throwable) {
        handleError(throwable, emitter);
    }

    private void onAutoCheckError(PayFlowEmitter emitter, Throwable throwable) {
        handleError(throwable, emitter);
    }

    private void onPayError(PayFlowEmitter emitter, Throwable throwable) {
        handleError(throwable, emitter);
    }

    /**
     * Every chain subscribes this step on MAIN, so the callbacks run on the main thread. It calls
     * each callback that is set: payCallback.onSuccess(1) only when resultData is null,
     * unpaidOrderCallback with resultData, and autoCheckCallback.onFinish. It then calls cleanup.
     */
    private Observer<PayEvent> completeStep() {
        return new Observer<PayEvent>() {
            @Override
            public void onNext(PayEvent value) {
                if (value.state != PayState.COMPLETE) {
                    return;
                }
                isProcessing = false;
                reportLog("5", "cb is null " + (value.resultData == null));
                if (payCallback != null) {
                    YYLog.logE(TAG, "【支付流程结束：成功】********************************************");
                    if (value.resultData == null) {
                        payCallback.onSuccess(1);
                    }
                }
                if (unpaidOrderCallback != null) {
                    YYLog.logE(TAG, "【检测待支付订单结束：成功】********************************************");
                    unpaidOrderCallback.onResult(value.resultData);
                }
                if (autoCheckCallback != null) {
                    YYLog.logE(TAG, "【自动检测待支付订单结束：成功】********************************************");
                    autoCheckCallback.onFinish();
                }
                cleanup();
            }
        };
    }

    /**
     * Static, so checkPaySucceedOrder can use it too. Each call sends one tracking event with the
     * step label in process and free text in extra. The labels used are 1 to 5 along the purchase
     * path and 11 for resends.
     */
    private static void reportLog(String step, String extra) {
        HashMap<String, String> map = new HashMap<>();
        map.put("process", step);
        map.put("extra", extra);
        EventTracker.getInstance().reportEvent("80-2-3", "show",
                EventTracker.getInstance().buildEventParams(0, "", map));
    }

    //==============================================以上是异步流程方法实现=====================================================


    //============================================= 对外提供的方法接口  =====================================================
    public static GooglePay create(Activity activity) {
        return new GooglePay(activity);
    }

    public GooglePay setPayCallback(PayListener callback) {
        this.payCallback = callback;
        return this;
    }

    public GooglePay setUnpaidOrderCallback(UnpaidOrderCallback unpaidOrderCallback) {
        this.unpaidOrderCallback = unpaidOrderCallback;
        return this;
    }

    public GooglePay setAutoCheckCallback(AutoCheckCallback autoCheckCallback) {
        this.autoCheckCallback = autoCheckCallback;
        return this;
    }

    /**
     * Read at every show or hide request. Both check entry points set it to false, and it stays
     * false for later flows on the same instance.
     */
    public GooglePay setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        return this;
    }

    /**
     * 发起支付流程
     *
     * @param payData     后台返回的交易数据
     * @param productType 需要购买的商品类型
     */
    public void startPay(String payData, String productType) {
        // Uses whatever payCallback is already set. Apart from that, the chain is the same as in
        // the three-argument overload, and the flow starts at PARAM_CHECK with the raw backend
        // JSON.
        if (isProcessing) {
            YYLog.logE(TAG, "支付流程中，待流程结束后发起新的流程。。。");
            return;
        }
        this.productType = productType;
        isProcessing = true;
        YYLog.logE(TAG, "【支付流程开始】********************************************");
        showLoadingAsync(Util.Str.getSafeStr(R.string.loading));
        final PayFlowEmitter emitter = new PayFlowEmitter();
        Flow<PayEvent> subscription = SchedulerKt.createFlow(emitter)
                .thread(Dispatcher.IO)
                .subscribe(createParamCheckStep(emitter))
                .subscribe(createClientStep(emitter))
                .subscribe(startConnectStep(emitter, PayState.GET_PRODUCT_DETAIL))
                .subscribe(productDetailStep(emitter, productType))
                .subscribe(launchBillFlowStep(emitter))
                .subscribe(queryPurchasesCallbackStep(emitter, productType))
                .subscribe(confirmPurchaseStep(emitter))
                .subscribe(notifyServerStep(emitter))
                .subscribe(acknowledgePurchaseStep(emitter))
                .subscribe(notifyServerForSubStep(emitter))
                .subscribe(Dispatcher.MAIN, completeStep())
                .error(Dispatcher.MAIN, throwable -> onStartError(emitter, throwable));
        flowSubscription = subscription;
        // 校验参数
        emitter.next(new PayEvent(PayState.PARAM_CHECK, payData));
    }

    /**
     * 检测待支付订单
     *
     * @param outerTradeNo 检测是否有该商品号下待处理的交易
     * @param productType  商品类型
     */
    public void checkUnpaidOrder(String outerTradeNo, String productType) {
        // Reports a purchase of outerTradeNo to unpaidOrderCallback as a product_id/token map, or
        // an empty result, without consuming anything. There is no param check, so orderInfo and
        // productType keep the values of earlier flows on this instance.
        if (isProcessing) {
            YYLog.logE(TAG, "待支付订单检测中。。。");
            return;
        }
        isProcessing = true;
        YYLog.logE(TAG, "【检测待支付订单开始】********************************************");
        setShowLoading(false);
        showLoadingAsync(Util.Str.getSafeStr(R.string.loading));
        final PayFlowEmitter emitter = new PayFlowEmitter();
        Flow<PayEvent> subscription = SchedulerKt.createFlow(emitter).thread(Dispatcher.IO)
                .subscribe(createClientStep(emitter))
                .subscribe(startConnectStep(emitter, PayState.QUERY_PURCHASES))
                .subscribe(queryPurchasesStep(emitter, productType, outerTradeNo))
                .subscribe(Dispatcher.MAIN, completeStep())
                .error(Dispatcher.MAIN, throwable -> onQueryError(emitter, throwable));
        flowSubscription = subscription;
        emitter.next(new PayEvent(PayState.CREATE_CLIENT));
    }

    /**
     * 内部自动检测补单：查询已购买但未处理的一次性商品，核销后通知后端。
     */
    public void autoCheckUnpaidOrder() {
        // Recovers one-time purchases: it queries "inapp" purchases, rebuilds the order from the
        // saved pending JSON, consumes the purchase, notifies the server and then calls
        // autoCheckCallback. No loading dialog is shown.
        if (isProcessing) {
            YYLog.logE(TAG, "待支付订单检测中。。。");
            return;
        }
        isProcessing = true;
        YYLog.logE(TAG, "【自动检测待支付订单开始】********************************************");
        setShowLoading(false);
        final PayFlowEmitter emitter = new PayFlowEmitter();
        Flow<PayEvent> subscription = SchedulerKt.createFlow(emitter).thread(Dispatcher.IO)
                .subscribe(createClientStep(emitter))
                .subscribe(startConnectStep(emitter, PayState.QUERY_PURCHASES))
                .subscribe(queryInappPurchasesStep(emitter, "inapp"))
                .subscribe(confirmPurchaseStep(emitter))
                .subscribe(notifyServerStep(emitter))
                .subscribe(Dispatcher.MAIN, completeStep())
                .error(Dispatcher.MAIN, throwable -> onAutoCheckError(emitter, throwable));
        flowSubscription = subscription;
        emitter.next(new PayEvent(PayState.CREATE_CLIENT));
    }


    /**
     * 发起支付请求，直接拉起googleplay界面
     *
     * @param type          商品类型
     * @param payData       后台返回的交易数据
     * @param payCallback   支付回调：支付结果接口
     */
    @Override
    public void startPay(String type, String payData, PayListener payCallback) {
        // Stores the callback and the type before the flow starts, because the param check and the
        // purchase listener read productType from the field, not from a parameter.
        if (isProcessing) {
            YYLog.logE(TAG, "支付流程中，待流程结束后发起新的流程。。。");
            return;
        }
        this.payCallback = payCallback;
        isProcessing = true;
        this.productType = type;
        YYLog.logE(TAG, "【支付流程开始】********************************************");
        showLoadingAsync(Util.Str.getSafeStr(R.string.loading));
        final PayFlowEmitter emitter = new PayFlowEmitter();
        Flow<PayEvent> subscription = SchedulerKt.createFlow(emitter).thread(Dispatcher.IO)
                .subscribe(createParamCheckStep(emitter))
                .subscribe(createClientStep(emitter))
                .subscribe(startConnectStep(emitter, PayState.GET_PRODUCT_DETAIL))
                .subscribe(productDetailStep(emitter, type))
                .subscribe(launchBillFlowStep(emitter))
                .subscribe(queryPurchasesCallbackStep(emitter, type))
                .subscribe(confirmPurchaseStep(emitter))
                .subscribe(notifyServerStep(emitter))
                .subscribe(acknowledgePurchaseStep(emitter))
                .subscribe(notifyServerForSubStep(emitter))
                .subscribe(Dispatcher.MAIN, completeStep())
                .error(Dispatcher.MAIN, throwable -> onPayError(emitter, throwable));
        flowSubscription = subscription;
        // 校验参数
        emitter.next(new PayEvent(PayState.PARAM_CHECK, payData));
    }

    //通知后端检测订阅订单支付状态
    private boolean checkOrderState2(String code, String d, String token, String txid) {
        // Returns false without a request when orderInfo is null. Otherwise the result is PayApi's
        // checkOrderState for orderInfo.orderId alone.
        if (orderInfo == null) {
            return false;
        }
        YYLog.logD(TAG, "【订阅---检测订单支付状态】 -> " + orderInfo.orderId);
        return PayApi.instance().checkOrderState(activity, orderInfo.orderId);
    }

    //通知后端
    private boolean notifyServerResult(String code, String d, String token, String txid) {
        // Builds the payload used by both the success and failure notifications, with charge_way
        // "7" and trade_no, order_id and amount from orderInfo. It returns PayApi's synchronous
        // result, and a null Google order id is sent as "".
        if (orderInfo == null) {
            return false;
        }
        Map<String, String> query2 = new HashMap<>();
        query2.put("charge_way", "7");
        query2.put("trade_no", orderInfo.tradeNo);
        query2.put("order_id", orderInfo.orderId);
        query2.put("amount", orderInfo.amount + "");
        query2.put("return_code", code);
        query2.put("return_data", d);
        query2.put("purchase_token", token);
        query2.put("google_order_id", txid == null ? "" :txid);
        YYLog.logD(TAG, "【去通知后端支付结果】 -> " + query2.toString());
        return PayApi.instance().googlePayResultNotify(activity, query2);
    }
    //==============================================以上是对外提供的方法接口=====================================================


    //============================================= 工具类方法 =====================================================

    /**
     * 重新进入程序时处理本地保存的已核销但未通知成功的支付数据
     * @param listener 处理完成后的回调
     */
    public static void checkPaySucceedOrderAsync(final Runnable listener){
        // Runs checkPaySucceedOrder on the IO dispatcher. The listener runs on that thread too,
        // and only when stored entries exist.
        Flow<Void> subscription = SchedulerKt.createFlow(new EmptyTask()).thread(Dispatcher.IO)
                .subscribe(nado -> {
                    checkPaySucceedOrder(listener, nado);
                });
        subscription.execute();
    }
    /**
     * Resends each stored success payload in map order. Each one is decrypted, parsed back into
     * the field map written by savePaySucceedData and posted with googlePayResultNotify. Accepted
     * entries are removed through the iterator, the form that avoids a
     * ConcurrentModificationException during the loop, and rejected ones stay for the next call.
     * Each entry gets one attempt per call.
     */
    private static void checkPaySucceedOrder(final Runnable runnable, Void nado) {
        Map<String, String> googlePayData = MultiData.INSTANCE.get(VipConf.class).getGooglePaySucData();
        if (googlePayData != null && !googlePayData.isEmpty()) {
            YYLog.logE(TAG, "checkPaySucceedOrder: googlePayData -- " + googlePayData.toString());
            Iterator<Map.Entry<String, String>> iterator = googlePayData.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                String value = entry.getValue();
                String decrypt = AdConfigCipher.decrypt(Util.getApp(), value);
                YYLog.logE(TAG, "checkPaySucceedOrder: googlePayData item -- " + decrypt);
                Map<String, String> from = Util.Gson.fromJson(decrypt, new TypeToken<Map<String, String>>(){}.getType());
                // 重新通知后端，成功后移除本地数据
                boolean result = PayApi.instance().googlePayResultNotify(Util.getApp(), from);
                reportLog("11", "succeed: " + result +
                        " id: " + from.get("order_id"));
                if (result) {
                    iterator.remove();
                    YYLog.logE(TAG, "checkPaySucceedOrder: googlePayData 成功 -- " + googlePayData);
                }
            }
            if (runnable != null) {
                runnable.run();
            }
            YYLog.logE(TAG, "checkPaySucceedOrder: googlePayData 处理后的数据-- " + MultiData.INSTANCE.get(VipConf.class).getGooglePaySucData());
        }
    }

    /**
     * Builds the result map that reaches unpaidOrderCallback through COMPLETE. Example: ("p1",
     * "tk") gives {product_id=p1, token=tk}.
     */
    final Map<String, String> buildProductMap(String productId, String purchaseToken) {
        Map<String, String> googlePayData = new HashMap<>();
        googlePayData.put("product_id", productId);
        googlePayData.put("token", purchaseToken);
        return googlePayData;
    }

    private String buildProductJson(String productId, String purchaseToken) {
        Map<String, String> googlePayData = new HashMap<>();
        googlePayData.put("product_id", productId);
        googlePayData.put("token", purchaseToken);
        return Util.Gson.toJson(googlePayData);
    }


    /**
     * Returns the first purchase whose getProducts() contains outerTradeNo, skipping any whose getProducts()
     * contains "ceshi0.2", or null if none matches. The purchase state is not checked.
     */
    final Purchase findPurchase(String outerTradeNo, @NonNull List<Purchase> list) {
        Purchase targetPurchase = null;
        for (Purchase purchase : list) {
            if (!purchase.getProducts().contains("ceshi0.2")) {
                if (purchase.getProducts().contains(outerTradeNo)) {
                    // 商品下的待支付订单
                    targetPurchase = purchase;
                    break;
                }
            }
        }
        return targetPurchase;
    }

    //interface========================================================
    public interface AutoCheckCallback {
        /**
         * Called only from completeStep, after unpaidOrderCallback and before cleanup. onPayFailed
         * does not call it, so a failed automatic check gives no signal through this interface.
         */
        void onFinish();
    }


    public interface UnpaidOrderCallback {
        // 检测结束时回调，没有结果时为null
        void onResult(@Nullable Map<String, String> googlePayData);
    }


    public interface PayFlowListener {
        void onStart();

        void onCancel();

        void onSuccess(Map<String, String> result);

        void onError(int code, String message);
    }

}
