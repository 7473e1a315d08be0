/*
 * Drives the recharge screen: it loads the items that can be bought, lets the user switch between
 * up to three payment ways and pick an item, creates an order on the server and hands the returned
 * pay data to a payment processor. initData fills the model's googleList, strList and ppList and
 * the three way-type slots. switchPayType and selectItem then copy from those lists into itemList
 * and move selectedIndex, which createOrder reads. A successful payment refreshes the balance,
 * records analytics and asks the server whether a purchase report should be sent. For rechargeType
 * 2 and 3 the PayListener is kept in payResultListener so later pending-order and notification
 * checks can deliver results to it, and view work is pushed to the main thread through
 * SchedulerKt.post or doUI.
 */
package com.evveza.adreader.ui.recharge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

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
import com.evveza.adreader.bean.app.RechargeItemBean;
import com.evveza.adreader.bean.recharge.CbkExtra;
import com.evveza.adreader.bean.recharge.RechargeCbk;
import com.evveza.adreader.service.analytics.EventReporter;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.service.pay.google.GooglePay;
import com.evveza.adreader.service.pay.paypal.PayPalState;
import com.evveza.adreader.service.pay.paypal.Pp;
import com.evveza.adreader.service.pay.str.StrP;
import com.evveza.adreader.service.pay.str.StripeState;
import com.evveza.adreader.service.pay.utils.RechargeUtils;
import com.evveza.adreader.service.pay.view.YYPayButtonView;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.util.ApiTimeReporter;
import com.evveza.adreader.util.ReportUtil;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.adreader.util.cache.CacheManager2;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.eventbus.BusStringEvent;
import com.evveza.common.eventbus.NotifyBean;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.ui.mvp.YLPresenter;
import com.evveza.common.util.LoadingDialogUtil;
import com.evveza.common.util.Util;
import com.evveza.data.conf.RechargeWealCache;
import com.evveza.data.conf.UserAccountCache;
import com.evveza.data.conf.UserSettingConfig;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.Logger;
import pay.PayListener;
import pay.PayProcessor;
import pay.PayProcessorFactory;
import pay.PayProvider;

/**
 * Acts as its own PayProcessorFactory: startPay calls create, which passes this presenter to
 * PayProvider together with the context and the numeric pay type.
 */
public class RechargePresenter extends YLPresenter<RechargeActivity, RechargeModel> implements PayProcessorFactory {

    private boolean initialLoad = true;

    /**
     * Holds the listener of the most recent payment started with rechargeType 2 or 3. It stays
     * null until such a payment begins, and the four order-query callbacks return early while it
     * is null, so pending and notified orders are only reported once one of those payments has run
     * in this presenter.
     */
    PayListener payResultListener;

    /**
     * Casts the context to Activity, so it must be one; a ClassCastException or any error from
     * GooglePay is caught and logged instead of being thrown. The callback receives the
     * unpaid-order data for productId under the "inapp" kind.
     */
    private void launchGooglePurchase(Context context, String productId, GooglePay.UnpaidOrderCallback callback) {
        try {
            GooglePay.create((Activity) context).setUnpaidOrderCallback(callback).checkUnpaidOrder(productId, "inapp");
        } catch (Exception e) {
            Logger.errorWithThrowable("GooglePay", "", e);
        }
    }

    /**
     * Picks the first item whose isDft is 1, else index 0. Example: isDft values [2, 1, 1] give
     * selectedIndex 1 and [2, 2] give 0. A null or empty list returns without touching
     * selectedIndex, so the previous index survives.
     */
    private void selectDefaultItem(List<RechargeItemBean.ItemBean> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            RechargeItemBean.ItemBean itemBean = list.get(i);
            if (itemBean != null && itemBean.isDft == 1) {
                model.selectedIndex = i;
                return;
            }
        }
        model.selectedIndex = 0;
    }

    // Converts cents to a decimal string
    private String formatAmount(float amount) {
        // Example: 499f / 100f gives 4.99f, printed as "4.99", and an amount of 0 prints "0.0".
        // The result is parsed back with Double.parseDouble for the AppEventsLogger calls.
        return String.valueOf(amount / 100f);
    }

    /**
     * Maps the numeric rechargeType to the label written into the purchase-report JSON; any value
     * outside 1 to 3 yields an empty string.
     */
    private String getRechargeTypeName() {
        switch (model.rechargeType) {
            case 1:
                return "googlePay";
            case 2:
                return "str";
            case 3:
                return "pp";
            default:
                return "";
        }
    }

    /**
     * Skips type 1 to match showLoadingDelayed, which never shows the dialog for that type, so a
     * hide is only posted when a show may have happened.
     */
    private void hideLoadingOnMain() {
        if (model.rechargeType == 1) {
            return;
        }
        SchedulerKt.post(Dispatcher.MAIN,() -> {
            hideLoading();
        });
    }

    /**
     * Touches views, so it must run on the main thread; refreshBalance reaches it through doUI.
     * The auto-login row is hidden only when the current user is flagged and is never made visible
     * again here.
     */
    private void refreshBalanceText() {
        ui.coinNumText.setText(Util.Str.getSafeStr(R.string.balance_num_coin_yue, MultiData.INSTANCE.get(UserAccountCache.class).getUserAmount()));
        if (AppStateStore.isCurrentUserFlagged()) {
            ui.autoLoginLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the on-screen balance and also broadcasts the same amount, as a string, on the
     * EventBus with code 2100 so other subscribers can refresh.
     */
    private void refreshBalance() {
        doUI(() -> {
            refreshBalanceText();
        });

        EventBus.getDefault().post(new BusStringEvent(
                2100,
                MultiData.INSTANCE.get(UserAccountCache.class).getUserAmount() + ""
        ));
    }
    
    /**
     * Only a zero code counts as success. The object argument is not read, because refreshBalance
     * takes the balance from UserAccountCache.
     */
    private void onUserAccountInfo(int code, Object object) {
        if (code != 0) {
            return;
        }
        SchedulerKt.post(Dispatcher.MAIN,() -> {
            refreshBalance();
        });
    }

    private void hideLoading() {
        LoadingDialogUtil.hidePayLoading((Activity) getContext());
    }

    /**
     * Stores the token under the item's productId; a null map or a missing "token" key stores
     * null. createOrder later reads this entry for orders of type 1.
     */
    private void saveProductToken(RechargeItemBean.ItemBean item, Map map) {
        String token = map == null ? null : (String) map.get("token");
        getTokenMap().put(item.productId, token);
        TextUtils.isEmpty(token);
    }

    /**
     * Sends a Purchase event through FaceBookReportManager with the amount formatted by
     * formatAmount.
     */
    private void logFbPurchase(float cbkAmount) {
        FaceBookReportManager.reportAsync("Purchase", formatAmount(cbkAmount));
    }

    private void showLoading(String payMethod) {
        LoadingDialogUtil.showPayLoading((Activity) getContext(), payMethod);
    }

    /**
     * Clears every stored token before asking for the new one, so tokens from earlier requests are
     * dropped and createOrder for another product finds null until its own token arrives.
     */
    private void requestGoogleToken(RechargeItemBean.ItemBean target) {
        getTokenMap().clear();
        launchGooglePurchase(ui, target.productId, data -> {
            saveProductToken(target, data);
        });
    }

    /**
     * Builds a Bundle with USD currency and a JSON "fb_content" describing the order: user, oaid,
     * way label, order id, level id, cost, amount and give. A JSONException only prints its trace,
     * and the partly filled JSON is still sent. Example: a cbkAmount of 299 gives a cost of
     * "2.99".
     */
    private void reportCbkPurchase(String orderId, RechargeItemBean.ItemBean item, float cbkAmount) {
        EventReporter.reportRecharge(new CbkExtra("W是否充值回传接口返回，满足回传价格", "cbkAmount：" + cbkAmount));
        Bundle parameters = new Bundle();
        parameters.putString("fb_currency", "USD");
        parameters.putString("fb_content_type", "product");
        JSONObject contentJson = new JSONObject();
        try {
            contentJson.put("userId", AppStateStore.getUserId());
            contentJson.put("oaid", CacheManager2.getInstance().getPhoneInfo().getOaId());
            contentJson.put("rechargeType", getRechargeTypeName());
            contentJson.put("orderId", orderId);
            contentJson.put("levelId", item.id);
            contentJson.put("cost", formatAmount(cbkAmount));
            contentJson.put("amount", item.amount);
            contentJson.put("give", item.give);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parameters.putString("fb_content", contentJson.toString());
        // The Currency and the Bundle are used only by the AppEventsLogger branch below.
        Currency currency = Currency.getInstance("USD");
        MultiData multiData = MultiData.INSTANCE;
        if (multiData.get(UserSettingConfig.class).isFromInstallReferrer()) {
            doUI(() -> {
                logFbPurchase(cbkAmount);
            });
        } else{
            EventReporter.reportRecharge(new CbkExtra("W归因失败，不进行充值回传",""));
            ((RechargeModel) model).appEventsLogger.logPurchase(BigDecimal.valueOf(Double.parseDouble(formatAmount(cbkAmount))), currency, parameters);
        }
        multiData.get(UserSettingConfig.class).setReportRecharge(true);
    }

    /**
     * Joins the ids of the current itemList with commas, so ids 5, 7 and 9 give "5,7,9" and an
     * empty list gives "". It then records a show event tagged with the current rechargeType.
     */
    private void reportItemsShow() {
        String ids = "";
        for (RechargeItemBean.ItemBean o : model.itemList) {
            if (TextUtils.isEmpty(ids)) {
                ids = String.valueOf(o.id);
            } else {
                ids += ("," + o.id);
            }
        }
        Map<String, String> values = new HashMap<>();
        values.put("ids", ids);
        values.put("strType", String.valueOf(model.rechargeType));
        EventTracker.getInstance().reportEvent("80-2-1", "show", EventTracker.getInstance().buildEventParams(0, "", values));
    }

    /**
     * Shows the pay loading dialog for every type except 1 and schedules a fallback hide.
     * createOrder also hides the dialog once the order response arrives, so the delayed hide may
     * run after it has already been closed.
     */
    private void showLoadingDelayed(String message) {
        if (model.rechargeType == 1) {
            return;
        }
        SchedulerKt.post(Dispatcher.MAIN,() -> {
            showLoading(message);
        });
        // Hide the loading dialog again after five seconds
        SchedulerKt.postDelayed(Dispatcher.MAIN,new Runnable() {
            @Override
            public void run() {
                hideLoadingOnMain();
            }
        }, 5000);
    }


    /**
     * Chooses the processor by rechargeType. Types 2 and 3 get their own processors and also store
     * the listener in payResultListener. Every other value, including 1, uses processor 1 and
     * leaves the field unchanged. Any exception is shown as a toast carrying its message.
     */
    private void startPay(Context context, String payData, PayListener iPayCallback) {
        try {
            if (model.rechargeType == 2) {
                this.payResultListener = iPayCallback;
                create(context,2).startPay("inapp", payData, iPayCallback);
            } else if (model.rechargeType == 3) {
                this.payResultListener = iPayCallback;
                create(context,3).startPay("inapp", payData, iPayCallback);
            } else {
                create(context,1).startPay("inapp", payData, iPayCallback);
            }
        } catch (Exception e) {
            ToastUtil.showToast(Util.getApp(), context.getResources().getString(R.string.recharge_err_colon, e.getMessage()), 0);
        }
    }

    /**
     * Builds the same JSON payload as reportCbkPurchase but sends it as an add-to-cart event.
     * createOrder calls it with cbkAmount 0, so the cost is "0.0" and the logged value is 0.0.
     */
    private void logAddToCart(String orderId, RechargeItemBean.ItemBean item, float cbkAmount) {
        EventReporter.reportRecharge(new CbkExtra("W是否充值回传接口返回，满足回传价格", "cbkAmount：" + cbkAmount));
        Bundle parameters = new Bundle();
        parameters.putString("fb_currency", "USD");
        parameters.putString("fb_content_type", "product");
        JSONObject contentJson = new JSONObject();
        try {
            contentJson.put("userId", AppStateStore.getUserId());
            contentJson.put("oaid", CacheManager2.getInstance().getPhoneInfo().getOaId());
            contentJson.put("rechargeType", getRechargeTypeName());
            contentJson.put("orderId", orderId);
            contentJson.put("levelId", item.id);
            contentJson.put("cost", formatAmount(cbkAmount));
            contentJson.put("amount", item.amount);
            contentJson.put("give", item.give);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parameters.putString("fb_content", contentJson.toString());
        if (MultiData.INSTANCE.get(UserSettingConfig.class).isFromInstallReferrer()) {
            FaceBookReportManager.reportAsync("AddToCart", formatAmount(cbkAmount));
        } else {
            model.appEventsLogger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, Double.parseDouble(formatAmount(cbkAmount)), parameters);
        }
    }

    /**
     * Gives the button whose key matches RechargeUtils.getStrOrPpIndex a weight of 2, the pink
     * background and the big style; the others get weight 1 and the grey background. Example with
     * three ways and index 2: weights are left 1, middle 2 and right 1. With two ways, index 1
     * enlarges the left button and any other index the middle one. With fewer than two ways
     * nothing changes.
     */
    private void updateButtonStyles(RechargeItemBean item) {
        int payButtonCount = RechargeUtils.countWays(item);
        int indexY = RechargeUtils.getStrOrPpIndex(item);
        Map<Integer, YYPayButtonView> buttonViews = new HashMap<>();
        buttonViews.put(1, ui.leftButton);
        buttonViews.put(2, ui.middleButton);
        buttonViews.put(3, ui.rightButton);
        // The HashMap's iteration order does not matter, because each button is styled from its
        // own key alone.
        if (payButtonCount == 3) {
            for (Map.Entry<Integer, YYPayButtonView> buttonEntry : buttonViews.entrySet()) {
                int wayType = buttonEntry.getKey();
                YYPayButtonView buttonView = buttonEntry.getValue();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) buttonView.getLayoutParams();
                if (wayType == indexY) {
                    buttonView.setBigStyle(true);
                    layoutParams.weight = 2;
                    buttonView.setBackgroundResource(R.drawable.shape_pink_8dp);
                } else {
                    buttonView.setBigStyle(false);
                    layoutParams.weight = 1;
                    buttonView.setBackgroundResource(R.drawable.shape_f8f8f8_8dp);
                }
            }
        } else if (payButtonCount == 2) {
            LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) ui.leftButton.getLayoutParams();
            LinearLayout.LayoutParams middleParams = (LinearLayout.LayoutParams) ui.middleButton.getLayoutParams();
            if (indexY == 1) {
                leftParams.weight = 2;
                middleParams.weight = 1;
                ui.leftButton.setBackgroundResource(R.drawable.shape_pink_8dp);
                ui.middleButton.setBackgroundResource(R.drawable.shape_f8f8f8_8dp);
                ui.leftButton.setBigStyle(true);
                ui.middleButton.setBigStyle(false);
            } else {
                leftParams.weight = 1;
                middleParams.weight = 2;
                ui.leftButton.setBackgroundResource(R.drawable.shape_f8f8f8_8dp);
                ui.middleButton.setBackgroundResource(R.drawable.shape_pink_8dp);
                ui.leftButton.setBigStyle(false);
                ui.middleButton.setBigStyle(true);
            }
        }
    }

    /**
     * Runs after a successful payment and takes the item at selectedIndex at that moment. Only a
     * zero code, a parsable RechargeCbk, couldCbk true and a positive cbkAmount lead to
     * reportCbkPurchase. A null reply, a non-zero code or unparsable data are recorded through
     * EventReporter, and a reply that forbids reporting is dropped silently.
     */
    private void checkCbk(String orderId) {
        if (model.itemList.size() > 0 && model.selectedIndex < model.itemList.size()) {
            final RechargeItemBean.ItemBean item = model.itemList.get(model.selectedIndex);
            if (item == null) {
                return;
            }
            EventReporter.reportRecharge(new CbkExtra("W支付成功", ""));
            EventReporter.reportRechargeCheck(orderId, item, new ApiListener() {
                @Override
                public void onFailure(final int errorCode, String text) {
                    Log.d("CheckCbk", "onFailure code: " + errorCode + " message:" + text);
                    EventReporter.reportRecharge(new CbkExtra("W请求是否充值回传接口失败", "code：" + errorCode + " message:" + text));
                }

                @Override
                public void onResponse(ApiResponse apiResponse) {
                    if (apiResponse == null) {
                        EventReporter.reportRecharge(new CbkExtra("W请求是否充值回传接口失败", "response == null"));
                        return;
                    }
                    if (apiResponse.getCode() != 0) {
                        EventReporter.reportRecharge(new CbkExtra("W请求是否充值回传接口失败", "response.getCode()：" + apiResponse.getCode()));
                        return;
                    }
                    RechargeCbk result = JsonUtil.fromJson(apiResponse.getData(), RechargeCbk.class);
                    if (result == null) {
                        EventReporter.reportRecharge(new CbkExtra("W请求是否充值回传接口解析数据失败", "response.getData()：" + apiResponse.getData().toString()));
                        return;
                    }
                    if (result.couldCbk && result.cbkAmount > 0) {
                        reportCbkPurchase(orderId, item, result.cbkAmount);
                    }
                }
            });
        }
    }

    /**
     * Asks both order services about pending orders. Results reach payResultListener only if an
     * earlier type 2 or 3 payment set it.
     */
    public void queryPendingOrders() {
        queryStrOrder();

        queryPpOrder();
    }

    /**
     * Routes by type: "pp" goes to checkPpOrder, and any other value, including null, goes to
     * checkStrOrder, both with the notified trade number.
     */
    public void onPayNotify(NotifyBean notifyBean) {
        if (notifyBean == null) {
            return;
        }

        if ("pp".equals(notifyBean.type)) {
            checkPpOrder(notifyBean.tradeNo);
        } else {
            checkStrOrder(notifyBean.tradeNo);
        }
    }

    /**
     * Code 0 reports success for type 3. Code 1 is forwarded as a failure only while rechargeType
     * is 3. Transport failures and other codes are ignored.
     */
    public void queryPpOrder() {
        Pp.queryPendingOrderAsync(new ApiListener() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
            }

            @Override
            public void onResponse(final ApiResponse apiResponse) {
                if (payResultListener == null) {
                    return;
                }
                if (apiResponse.getCode() == 0) {
                    payResultListener.onSuccess(3);
                } else if (apiResponse.getCode() == 1 && model.rechargeType == 3) {
                    payResultListener.onFailure(apiResponse.getCode(), apiResponse.getMsg(),3);
                }
            }
        });
    }

    /**
     * Codes 0 and 114021 both count as success, after which the trade number is removed from the
     * pending set kept by RechargeUtils. Code 1 is reported as a failure and the trade stays
     * pending. Other codes and transport failures do nothing.
     */
    public void checkPpOrder(String tradeNo) {
        Pp.queryOrderAsync(tradeNo, new ApiListener() {
            @Override
            public void onFailure(int i, String str) {

            }


            @Override
            public void onResponse(final ApiResponse apiResponse) {
                if (payResultListener == null) {
                    return;
                }
                if (apiResponse.getCode() == 0 || apiResponse.getCode() == 114021) {
                    payResultListener.onSuccess(3);
                    RechargeUtils.removePendingId(tradeNo);
                } else if (apiResponse.getCode() == 1) {
                    payResultListener.onFailure(apiResponse.getCode(), apiResponse.getMsg(),3);
                }
            }
        });
    }

    /**
     * Follows the same rules as queryPpOrder, but reports type 2 and compares against rechargeType
     * 2.
     */
    public void queryStrOrder() {
        StrP.queryPendingOrderAsync(new ApiListener() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
            }

            @Override
            public void onResponse(final ApiResponse apiResponse) {
                if (payResultListener == null) {
                    return;
                }
                if (apiResponse.getCode() == 0) {
                    payResultListener.onSuccess(2);
                } else if (apiResponse.getCode() == 1 && model.rechargeType == 2) {
                    payResultListener.onFailure(apiResponse.getCode(), apiResponse.getMsg(),2);
                }
            }
        });
    }

    /**
     * Follows the same rules as checkPpOrder, reported as type 2.
     */
    public void checkStrOrder(String tradeNo) {
        StrP.queryOrderAsync(tradeNo, new ApiListener() {
            @Override
            public void onFailure(int i, String str) {

            }


            @Override
            public void onResponse(final ApiResponse apiResponse) {
                if (payResultListener == null) {
                    return;
                }
                if (apiResponse.getCode() == 0 || apiResponse.getCode() == 114021) {
                    payResultListener.onSuccess(2);
                    RechargeUtils.removePendingId(tradeNo);
                } else if (apiResponse.getCode() == 1) {
                    payResultListener.onFailure(apiResponse.getCode(), apiResponse.getMsg(),2);
                }
            }
        });
    }

    /**
     * Returns the model's own list rather than a copy, so callers see the changes that
     * switchPayType and initData make.
     */
    public List<RechargeItemBean.ItemBean> getItemList() {
        return model.itemList;
    }

    public Map<String, String> getTokenMap() {
        return model.tokenMap;
    }

    /**
     * The reply goes to onUserAccountInfo, which refreshes the balance on the main thread only for
     * code 0.
     */
    public void refreshUserAccount() {
        UserApi.instance().getUserAccountInfo(EvveZaApplication.getContext(), (code, msg) -> {
            onUserAccountInfo(code, msg);
        }, 31);
    }

    /**
     * Ignores a null item or a tap on the position already selected. Every item whose id equals
     * the chosen one gets isDft and isDftEdg 1 and all others get 2, so a later selectDefaultItem
     * lands on the same item.
     */
    public void selectItem(int position, RechargeItemBean.ItemBean item) {
        if (item == null || model.selectedIndex == position) {
            return;
        }
        model.selectedIndex = position;
        for (RechargeItemBean.ItemBean i : model.itemList) {
            i.isDft = item.id == i.id ? 1 : 2;
            i.isDftEdg = item.id == i.id ? 1 : 2;
        }
        ui.adapter.notifyDataSetChange();
        if (model.rechargeType == 2) {
            requestGoogleToken(item);
        }
        // The click event carries only the chosen item's id and the current way.
        Map<String, String> values = new HashMap<>();
        values.put("ids", String.valueOf(item.id));
        values.put("strType", String.valueOf(model.rechargeType));
        EventTracker.getInstance().reportEvent("80-2-1", "click", EventTracker.getInstance().buildEventParams(0, "", values));
    }

    /**
     * payType is the button slot (1 left, 2 middle, 3 right, as assigned in initData) and is
     * translated to the way stored in that slot. Other values keep the current rechargeType, but
     * the list is still rebuilt. Example: if firstWayType is 3, tapping slot 1 loads ppList.
     */
    public void switchPayType(int payType) {
        switch (payType) {
            case 1:
                model.rechargeType = model.firstWayType;
                break;
            case 2:
                model.rechargeType = model.secondWayType;
                break;
            case 3:
                model.rechargeType = model.thirdWayType;
                break;
        }
        // itemList is cleared and refilled in place rather than replaced, so references returned
        // by getItemList stay valid.
        model.itemList.clear();
        switch (model.rechargeType) {
            case 1:
                model.itemList.addAll(model.googleList);
                break;
            case 2:
                model.itemList.addAll(model.strList);
                break;
            case 3:
                model.itemList.addAll(model.ppList);
                break;
        }
        // Resets the selection to the new list's default item. An empty list keeps the old index,
        // which the bounds check in createOrder then guards.
        selectDefaultItem(model.itemList);
        ui.adapter.notifyDataSetChange();

        Map<String, String> values = new HashMap<>();
        values.put("page", "topup");
        values.put("strType", String.valueOf(model.rechargeType));
        EventTracker.getInstance().reportEvent("80-2-5", "click", EventTracker.getInstance().buildEventParams(0, "", values));

        reportItemsShow();
    }

    /**
     * Needs a valid selectedIndex; an empty list or an index past the end returns without sending
     * any request or event.
     */
    public void createOrder() {
        if (model.itemList.size() <= 0 || model.selectedIndex >= model.itemList.size()) {
            return;
        }
        final RechargeItemBean.ItemBean item = model.itemList.get(model.selectedIndex);
        if (item == null) {
            return;
        }
        showLoadingDelayed(Util.Str.getSafeStr(R.string.loading));
        // Timing starts before the submit so that both callbacks can report how long order
        // creation took.
        final long startTime = System.currentTimeMillis();
        
        model.submitOrder(item, new ApiListener() {

            private void showErrorToast() {
                ToastUtil.showToast(Util.getApp(), Util.Str.getSafeStr(R.string.recharge_error_and_try), 0);
            }

            @Override
            public void onFailure(final int errorCode, String errorMsg) {
                
                // On failure, records the pay event as failed, shows the error toast on the main
                // thread and reports the elapsed time together with the error.
                RechargeUtils.reportPayEvent(model.rechargeType, "", errorCode, errorMsg, 2);
                SchedulerKt.post(Dispatcher.MAIN,() -> {
                    showErrorToast();
                });
                EventReporter.reportRecharge(new CbkExtra("W获取订单失败", ""));
                ReportUtil.reportPayDuration(4, System.currentTimeMillis() - startTime, errorCode, errorMsg, model.rechargeType);
            }

            @Override
            public void onResponse(final ApiResponse apiResponse) {
                try {
                    // 支付上报，获取订单回调状态
                    ReportUtil.reportPayDuration(4, System.currentTimeMillis() - startTime, apiResponse.getCode(), apiResponse.getMsg(), model.rechargeType);
                    // The data arrives as a Gson LinkedTreeMap and is wrapped in a JSONObject, so
                    // getString throws JSONException for a missing key. The catch at the end turns
                    // that into a reported failure and a CoroutineFlowException.
                    JSONObject dataJson = new JSONObject((LinkedTreeMap) apiResponse.getData());
                    // The "prepay" field is itself a JSON string and is decoded into its own map.
                    final Map<String, Object> payDict = Util.Gson.fromJson(dataJson.getString("prepay"), new TypeToken<Map<String, Object>>() {
                    }.getType());
                    final String strOrderNo;
                    final String payData;
                    // For types 2 and 3, the pay data is return_url and the order id comes from
                    // order_id in the outer data. The trade_no is stored in the matching state
                    // object and added to the pending set, so queryPendingOrders and the check
                    // methods can follow it up.
                    if (model.rechargeType == 2) {
                        payData = String.valueOf(payDict.get("return_url"));
                        strOrderNo = dataJson.getString("order_id");
                        StripeState.getInstance().setTradeNo(String.valueOf(payDict.get("trade_no")));
                        RechargeUtils.addPendingId(String.valueOf(payDict.get("trade_no")));
                    } else if (model.rechargeType == 3) {
                        payData = String.valueOf(payDict.get("return_url"));
                        strOrderNo = dataJson.getString("order_id");
                        PayPalState.getInstance().setTradeNo(String.valueOf(payDict.get("trade_no")));
                        RechargeUtils.addPendingId(String.valueOf(payDict.get("trade_no")));
                    } else {
                        payDict.put("product_id", item.productId);
                        payDict.put("amount", item.amount);
                        payDict.put("token", getTokenMap().get(item.productId));
                        payData = Util.Gson.toJson(payDict);
                        strOrderNo = String.valueOf(payDict.get("order_id"));
                    }
                    // Reported before the payment starts, with a cost of 0.
                    logAddToCart(strOrderNo, item, 0);
                    if (model.rechargeType == 2 || model.rechargeType == 3) {
                        if (TextUtils.isEmpty(payData)) {
                            RechargeUtils.reportPayEvent(model.rechargeType, apiResponse.getData().toString(), -1, "url为空", 2);
                        } else {
                            RechargeUtils.reportPayEvent(model.rechargeType, apiResponse.getData().toString(), 0, "", 1);
                        }
                    } else {
                        RechargeUtils.reportPayEvent(model.rechargeType, apiResponse.getData().toString(), 0, "", 1);
                    }
                    // Hides the loading dialog before handing over to the processor; the delayed
                    // hide scheduled by showLoadingDelayed still runs later.
                    hideLoadingOnMain();
                    // For types 2 and 3 this listener is stored in payResultListener, so the
                    // pending-order and notification checks can invoke it again later, and each
                    // such call runs the success or failure path once more.
                    startPay(ui, payData, new PayListener() {
                        private void showSuccessInActivity() {
                            ui.showRechargeSuccessOnMain();
                        }

                        private void showSuccessOnMain() {
                            doUI(() -> {
                                showSuccessInActivity();
                            });
                        }

                        // A cancellation shows the cancel toast and tracks type 4.
                        @Override
                        public void onCancel() {
                            ToastUtil.showToast(Util.getApp(), Util.Str.getSafeStr(R.string.user_cancel), 0);
                            Map<String, String> values = new HashMap<>();
                            values.put("type", "4");
                            values.put("strType", String.valueOf(model.rechargeType));
                            EventTracker.getInstance().reportEvent("80-2-2", "click",
                                    EventTracker.getInstance().buildEventParams(0, "", values));
                            EventReporter.reportRecharge(new CbkExtra("W支付取消", ""));
                        }

                        @Override
                        public void onFailure(final int errorCode, String errorMsg, final int payType) {
                            // The toast appears only when the failing payType equals the current
                            // rechargeType, while the failure event is recorded either way.
                            if(payType == model.rechargeType){
                                ToastUtil.showToast(Util.getApp(), Util.Str.getSafeStr(R.string.recharge_error_and_try), 0);
                            }
                            Map<String, String> values = new HashMap<>();
                            values.put("type", "3"); // 充值失败
                            values.put("strType", String.valueOf(model.rechargeType));
                            EventTracker.getInstance().reportEvent("80-2-2", "click",
                                    EventTracker.getInstance().buildEventParams(0, "", values));
                            EventReporter.reportRecharge(new CbkExtra("W支付失败", "errorCode:" + errorCode + " errorMsg:" + errorMsg));
                        }

                        @Override
                        public void onSuccess(int payType) {
                            SchedulerKt.post(Dispatcher.MAIN,() -> {
                                showSuccessOnMain();
                            });

                            // 记录一下充值福利
                            MultiData.INSTANCE.get(RechargeWealCache.class).setWealDone(true);

                            refreshUserAccount();

                            Map<String, String> values = new HashMap<>();
                            values.put("type", "2"); // 充值成功
                            values.put("strType", String.valueOf(model.rechargeType));
                            EventTracker.getInstance().reportEvent("80-2-2", "click",
                                    EventTracker.getInstance().buildEventParams(0, "", values));

                            checkCbk(strOrderNo);
                            // 上报充值成功
                            RechargeUtils.recordPaySuccess(model.rechargeType);
                        }
                    });
                } catch (JSONException e) {
                    // Records the raw data and the parse error as a failed pay event before
                    // rethrowing as CoroutineFlowException with the generic error text.
                    RechargeUtils.reportPayEvent(model.rechargeType, apiResponse.getData().toString(), -1, e.getMessage(), 2);
                    throw new CoroutineFlowException(Util.Str.getSafeStr(R.string.recharge_error_and_try), e);
                }
            }
        });
        // This create-order event is recorded as soon as submitOrder returns, without waiting for
        // either callback.
        Map<String, String> values = new HashMap<>();
        values.put("type", "1"); // 创建订单
        values.put("strType", String.valueOf(model.rechargeType));
        EventTracker.getInstance().reportEvent("80-2-2", "click",
                EventTracker.getInstance().buildEventParams(0, "", values));
    }


    @Override
    protected void initIntentData() {
    }

    @Override
    protected void initData() {
        long tm = System.currentTimeMillis();
        model.loadRechargeItems(ui.getContext(), new ApiListener() {
            private void hideLoadingLayout() {
                ui.loadingLayout.setVisibility(View.GONE);
            }

            private void hideLoadingLayoutOnMain() {
                doUI(() -> {
                    hideLoadingLayout();
                });
            }

            private void hideLoadingLayoutOnError() {
                ui.loadingLayout.setVisibility(View.GONE);
            }

            private void hideLoadingLayoutOnErrorMain() {
                doUI(() -> {
                    hideLoadingLayoutOnError();
                });
            }

            // With three or two ways, shows that many buttons, feeds each with its way's list and
            // styles them through updateButtonStyles. With fewer ways, it hides all buttons, the
            // type container and the line view.
            private void showPayTypeViews(RechargeItemBean dataBean, Map<Integer, List<RechargeItemBean.ItemBean>> wayTypeToList) {
                int payButtonCount = RechargeUtils.countWays(dataBean);
                if (payButtonCount == 3) {
                    ui.leftButton.setVisibility(View.VISIBLE);
                    ui.rightButton.setVisibility(View.VISIBLE);
                    ui.middleButton.setVisibility(View.VISIBLE);
                    ui.leftButton.setData(wayTypeToList.get(model.firstWayType));
                    ui.middleButton.setData(wayTypeToList.get(model.secondWayType));
                    ui.rightButton.setData(wayTypeToList.get(model.thirdWayType));
                    updateButtonStyles(dataBean);
                } else if (payButtonCount == 2) {
                    ui.leftButton.setVisibility(View.VISIBLE);
                    ui.middleButton.setVisibility(View.VISIBLE);
                    ui.rightButton.setVisibility(View.GONE);
                    ui.leftButton.setData(wayTypeToList.get(model.firstWayType));
                    ui.middleButton.setData(wayTypeToList.get(model.secondWayType));
                    updateButtonStyles(dataBean);
                } else {
                    ui.leftButton.setVisibility(View.GONE);
                    ui.middleButton.setVisibility(View.GONE);
                    ui.rightButton.setVisibility(View.GONE);
                    ui.rechargeTypeContainer.setVisibility(View.GONE);
                    ui.lineView.setVisibility(View.GONE);
                }
            }

            private void showPayTypeViewsOnMain(RechargeItemBean dataBean, Map<Integer, List<RechargeItemBean.ItemBean>> wayTypeToList) {
                doUI(() -> {
                    showPayTypeViews(dataBean, wayTypeToList);
                });
            }

            private void notifyListChanged() {
                ui.adapter.notifyDataSetChange();
            }

            private void notifyListChangedOnMain() {
                SchedulerKt.post(Dispatcher.MAIN,() -> {
                    notifyListChanged();
                });
            }

            @Override
            public void onFailure(final int errorCode, final String msg) {
                
                SchedulerKt.post(Dispatcher.MAIN,() -> {
                    hideLoadingLayoutOnErrorMain();
                });
                ApiTimeReporter.report(2, System.currentTimeMillis() - tm, errorCode, msg);
            }

            @Override
            public void onResponse(final ApiResponse apiResponse) {
                // Timing is reported and the loading layout hidden for every response, before the
                // code is checked.
                ApiTimeReporter.report(2, System.currentTimeMillis() - tm, apiResponse.getCode(), apiResponse.getMsg());
                SchedulerKt.post(Dispatcher.MAIN,() -> {
                    hideLoadingLayoutOnMain();
                });
                if (apiResponse.getCode() == 0) {
                    RechargeItemBean dataBean = JsonUtil.fromJson(apiResponse.getData(), RechargeItemBean.class);
                    if (dataBean == null) {
                        return;
                    }
                    // For own-channel builds, or when recharge is hidden, the str and pp lists are
                    // dropped before the ways are computed, leaving googleList as the only list
                    // that can be filled.
                    if (RechargeUtils.isOwnChannel() || CacheManager.getInstance().isRechargeHidden()) {
                        dataBean.strList = null;
                        dataBean.ppList = null;
                    }

                    // The model lists are cleared and refilled in place rather than reassigned, so
                    // any references already held to them stay current.
                    model.googleList.clear();
                    model.strList.clear();
                    model.ppList.clear();

                    model.firstWayType = RechargeUtils.getFirstWay(dataBean);
                    model.secondWayType = RechargeUtils.getSecondWay(dataBean);
                    model.thirdWayType = RechargeUtils.getThirdWay(dataBean);

                    // The first way becomes the active one, which is also the way the left button
                    // shows.
                    model.rechargeType = model.firstWayType;

                    if (dataBean.googleList != null && !dataBean.googleList.isEmpty()) {
                        model.googleList.addAll(dataBean.googleList);
                    }
                    if (dataBean.strList != null && !dataBean.strList.isEmpty()) {
                        model.strList.addAll(dataBean.strList);
                    }

                    if (dataBean.ppList != null && !dataBean.ppList.isEmpty()) {
                        model.ppList.addAll(dataBean.ppList);
                    }

                    // Keys 1 to 3 are the same way numbers used by rechargeType and the way-type
                    // slots, so both the buttons and itemList can look up a list by way.
                    Map<Integer, List<RechargeItemBean.ItemBean>> wayTypeToList = new HashMap<>();
                    wayTypeToList.put(1, model.googleList);
                    wayTypeToList.put(2, model.strList);
                    wayTypeToList.put(3, model.ppList);

                    SchedulerKt.post(Dispatcher.MAIN,() -> {
                        showPayTypeViewsOnMain(dataBean, wayTypeToList);
                    });


                    model.itemList.clear();

                    try {
                        // get returns null for a rechargeType outside 1 to 3, and addAll(null)
                        // throws a NullPointerException. The catch prints it and leaves itemList
                        // empty.
                        model.itemList.addAll(wayTypeToList.get(model.rechargeType));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    selectDefaultItem(model.itemList);


                    doUI(() -> {
                        notifyListChangedOnMain();
                    });

                    // For type 1, a purchase token for the default item is requested up front so
                    // createOrder can attach it to the pay data.
                    if (model.rechargeType == 1) {
                        requestGoogleToken(model.itemList.get(model.selectedIndex));
                    }

                    reportItemsShow();

                }
            }
        });
        model.appEventsLogger = AppEventsLogger.newLogger(getContext());

        refreshUserAccount();
    }

    @Override
    public PayProcessor create(Context context, int payType) {
        return PayProvider.create(this, context, payType);
    }
}
