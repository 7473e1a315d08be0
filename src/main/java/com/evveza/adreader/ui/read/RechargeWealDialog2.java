/*
 * Shows one recharge offer in a dialog that cannot be cancelled, takes the user through a prepaid
 * purchase, and then reports the outcome to analytics. `initView` reads the item from
 * `ReadSettingManager` and passes it to `bindItem`. `bindItem` stores it in `selectedItem`, asks
 * `GooglePay` for an unpaid order so it can cache a token in `productTokens`, and fills the price
 * labels. The button runs `requestPrepay`, then `startPay` with a JSON string built from the
 * server's prepay map plus the item, token and order id. Success marks the offer done, refreshes
 * the account (which closes the dialog), and asks the server whether to send a purchase event.
 * `selectedItem` and `productTokens` are shared between these steps, so `bindItem` must run before
 * the button is used.
 */
package com.evveza.adreader.ui.read;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.CoroutineFlowException;
import com.gallatec.coroutine.handler.SchedulerKt;
import com.gallatec.multi.MultiData;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.app.RechargeItemBean;
import com.evveza.adreader.bean.recharge.CbkExtra;
import com.evveza.adreader.bean.recharge.RechargeCbk;
import com.evveza.adreader.service.analytics.EventReporter;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.service.pay.google.GooglePay;
import com.evveza.adreader.service.pay.utils.RechargeUtils2;
import com.evveza.adreader.ui.recharge.FaceBookReportManager;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.util.cache.CacheManager2;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.ui.base.BaseDialogFragment;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;
import com.evveza.common.util.Util;
import com.evveza.data.conf.RechargeWealCache;
import com.evveza.data.conf.UserSettingConfig;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.Logger;
import pay.PayListener;
import pay.PayProcessor;
import pay.PayProvider;
import pay.PayProcessorFactory;

/**
 * Implements `PayProcessorFactory` so that `create` can pass this dialog to `PayProvider` along
 * with the context and charge way.
 */
public class RechargeWealDialog2 extends BaseDialogFragment<Boolean> implements PayProcessorFactory {

    /**
     * Maps a productId to the token reported by the unpaid-order check. It holds at most the bound
     * item's entry because `bindItem` clears it. A missing entry or a null map makes the prepay
     * `"token"` field null.
     */
    public Map<String, String> productTokens = new HashMap<>();

    /**
     * Assigned only in `bindItem`. It stays null when `initView` found no item, and
     * `checkRechargeCallback` guards against that.
     */
    private RechargeItemBean.ItemBean selectedItem;

    private LinearLayout loadingView;
    private TextView give1;
    private TextView coinName1;
    private TextView give2;
    private TextView coinName2;
    private TextView cost1;
    private TextView cost2Text;
    private TextView vipItemTitle;

    /**
     * Overlay that `initView` makes visible when the reader is in night mode.
     */
    View maskView;

    @Override
    protected int height() {
        return Util.Size.dp2px(352);
    }

    @Override
    protected int width() {
        return Util.Size.getScreenWidth() - Util.Size.dp2px(100);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_recharge_weal, null);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // With both calls the back key and outside touches cannot close the dialog. It closes
        // through the close button, the missing-item path, or a successful account refresh after
        // payment.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public PayProcessor create(Context context, int chargeWay) {
        return PayProvider.create(this, context, chargeWay);
    }

    @Override
    public void initView(View contentView) {
        loadingView = contentView
                .findViewById(R.id.ll_loading);
        loadingView.setVisibility(View.GONE);
        contentView.findViewById(R.id.iv_close).setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                // Passes false here, while `dismissDialog` after a successful payment passes true.
                dismissAllowingStateLoss(false);
                EventTracker.getInstance().reportEvent("80-5-3", "show",
                        EventTracker.getInstance().buildEventParams(0, "", new HashMap<>()));
            }
        });
        contentView.findViewById(R.id.tv_weal_btn).setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                // Without a network connection only a toast is shown; no prepay request or click
                // event follows.
                if (!Util.Network.isConnected()) {
                    ToastUtil.showToast(getActivity(), R.string.no_network_current, Toast.LENGTH_SHORT);
                    return;
                }
                startWealRecharge();
            }
        });
        coinName1 = contentView.findViewById(R.id.tv_coin_name1);
        coinName2 = contentView.findViewById(R.id.tv_coin_name2);
        give1 = contentView.findViewById(R.id.tv_give1);
        give1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        give2 = contentView.findViewById(R.id.tv_give2);
        cost1 = contentView.findViewById(R.id.tv_cost1);
        cost2Text = contentView.findViewById(R.id.tv_cost2);
        maskView = contentView.findViewById(R.id.main_mask);
        vipItemTitle = contentView.findViewById(R.id.tv_vip_item_t);
        vipItemTitle.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        vipItemTitle.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // When no item is available the dialog dismisses itself right away, leaving `selectedItem`
        // null and the labels unbound.
        RechargeItemBean.ItemBean bean = ReadSettingManager.getInstance().getRechargeItem();
        if (bean != null) {
            bindItem(bean);
        } else {
            dismissAllowingStateLoss(false);
        }

        // Wrapped in try so a failure reading settings leaves the mask as the layout set it
        // instead of crashing view setup.
        try {
            ReadSettingInfo readSettingInfo = ReadSettingManager.getInstance().getReadSettingInfo();
            if (readSettingInfo != null && readSettingInfo.isNight()) {
                maskView.setVisibility(View.VISIBLE);
            } else {
                maskView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startWealRecharge() {
        // `requestPrepay` is asynchronous, so the "type 1" click event below is logged as soon as
        // the request is sent, before any response arrives.
        requestPrepay(getContext(), selectedItem, new ApiListener() {

            private static void showRetryError() {
                ToastUtil.showToast(Util.getApp(), R.string.recharge_error_and_try, Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailure(int code, String msg) {
                // The toast is posted to the main dispatcher rather than shown directly from the
                // listener's thread.
                SchedulerKt.post(Dispatcher.MAIN, () -> showRetryError());
            }

            @Override
            public void onResponse(com.evveza.common.http.base.ApiResponse response) {
                try {
                    // The response data arrives as a Gson `LinkedTreeMap`, which is wrapped as a
                    // `JSONObject` to read `"prepay"` (itself a JSON string) and `"order_id"`. A
                    // missing key throws `JSONException`, which is rethrown below.
                    JSONObject result = new JSONObject((LinkedTreeMap) response.getData());
                    // The parsed prepay map is enriched with four keys. A server field with the
                    // same name, such as `"order_id"`, is overwritten by the value set here.
                    Map prepayMap = Util.Gson.fromJson(result.getString("prepay"), new TypeToken<Map<String, Object>>(){}.getType());
                    prepayMap.put("product_id",selectedItem.productId);
                    prepayMap.put("amount",selectedItem.amount);
                    prepayMap.put("token",productTokens.get(selectedItem.productId));
                    prepayMap.put("order_id",result.getString("order_id"));
                    // Always called with cbkAmount 0, so the add-to-cart event carries cost "0.0"
                    // and value 0.0.
                    logAddToCart(result.getString("order_id"), selectedItem, 0);
                    startPay(getContext(), Util.Gson.toJson(prepayMap), new PayListener() {

                        @Override
                        public void onCancel() {
                            ToastUtil.showToast(Util.getApp(), R.string.user_cancel, Toast.LENGTH_SHORT);
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("type", "4");
                            EventTracker.getInstance().reportEvent("80-5-2", "click",
                                    EventTracker.getInstance().buildEventParams(0, "", hashMap));
                            EventReporter.reportRecharge(new CbkExtra("D支付取消",""));
                        }

                        @Override
                        public void onSuccess(int rechargeId) {
                            // The success toast goes to the main dispatcher, while account
                            // refresh, event logging and the callback check start right here.
                            SchedulerKt.post(Dispatcher.MAIN, () -> showSuccess());
                            refreshUserAccount();
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("type", "2");
                            EventTracker.getInstance().reportEvent("80-5-2", "click",
                                    EventTracker.getInstance().buildEventParams(0, "", hashMap));

                            MultiData.INSTANCE.get(RechargeWealCache.class).setWealDone(true);
                            // The order id is read back from `prepayMap`; the `+""` concatenation
                            // turns an absent value into the string "null".
                            checkRechargeCallback(prepayMap.get("order_id")+"");
                        }

                        private static void showSuccess() {
                            ToastUtil.showToast(Util.getApp(), Util.Str.getSafeStr(R.string.recharge_success), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onFailure(int rechargeId, String msg, int code) {
                            // The error report includes `rechargeId` and `msg` but not `code`.
                            ToastUtil.showToast(Util.getApp(), R.string.recharge_error_and_try, Toast.LENGTH_SHORT);
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("type", "3");
                            EventTracker.getInstance().reportEvent("80-5-2", "click",
                                    EventTracker.getInstance().buildEventParams(0, "", hashMap));
                            EventReporter.reportRecharge(new CbkExtra("D支付失败","errorCode:"+rechargeId+" errorMsg:"+msg));
                        }
                    });
                } catch (JSONException e) {
                    // Converts the checked `JSONException` into an unchecked exception, so no pay
                    // flow starts and no payment toast is shown.
                    throw new CoroutineFlowException("google支付失败，请重试", e);
                }
            }
        });

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "1");
        EventTracker.getInstance().reportEvent("80-5-2", "click",
                EventTracker.getInstance().buildEventParams(0, "", hashMap));
    }

    public void requestPrepay(Context context, RechargeItemBean.ItemBean item, ApiListener listener) {
        // Items classed as Lx send their own `jsonStr` as the product and use action 126. Other
        // items get a product JSON built here with productType 5 and use action 120.
        boolean isLxProduct = RechargeUtils2.isLxProduct(item);

        String url;
        Map<String, String> requestFormParams = new HashMap<>();
        // Both branches send charge_way and pay_type "7" and an empty trace.
        requestFormParams.put("charge_way", "7");
        requestFormParams.put("pay_type", "7");
        requestFormParams.put("trace", "");
        if (isLxProduct) {
            requestFormParams.put("product", item.jsonStr);
            // The same params map is passed to `ActionUrl.getUrl` and then posted as the form
            // body, so the product is in both.
            url = ActionUrl.getUrl(context, 126, requestFormParams);
        } else {
            Map<String, Object> product = new HashMap<>();
            product.put("id", item.id);
            product.put("productId", item.productId);
            product.put("productName", item.productName);
            product.put("productType", 5);
            product.put("cost", item.cost);
            product.put("discount", item.discount);
            product.put("amount", item.amount);
            product.put("give", item.give);
            requestFormParams.put("product", Util.Gson.toJson(product));
            url = ActionUrl.getUrl(context, 120, requestFormParams);
        }

        ApiEngine.postFormASync(context, url, requestFormParams, listener, null, true);
    }

    private void dismissDialog() {
        // Dismisses with true, unlike the close button's false.
        dismissAllowingStateLoss(true);
    }

    private void launchGooglePay(Context context, String itemId, GooglePay.UnpaidOrderCallback callback) {
        try {
            // For an attached fragment, `getContext()` is the host Activity, hence the cast. Any
            // exception here is only logged, so no token is stored and the later prepay map
            // carries a null token.
            GooglePay.create((Activity) context).setUnpaidOrderCallback(callback)
                    .checkUnpaidOrder(itemId, "inapp");
        } catch (Exception e) {
            Logger.errorWithThrowable("GooglePay", "", e);
        }
    }

    public void refreshUserAccount() {
        UserApi.instance().getUserAccountInfo(EvveZaApplication.getContext(), (code, data) -> onAccountInfo(code, data),
                31);
    }

    /**
     * Divides by 100 and returns the float's string form. For 1000 this returns "10.0", for 999
     * "9.99" and for 0 "0.0", which Double.parseDouble reads in any locale.
     */
    private String formatAmount(float costYuan) {
        return String.valueOf(costYuan / 100);
    }

    private void onAccountInfo(int code, Object data) {
        // Only code 0 closes the dialog; any other code leaves it open after a successful payment.
        if (code == 0) {
            SchedulerKt.post(Dispatcher.MAIN, () -> dismissDialog());
        }
    }

    /**
     * Converts cents to dollars with at most four decimals and no trailing zeros: 499 gives "4.99"
     * and 1000 gives "10". `DecimalFormat` follows the default locale, so the separator may be a
     * comma.
     */
    private String formatUsd(int cent) {
        double usd = cent / 100d;
        return new DecimalFormat("#.####").format(usd);
    }

    /**
     * Lx items show `cost` and other items show `amount`; zero yields an empty string. Example: a
     * non-Lx amount of 1999 gives "19.99".
     */
    private String formatCost(RechargeItemBean.ItemBean item) {
        boolean isLxProduct = RechargeUtils2.isLxProduct(item);
        double usd = (isLxProduct ? item.cost : item.amount) / 100d;
        if (usd == 0) {
            return "";
        } else {
            return new DecimalFormat("#.####").format(usd);
        }
    }

    /**
     * One field over from `formatCost`: Lx items show `firstCost` and other items show `cost`,
     * with zero giving an empty string.
     */
    private String formatFirstCost(RechargeItemBean.ItemBean item) {
        boolean isLxProduct = RechargeUtils2.isLxProduct(item);
        double usd = (isLxProduct ? item.firstCost : item.cost) / 100d;
        if (usd == 0) {
            return "";
        } else {
            return new DecimalFormat("#.####").format(usd);
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindItem(RechargeItemBean.ItemBean item) {
        selectedItem = item;
        // Cleared before the new unpaid-order check so a token from a previously bound product
        // cannot be sent with this one.
        productTokens.clear();
        launchGooglePay(getContext(), item.productId, (map) -> storeToken(item, map));
        coinName1.setText(RechargeUtils2.getPeriodLabel(item));
        coinName2.setText(RechargeUtils2.getPeriodLabel(item));

        // `give1` is struck through in `initView` and shows the `formatCost` value; `give2` shows
        // the `formatFirstCost` value.
        give1.setText(formatCost(item));
        give2.setText(formatFirstCost(item));
        // Both cost labels show `item.cost`; for example 299 becomes "US$2.99".
        cost1.setText("US$" + formatUsd(item.cost));
        cost2Text.setText("US$" + formatUsd(item.cost));

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", item.productId);
        EventTracker.getInstance().reportEvent("80-5-1", "show",
                EventTracker.getInstance().buildEventParams(0, "", hashMap));
    }

    private void storeToken(RechargeItemBean.ItemBean item, Map map) {
        // A null callback map stores a null token under the product id, so the key is still
        // present.
        String token =  map==null?null:(String) map.get("token");
        productTokens.put(item.productId,token);
    }

    private void startPay(Context context, String trans, PayListener listener) {
        try {
            // Lx items are bought as "subs" and others as "inapp", the subscription and one-time
            // product types used by Google Play billing. Both use charge way 1.
            boolean isLxProduct = RechargeUtils2.isLxProduct(selectedItem);
            if (isLxProduct) {
                create(context, 1).startPay("subs", trans, listener);
            } else {
                create(context, 1).startPay("inapp", trans, listener);
            }
        } catch (Exception e) {
            // An exception from creating or starting the processor only produces this toast; the
            // listener receives no callback.
            ToastUtil.showToast(Util.getApp(), "支付失败：" + e.getMessage(), Toast.LENGTH_SHORT);
        }
    }


    /**
     * Sends a diagnostic report, then builds a USD product bundle whose content is a JSON object
     * of user, device, order and item fields, with cost derived from cbkAmount.
     */
    private void logAddToCart(String orderId,RechargeItemBean.ItemBean item, float cbkAmount) {
        EventReporter.reportRecharge(new CbkExtra("D开始加入购物车回传","cbkAmount："+cbkAmount));
        Bundle parameter = new Bundle();
        parameter.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
        parameter.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        JSONObject params = new JSONObject();
        try {
            params.put("userId", AppStateStore.getUserId());
            params.put("oaid", CacheManager2.getInstance().getPhoneInfo().getOaId());
            params.put("rechargeType", "googlePay");
            params.put("orderId", orderId);
            params.put("levelId", item.id);
            params.put("cost", formatAmount(cbkAmount));
            params.put("amount", item.amount);
            params.put("give", item.give);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parameter.putString(AppEventsConstants.EVENT_PARAM_CONTENT, params.toString());

        // Users flagged as coming from the install referrer are reported through
        // `FaceBookReportManager`; all others are logged directly through the App Events SDK.
        if (MultiData.INSTANCE.get(UserSettingConfig.class).isFromInstallReferrer()) {
            FaceBookReportManager.reportAsync("AddToCart",formatAmount(cbkAmount));
        }else {
            // `formatAmount` uses `String.valueOf`, which is locale independent, so `parseDouble`
            // reads it back. With cbkAmount 0 the value is 0.0.
            AppEventsLogger.newLogger(EvveZaApplication.getContext()).logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, Double.parseDouble(formatAmount(cbkAmount)), parameter);
        }
    }


    private void checkRechargeCallback(String orderId) {
        if (selectedItem == null) return;
        // Asks the server whether this order should produce a purchase callback and how much to
        // report.
        EventReporter.reportRechargeCheck(orderId,selectedItem, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response != null) {
                    if (response.getCode() == 0){
                        RechargeCbk rechargeCbk = JsonUtil.fromJson(response.getData(), RechargeCbk.class);
                        if (rechargeCbk != null) {
                            // A purchase is logged only for code 0 with parsable data, `couldCbk`
                            // true and `cbkAmount` above 0. When `couldCbk` is false, or the
                            // amount is 0 or less, it returns with no report.
                            if (rechargeCbk.couldCbk) {
                                if (rechargeCbk.cbkAmount <= 0) {
                                    return;
                                }
                                logPurchaseCallback(orderId,selectedItem,rechargeCbk.cbkAmount);
                            }
                        }else {
                            EventReporter.reportRecharge(new CbkExtra("D请求是否充值回传接口解析数据失败","response.getData()："+response.getData()));
                        }
                    }else {
                        EventReporter.reportRecharge(new CbkExtra("D请求是否充值回传接口失败","response.getCode()："+response.getCode()));
                    }
                }else {
                    EventReporter.reportRecharge(new CbkExtra("D请求是否充值回传接口失败","response == null"));
                }
            }

            @Override
            public void onFailure(int i, String s) {
                Log.d("CheckCbk", "onFailure code: "+i + " message:"+s);
                EventReporter.reportRecharge(new CbkExtra("D请求是否充值回传接口失败","code："+i + " message:"+s));
            }
        });
    }


    /**
     * Builds the same bundle as `logAddToCart`, but here cost comes from the server amount: a
     * `cbkAmount` of 1999 gives cost "19.99" and value 19.99.
     */
    private void logPurchaseCallback(String orderId,RechargeItemBean.ItemBean item,  float cbkAmount) {
        EventReporter.reportRecharge(new CbkExtra("D是否充值回传接口返回，满足回传价格","cbkAmount："+cbkAmount));
        Bundle parameter = new Bundle();
        parameter.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
        parameter.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        JSONObject params = new JSONObject();
        try {
            params.put("userId", AppStateStore.getUserId());
            params.put("oaid", CacheManager2.getInstance().getPhoneInfo().getOaId());
            params.put("rechargeType", "googlePay");
            params.put("orderId", orderId);
            params.put("levelId", item.id);
            params.put("cost", formatAmount(cbkAmount));
            params.put("amount", item.amount);
            params.put("give", item.give);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parameter.putString(AppEventsConstants.EVENT_PARAM_CONTENT, params.toString());
        Currency currency = Currency.getInstance("USD");

        UserSettingConfig manager = MultiData.INSTANCE.get(UserSettingConfig.class);
        // Referrer-attributed users get both Purchase and Subscribe sent through
        // `FaceBookReportManager`. Other users get a diagnostic report followed by `logPurchase`
        // and a Subscribe event through the SDK.
        if (manager.isFromInstallReferrer()) {

            FaceBookReportManager.reportAsync("Purchase",formatAmount(cbkAmount));

            FaceBookReportManager.reportAsync("Subscribe",formatAmount(cbkAmount));
        }else {

            EventReporter.reportRecharge(new CbkExtra("D归因失败，不进行充值回传",""));

            AppEventsLogger.newLogger(EvveZaApplication.getContext()).logPurchase(BigDecimal.valueOf(Double.parseDouble(formatAmount(cbkAmount))), currency, parameter);

            AppEventsLogger.newLogger(EvveZaApplication.getContext()).logEvent(AppEventsConstants.EVENT_NAME_SUBSCRIBE, Double.parseDouble(formatAmount(cbkAmount)), parameter);
        }

        // Set after either branch, so every call of this method marks the recharge as reported.
        MultiData.INSTANCE.get(UserSettingConfig.class).setReportRecharge(true);
    }

    /**
     * Shows the dialog immediately under the tag "RechargeWealDialog"; the item is then read in
     * `initView` rather than passed in.
     */
    public static RechargeWealDialog2 newInstance(FragmentManager fragmentManager) {
        RechargeWealDialog2 rechargeWealDialog = new RechargeWealDialog2();
        rechargeWealDialog.show(fragmentManager, "RechargeWealDialog");
        return rechargeWealDialog;
    }
}
