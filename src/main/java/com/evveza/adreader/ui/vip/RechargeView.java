/*
 * Presenter for the VIP recharge screen: it loads the product list, splits it by pay channel (1, 2
 * or 3, matching the strType notes below), picks a default item, lays out the channel buttons,
 * submits orders and starts the matching PayProcessor. In initData, model.loadProductList fills
 * the per-channel lists, and lxItems becomes the bonus items followed by the current channel's
 * list. selectDefaultItem and applyChannelForBean then set model.selectedIndex, channelOne to
 * channelThree and payChannel. startPay sends model.submitOrder, turns the prepay data into
 * payData and hands it to startPayByType. For channels 2 and 3 the PayListener is kept in the
 * payListener field, so later order queries from checkPendingOrders or onPayNotify end in the same
 * success and failure callbacks. State is shared through model: lxItems, selectedIndex,
 * payChannel, the channel fields and the token map returned by getTokenMap.
 */
package com.evveza.adreader.ui.vip;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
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
import com.evveza.adreader.service.api.action.ActionListener;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.service.pay.google.GooglePay;
import com.evveza.adreader.service.pay.paypal.PayPalState;
import com.evveza.adreader.service.pay.paypal.Pp;
import com.evveza.adreader.service.pay.str.StrP;
import com.evveza.adreader.service.pay.str.StripeState;
import com.evveza.adreader.service.pay.utils.RechargeUtils2;
import com.evveza.adreader.service.pay.view.YYVipButtonView;
import com.evveza.adreader.ui.recharge.FaceBookReportManager;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.adreader.util.cache.CacheManager2;
import com.evveza.adreader.util.JsonUtil;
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

import org.greenrobot.eventbus.EventBus;

import app.core.Logger;
import pay.PayListener;
import pay.PayProcessor;
import pay.PayProcessorFactory;
import pay.PayProvider;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter bound to VipActivity and RechargeModel. It is also the PayProcessorFactory: create
 * passes this presenter to PayProvider.create, together with the channel type.
 */
public class RechargeView extends YLPresenter<VipActivity, RechargeModel> implements PayProcessorFactory {

    /**
     * Picks the processor from model.payChannel. Channels 2 and 3 keep the listener in the
     * payListener field, because their final result arrives later through the order-query methods,
     * which call that field. Any other channel value uses processor type 1, started as "subs" for
     * lx products and as "inapp" otherwise. That branch does not touch payListener, so the field
     * keeps whatever listener the last channel 2 or 3 payment left in it. An exception from
     * creating or starting a processor is caught here and shown as a toast that includes its
     * message.
     */
    private void startPayByType(Context context, RechargeItemBean.ItemBean itemBean, String payData, PayListener payListener) {
        try {
            if (model.payChannel == 2) {
                this.payListener = payListener;
                PayProcessor processor = create(context, 2);
                processor.startPay("inapp", payData, payListener);
            } else if (model.payChannel == 3) {
                this.payListener = payListener;
                PayProcessor processor = create(context, 3);
                processor.startPay("inapp", payData, payListener);
            } else {
                if (RechargeUtils2.isLxProduct(itemBean)) {
                    PayProcessor processor = create(context, 1);
                    processor.startPay("subs", payData, payListener);
                } else {
                    PayProcessor processor = create(context, 1);
                    processor.startPay("inapp", payData, payListener);
                }
            }
        } catch (Exception e) {
            ToastUtil.show(Util.getApp(), context.getResources().getString(R.string.recharge_err_colon, e.getMessage()), 0);
        }
    }


    @Override
    public PayProcessor create(Context context, int type) {
        // PayProvider receives this presenter as the factory, together with the requested type: 1,
        // 2 or 3 as chosen in startPayByType.
        return PayProvider.create(this, context, type);
    }

    /**
     * Sends the add-to-cart analytics event. The Bundle carries USD as currency, "product" as
     * content type, and a JSON string with user, device, channel name, order, item id, formatted
     * cost, amount and give. If one of the put calls throws, only the stack trace is printed, and
     * the content holds the keys added before the failure.
     */
    private void reportAddToCart(String trandeNo, RechargeItemBean.ItemBean bean, final float cbkAmount) {
        EventReporter.reportRecharge(new CbkExtra("W是否充值回传接口返回，满足回传价格", "cbkAmount：" + cbkAmount));
        Bundle parameter = new Bundle();
        String currency = "USD";
        parameter.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        parameter.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        JSONObject facebookData = new JSONObject();
        try {
            facebookData.put("userId", AppStateStore.getUserId());
            facebookData.put("oaid", CacheManager2.getInstance().getPhoneInfo().getOaId());
            facebookData.put("rechargeType", getRechargeTypeName());
            facebookData.put("orderId", trandeNo);
            facebookData.put("levelId", bean.id);
            facebookData.put("cost", formatAmount(cbkAmount));
            facebookData.put("amount", bean.amount);
            facebookData.put("give", bean.give);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parameter.putString(AppEventsConstants.EVENT_PARAM_CONTENT, facebookData.toString());

        // Users not marked as coming from the install referrer are logged straight through the
        // model's AppEventsLogger, with the formatted cost as the value (for example 499 becomes
        // 4.99). Referred users go through FaceBookReportManager instead.
        if (!MultiData.INSTANCE.get(UserSettingConfig.class).isFromInstallReferrer()) {
            model.eventsLogger.logEvent("fb_mobile_add_to_cart", Double.parseDouble(formatAmount(cbkAmount)), parameter);
        } else {
            FaceBookReportManager.reportAsync("AddToCart", formatAmount(cbkAmount));
        }

    }

    /**
     * Widens the preferred channel button. Keys 1 to 3 are button positions, left to right. With
     * three ways, the button at findWayPosition gets the big style and weight 2, and the other two
     * get weight 1. For example, payIndex 2 makes the middle button take half the row. With two
     * ways, only the left and middle weights change. Any other count leaves the buttons as they
     * are.
     */
    private void updateButtonStyles(RechargeItemBean itemBean) {
        int payWay = RechargeUtils2.countWays(itemBean);
        int payIndex = RechargeUtils2.findWayPosition(itemBean);
        Map<Integer, YYVipButtonView> vipButtonViewMap = new HashMap<>();
        vipButtonViewMap.put(1, ui.leftButton);
        vipButtonViewMap.put(2, ui.middleButton);
        vipButtonViewMap.put(3, ui.rightButton);

        if (payWay == 3) {
            for (Map.Entry<Integer, YYVipButtonView> entry : vipButtonViewMap.entrySet()) {
                Integer key = entry.getKey();
                YYVipButtonView value = entry.getValue();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) value.getLayoutParams();
                if (key == payIndex) {
                    value.setBigStyle(true);
                    layoutParams.weight = 2;
                } else {
                    value.setBigStyle(false);
                    layoutParams.weight = 1;
                }
            }
        } else if (payWay == 2) {
            LinearLayout.LayoutParams channel_one = (LinearLayout.LayoutParams) ui.leftButton.getLayoutParams();
            LinearLayout.LayoutParams channel_two = (LinearLayout.LayoutParams) ui.middleButton.getLayoutParams();
            // With two ways, payIndex 1 gives the middle slot weight 2 and the left slot weight 1.
            // Any other index reverses the weights.
            if (payIndex == 1) {
                channel_one.weight = 1;
                channel_two.weight = 2;
                ui.leftButton.setBigStyle(false);
                ui.rightButton.setBigStyle(true);
            } else {
                channel_one.weight = 2;
                channel_two.weight = 1;
                ui.leftButton.setBigStyle(true);
                ui.rightButton.setBigStyle(false);
            }
        }
    }

    /**
     * Runs after a successful payment. It looks up the item at the current selectedIndex and asks
     * the server, through reportRechargeCheck, whether this order may be reported as a purchase.
     * Because it reads selectedIndex at success time, it uses whatever item is selected at that
     * moment. An empty list, an index past the end or a null item returns without any request.
     */
    private void checkAndReportCbk(String trandeNo) {
        if (model.lxItems.size() > 0) {
            if (model.selectedIndex < model.lxItems.size()) {
                RechargeItemBean.ItemBean mSelectBean = model.lxItems.get(model.selectedIndex);
                if (mSelectBean == null) {
                    return;
                }
                Log.d("VipTag", "checkAndReportEvent mSelectBean: " + new Gson().toJson(mSelectBean));
                EventReporter.reportRecharge(new CbkExtra("W支付成功", ""));
                final String finalOrderId = trandeNo;
                EventReporter.reportRechargeCheck(trandeNo, mSelectBean, new ApiListener() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        // Each failure branch reports its reason through EventReporter and stops,
                        // so reportCbkSuccess never runs for a null response, a nonzero code or
                        // data that does not parse.
                        if (response == null) {
                            EventReporter.reportRecharge(new CbkExtra("W请求是否充值回传接口失败", "response == null"));
                            return;
                        }
                        if (response.getCode() != 0) {
                            EventReporter.reportRecharge(new CbkExtra("W请求是否充值回传接口失败", "response.getCode()：" + response.getCode()));
                            return;
                        }
                        RechargeCbk rechargeCbk = JsonUtil.fromJson(response.getData(), RechargeCbk.class);
                        if (rechargeCbk == null) {
                            EventReporter.reportRecharge(new CbkExtra("W请求是否充值回传接口解析数据失败", "response.getData()：" + response.getData().toString()));
                            return;
                        }
                        // Reporting needs both couldCbk and a positive cbkAmount. An amount of 0
                        // or below skips it even when couldCbk is true.
                        if (rechargeCbk.couldCbk && !(rechargeCbk.cbkAmount <= 0)) {
                            //满足回传条件时进行充值回传
                            reportCbkSuccess(finalOrderId, mSelectBean, rechargeCbk.cbkAmount);
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String errMessage) {
                        Log.d("CheckCbk", "onFailure code: " + errCode + " message:" + errMessage);
                        EventReporter.reportRecharge(new CbkExtra("W请求是否充值回传接口失败", "code：" + errCode + " message:" + errMessage));

                    }
                });
            }
        }
    }

    /**
     * Asks the GooglePay wrapper about an unpaid "inapp" order for productId. The callback
     * receives a result map, which startGoogleTokenFlow reads for a token. The context is cast to
     * Activity, and any exception, including a failed cast, is logged rather than thrown.
     */
    private void launchGooglePay(Context context, String productId, GooglePay.UnpaidOrderCallback callback) {
        try {
            GooglePay googlePay = GooglePay.create((Activity) context);
            googlePay.setUnpaidOrderCallback(callback).checkUnpaidOrder(productId, "inapp");
        } catch (Exception e) {
            Logger.errorWithThrowable("GooglePay", "", e);
        }
    }

    /**
     * The first non-null item with isDft == 1 wins. For example, isDft values [2, 1, 1] select
     * index 1. When no item is marked, item 0 is marked as default and selected. A null or empty
     * list changes nothing, not even selectedIndex. In every other case applyChannelForBean runs
     * first, so the channel fields and payChannel follow the chosen item.
     */
    private void selectDefaultItem(List<RechargeItemBean.ItemBean> items) {
        if (items == null || items.size() <= 0) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            RechargeItemBean.ItemBean item = items.get(i);
            if (item != null && item.isDft == 1) {
                applyChannelForBean(item);
                model.selectedIndex = i;
                return;
            }
        }
        items.get(0).isDft = 1;
        applyChannelForBean(items.get(0));
        model.selectedIndex = 0;
    }

    private String formatAmount(float amount) {
        // The amount is in hundredths. For example, 1000 becomes "10.0" and 999 "9.99".
        return String.valueOf(amount / 100.0f);
    }

    /**
     * Turns payChannel into the name sent with analytics. Any value other than 1, 2 or 3 gives an
     * empty string.
     */
    private String getRechargeTypeName() {
        String rechargeTypeName = "";
        switch (model.payChannel) {
            case 1:
                rechargeTypeName = "googlePay";
                break;
            case 2:
                rechargeTypeName = "str";
                break;
            case 3:
                rechargeTypeName = "pp";
                break;
            default:
                break;
        }
        return rechargeTypeName;
    }

    /**
     * Starts a "subs" payment directly on the GooglePay wrapper, without going through a
     * PayProcessor. A failure, including a context that is not an Activity, becomes a toast.
     */
    private void startSubsPay(Context context, String payData, PayListener payListener) {
        try {
            GooglePay googlePay = GooglePay.create((Activity) context);
            googlePay.setPayCallback(payListener).startPay(payData, "subs");
        } catch (Exception e) {
            ToastUtil.show(Util.getApp(), "支付失败：" + e.getMessage(), 0);
        }
    }

    /**
     * type is a button position (1 = left, 2 = middle, 3 = right), not a channel number. It is
     * mapped through channelOne to channelThree. For example, with channelOne = 2, pressing the
     * left button sets payChannel 2 and takes the product list from vipItems. An unknown type
     * leaves payChannel unchanged. The method does nothing when no item is selectable.
     */
    public void switchPayChannel(int type) {
        if (model.lxItems.isEmpty()) {
            return;
        }
        if (model.selectedIndex >= model.lxItems.size()) {
            return;
        }
        switch (type) {
            case 1:
                model.payChannel = model.channelOne;
                break;
            case 2:
                model.payChannel = model.channelTwo;
                break;
            case 3:
                model.payChannel = model.channelThree;
                break;
        }

        List<RechargeItemBean.ItemBean> list = new ArrayList<>();
        // A payChannel outside 1 to 3 leaves list empty, so the loop below swaps nothing.
        switch (model.payChannel) {
            case 1:
                list = model.rechargeItems;
                break;
            case 2:
                list = model.vipItems;
                break;
            case 3:
                list = model.coinItems;
                break;
            default:
                break;
        }

        // At index 0 the default selection is applied again. That goes through
        // applyChannelForBean, which sets payChannel back to channelOne.
        if (model.selectedIndex == 0) {
            selectDefaultItem(model.lxItems);
        }
        RechargeItemBean.ItemBean itemBean = model.lxItems.get(model.selectedIndex);
        // Lx items are shared by every channel list, so they are never swapped. The method returns
        // before the button text, the adapter and the analytics are updated.
        if (itemBean == null || RechargeUtils2.isLxProduct(itemBean)) {
            return;
        }
        // Matches on days, not on id: the first item of the new channel with the same duration
        // replaces the selected slot. If no item matches, the slot keeps its old item.
        for (RechargeItemBean.ItemBean bean : list) {
            if (bean.days == itemBean.days) {
                bean.isDft = 1;
                model.lxItems.set(model.selectedIndex, bean);
                break;
            }
        }
        // Refreshes the price label and the list so they show the item that was swapped in.
        ui.vipButton.setText(RechargeUtils2.formatPriceLabel(model.lxItems.get(model.selectedIndex)));
        ui.rechargeAdapter.notifyDataSetChange();

        //strType 1-google，2-str，3-pp
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "topup");
        map.put("strType", String.valueOf(model.payChannel));
        EventTracker.getInstance().reportEvent("80-2-5", "click", EventTracker.getInstance().buildEventParams(0, "", map));

        // 上报显示
        reportShowEvent();
    }

    /**
     * Ignores a null item and a tap on the item that is already selected. applyChannelForBean
     * recomputes the channels for this item and resets payChannel to channelOne, which is why the
     * left button, the one showing channelOne, becomes the selected one. isDft is set to 1 on
     * every item with a matching id and to 2 on all others.
     */
    public void selectItem(int position, RechargeItemBean.ItemBean bookBean) {
        if (bookBean == null) return;
        if (model.selectedIndex == position) return;
        applyChannelForBean(bookBean);
        ui.leftButton.setSelected(true);
        ui.rightButton.setSelected(false);
        ui.middleButton.setSelected(false);
        model.selectedIndex = position;
        for (RechargeItemBean.ItemBean item : model.lxItems) {
            if (bookBean.id == item.id) {
                item.isDft = 1;
            } else {
                item.isDft = 2;
            }
        }
        ui.rechargeAdapter.notifyDataSetChange();
        // The token prefetch runs here only when the reset channel is 2.
        if (model.payChannel == 2) {
            startGoogleTokenFlow(bookBean);
        }

        //strType 1-google，2-str，3-pp
        HashMap<String, String> map = new HashMap<>();
        map.put("ids", String.valueOf(bookBean.id));
        map.put("strType", String.valueOf(model.payChannel));
        EventTracker.getInstance().reportEvent("80-2-1", "click", EventTracker.getInstance().buildEventParams(0, "", map));
    }

    /**
     * Places an order for the selected item and launches payment. The loading dialog is shown only
     * for channels other than 1, and a 5-second timer also hides it. The type "1" event at the end
     * is reported as soon as submitOrder has been called, whatever the order's result.
     */
    public void startPay() {
        if (model.lxItems.size() <= 0) {
            return;
        }
        if (model.selectedIndex >= model.lxItems.size()) {
            return;
        }
        RechargeItemBean.ItemBean bookBean = model.lxItems.get(model.selectedIndex);
        if (bookBean == null) {
            return;
        }
        showPayLoadingWithTimeout(Util.Str.getSafeStr(R.string.loading));
        model.submitOrder(bookBean, RechargeUtils2.isLxProduct(bookBean), new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                try {
                    // The response data is expected to be Gson's LinkedTreeMap. Its "prepay" field
                    // is a JSON string, which is parsed again into a map.
                    JSONObject jsonObject = new JSONObject((LinkedTreeMap) response.getData());
                    Log.d("VipTag", "mSelectBean: " + new Gson().toJson(bookBean));
                    String payData;
                    String orderId;
                    Map<String, Object> payMap = Util.Gson.fromJson(jsonObject.getString("prepay"), new TypeToken<Map<String, Object>>() {
                    }.getType());
                    // For channels 2 and 3, payData is the prepay return_url. The trade_no is
                    // stored both in the channel's state object and through saveTreadId, so later
                    // order queries can find this payment.
                    if (model.payChannel == 2) {
                        payData = String.valueOf(payMap.get("return_url"));
                        orderId = jsonObject.getString("order_id");
                        //记录交易号
                        StripeState.getInstance().setTradeNo(String.valueOf(payMap.get("trade_no")));
                        RechargeUtils2.saveTreadId(String.valueOf(payMap.get("trade_no")));
                    } else if (model.payChannel == 3) {
                        payData = String.valueOf(payMap.get("return_url"));
                        orderId = jsonObject.getString("order_id");
                        //记录交易号
                        PayPalState.getInstance().setTradeNo(String.valueOf(payMap.get("trade_no")));
                        RechargeUtils2.saveTreadId(String.valueOf(payMap.get("trade_no")));
                    } else {
                        // For other channels, the prepay map is extended with product, amount, the
                        // prefetched token and the order id, then sent as JSON. The token comes
                        // from onTokenReceived and is null if the prefetch for this product has
                        // not finished.
                        payMap.put("product_id", bookBean.productId);
                        payMap.put("amount", bookBean.amount);
                        payMap.put("token", getTokenMap().get(bookBean.productId));
                        payMap.put("order_id", jsonObject.getString("order_id"));
                        orderId = String.valueOf(payMap.get("order_id"));
                        payData = Util.Gson.toJson(payMap);
                    }
                    // The add-to-cart event is sent with a cost of 0. formatAmount(0) gives "0.0".
                    reportAddToCart(orderId, bookBean, 0);

                    // An empty URL on channels 2 and 3 is reported as failure (-1, status 2).
                    // Every other case is reported as success (0, status 1).
                    if (model.payChannel == 2 || model.payChannel == 3) {
                        if (TextUtils.isEmpty(payData)) {
                            RechargeUtils2.reportPayShow(model.payChannel, response.getData().toString(), -1, "url为空", 2);
                        } else {
                            RechargeUtils2.reportPayShow(model.payChannel, response.getData().toString(), 0, "", 1);
                        }
                    } else {
                        RechargeUtils2.reportPayShow(model.payChannel, response.getData().toString(), 0, "", 1);
                    }

                    // The loading dialog is hidden before the payment screen opens. For channel 1
                    // this is skipped, matching showPayLoadingWithTimeout.
                    scheduleHideLoading();
                    String finalOrderId = orderId;
                    startPayByType(ui, bookBean, payData, new PayListener() {
                        @Override
                        public void onCancel() {
                            ToastUtil.show(Util.getApp(), Util.Str.getSafeStr(R.string.user_cancel), 0);

                            //strType 1-google，2-str，3-pp
                            HashMap<String, String> map = new HashMap<>();
                            map.put("type", "4");
                            map.put("strType", String.valueOf(model.payChannel));
                            EventTracker.getInstance().reportEvent("80-2-2", "click", EventTracker.getInstance().buildEventParams(0, "", map));
                            EventReporter.reportRecharge(new CbkExtra("W支付取消", ""));
                        }

                        @Override
                        public void onFailure(int errCode, String errMessage, int payChannel) {
                            // A failure coming from a channel other than the current payChannel
                            // still reports the event, but shows no toast.
                            if (payChannel == model.payChannel) {
                                ToastUtil.show(Util.getApp(), Util.Str.getSafeStr(R.string.recharge_error_and_try), 0);
                            }

                            //strType 1-google，2-str，3-pp
                            HashMap<String, String> map = new HashMap<>();
                            map.put("type", "3");
                            map.put("strType", String.valueOf(model.payChannel));
                            EventTracker.getInstance().reportEvent("80-2-2", "click", EventTracker.getInstance().buildEventParams(0, "", map));
                            EventReporter.reportRecharge(new CbkExtra("W支付失败", "errorCode:" + errCode + " errorMsg:" + errMessage));
                        }

                        @Override
                        public void onSuccess(int payType) {
                            // After the success UI is posted, the weal flag is set, the balance is
                            // refreshed and initData reloads all products. checkAndReportCbk then
                            // receives the order id captured when the order was parsed.
                            SchedulerKt.post(Dispatcher.MAIN, () -> doUI(() -> ui.postRechargeSuccess()));
                            MultiData.INSTANCE.get(RechargeWealCache.class).setWealDone(true);
                            refreshBalance();
                            initData();
                            //strType 1-google，2-str，3-pp
                            HashMap<String, String> map = new HashMap<>();
                            map.put("type", "2");
                            map.put("strType", String.valueOf(model.payChannel));
                            EventTracker.getInstance().reportEvent("80-2-2", "click", EventTracker.getInstance().buildEventParams(0, "", map));
                            checkAndReportCbk(finalOrderId);
                            RechargeUtils2.recordPaySuccessTime(model.payChannel);
                        }
                    });
                } catch (JSONException e) {
                    RechargeUtils2.reportPayShow(model.payChannel, response.getData().toString(), -1, e.getMessage(), 2);
                    throw new CoroutineFlowException(Util.Str.getSafeStr(R.string.recharge_error_and_try), e);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                RechargeUtils2.reportPayShow(model.payChannel, "", i, s, 2);
                SchedulerKt.post(Dispatcher.MAIN, () -> ToastUtil.show(Util.getApp(), Util.Str.getSafeStr(R.string.recharge_error_and_try), 0));

                EventReporter.reportRecharge(new CbkExtra("W获取订单失败", ""));
            }
        });
        //strType 1-google，2-str，3-pp
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("strType", String.valueOf(model.payChannel));
        EventTracker.getInstance().reportEvent("80-2-2", "click", EventTracker.getInstance().buildEventParams(0, "", map));
    }

    /**
     * Queries pending orders for channel 3 (through Pp) and channel 2 (through StrP), in that
     * order. Both results go to the stored payListener.
     */
    public void checkPendingOrders() {
        checkStripePendingOrders();
        checkPaypalPendingOrders();
    }

    /**
     * Routes by notification type. "pp" checks the order through the channel 3 query, and any
     * other type, null included, goes to the channel 2 query.
     */
    public void onPayNotify(NotifyBean bean) {
        if (bean == null) {
            return;
        }
        if ("pp".equals(bean.type)) {
            checkPaypalOrder(bean.tradeNo);
        } else {
            checkStripeOrder(bean.tradeNo);
        }
    }

    /**
     * Code 0 reports success for channel 3. Code 1 reports failure only while channel 3 is
     * current. Other codes and request failures do nothing. Until a channel 2 or 3 payment has
     * stored payListener, every result is dropped.
     */
    public void checkPaypalPendingOrders() {
        Pp.queryPendingOrderAsync(new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (payListener == null) {
                    return;
                }
                if (response.getCode() == 0) {
                    payListener.onSuccess(3);
                } else if (response.getCode() == 1) {
                    if (model.payChannel == 3) {
                        payListener.onFailure(response.getCode(), response.getMsg(), 3);
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }
        });
    }

    /**
     * Code 0 and code 114021 are both handled as paid, and the saved trade id is then removed.
     * Code 1 reports failure without checking the current channel.
     */
    public void checkPaypalOrder(String tradeNo) {
        Pp.queryOrderAsync(tradeNo, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (payListener == null) {
                    return;
                }
                if (response.getCode() == 0 || response.getCode() == 114021) {
                    payListener.onSuccess(3);
                    RechargeUtils2.removeTreadId(tradeNo);
                } else if (response.getCode() == 1) {
                    payListener.onFailure(response.getCode(), response.getMsg(), 3);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {

            }
        });
    }

    /**
     * Same as the channel 3 pending check, but through StrP and for channel 2: success on code 0,
     * failure on code 1 only while channel 2 is current.
     */
    public void checkStripePendingOrders() {
        StrP.queryPendingOrderAsync(new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (payListener == null) {
                    return;
                }
                if (response.getCode() == 0) {
                    payListener.onSuccess(2);
                } else if (response.getCode() == 1) {
                    if (model.payChannel == 2) {
                        payListener.onFailure(response.getCode(), response.getMsg(), 2);
                    }
                }
            }
            @Override
            public void onFailure(int errCode, String errMsg) {

            }
        });
    }

    /**
     * Same as checkPaypalOrder for channel 2: code 0 or 114021 reports success and removes the
     * saved trade id, and code 1 reports failure.
     */
    public void checkStripeOrder(String tradeNo) {
        StrP.queryOrderAsync(tradeNo, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (payListener == null) {
                    return;
                }
                if (response.getCode() == 0 || response.getCode() == 114021) {
                    payListener.onSuccess(2);
                    RechargeUtils2.removeTreadId(tradeNo);
                } else if (response.getCode() == 1) {
                    payListener.onFailure(response.getCode(), response.getMsg(), 2);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {

            }
        });
    }

    public List<RechargeItemBean.ItemBean> getLxItems() {
        return model.lxItems;
    }

    /**
     * Map from product id to the token fetched by startGoogleTokenFlow. startPay reads it when
     * building the payData for channels other than 2 and 3.
     */
    public Map<String, String> getTokenMap() {
        return model.extraParams;
    }

    public void refreshBalance() {
        // The response goes to onBalanceResponse, which posts a balance event only when the code
        // is 0.
        UserApi.instance().getUserAccountInfo(EvveZaApplication.getContext(), (code, data) -> onBalanceResponse(code, data), 31);
    }

    // 预先获取商品 token，下单时随订单提交
    private void startGoogleTokenFlow(RechargeItemBean.ItemBean itemBean) {
        // The map is cleared before each fetch, so at most the most recently requested product
        // keeps a token.
        getTokenMap().clear();
        launchGooglePay(ui, itemBean.productId, result -> onTokenReceived(itemBean, result));
    }

    private void onTokenReceived(RechargeItemBean.ItemBean itemBean, Map result) {
        // A null result stores a null token, so startPay sends no usable token for that product.
        String token = result == null ? null : (String) result.get("token");
        getTokenMap().put(itemBean.productId, token);
        TextUtils.isEmpty(token);
    }

    /**
     * Runs once the server allows purchase reporting. It builds the same Bundle as
     * reportAddToCart, but with the real cbkAmount: for example 1999 becomes "19.99" and
     * BigDecimal 19.99 in USD. Users not from the install referrer get purchase, Subscribe and
     * add-to-cart events through AppEventsLogger. Referred users get Purchase and Subscribe
     * through FaceBookReportManager on the UI thread. The report-recharge flag is set in both
     * cases.
     */
    private void reportCbkSuccess(String trandeNo, RechargeItemBean.ItemBean bean, final float cbkAmount) {
        EventReporter.reportRecharge(new CbkExtra("W是否充值回传接口返回，满足回传价格", "cbkAmount：" + cbkAmount));
        Bundle parameter = new Bundle();
        String currency = "USD";
        parameter.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        parameter.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        JSONObject facebookData = new JSONObject();
        try {
            facebookData.put("userId", AppStateStore.getUserId());
            facebookData.put("oaid", CacheManager2.getInstance().getPhoneInfo().getOaId());
            facebookData.put("rechargeType", getRechargeTypeName());
            facebookData.put("orderId", trandeNo);
            facebookData.put("levelId", bean.id);
            facebookData.put("cost", formatAmount(cbkAmount));
            facebookData.put("amount", bean.amount);
            facebookData.put("give", bean.give);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parameter.putString(AppEventsConstants.EVENT_PARAM_CONTENT, facebookData.toString());
        Currency currencyUnit = Currency.getInstance(currency);
        if (!MultiData.INSTANCE.get(UserSettingConfig.class).isFromInstallReferrer()) {
            EventReporter.reportRecharge(new CbkExtra("W归因失败，不进行充值回传", ""));
            model.eventsLogger.logPurchase(BigDecimal.valueOf(Double.parseDouble(formatAmount(cbkAmount))), currencyUnit, parameter);
            model.eventsLogger.logEvent("Subscribe", Double.parseDouble(formatAmount(cbkAmount)), parameter);
            model.eventsLogger.logEvent("fb_mobile_add_to_cart", Double.parseDouble(formatAmount(cbkAmount)), parameter);
        } else {
            doUI(() -> FaceBookReportManager.reportAsync("Purchase", formatAmount(cbkAmount)));
            doUI(() -> FaceBookReportManager.reportAsync("Subscribe", formatAmount(cbkAmount)));
        }
        MultiData.INSTANCE.get(UserSettingConfig.class).setReportRecharge(true);
    }

    /**
     * Joins the ids of lxItems in list order with commas, for example "11,12,15". An empty list
     * gives "".
     */
    private String computeShowIds() {
        String showIds = "";
        for (RechargeItemBean.ItemBean itemBean : model.lxItems) {
            if (TextUtils.isEmpty(showIds)) {
                showIds = String.valueOf(itemBean.id);
            } else {
                showIds += "," + itemBean.id;
            }
        }
        return showIds;
    }

    /**
     * Does nothing for channel 1. Otherwise the dialog is shown on the main thread, and a hide is
     * posted 5000 ms later so the dialog closes even if no order response arrives.
     */
    private void showPayLoadingWithTimeout(String text) {
        if (model.payChannel == 1) {
            return;
        }
        SchedulerKt.post(Dispatcher.MAIN, () -> showLoadingDialog(text));
        // 设置默认的加载时间，超过时间直接结束loading
        SchedulerKt.postDelayed(Dispatcher.MAIN, new Runnable() {
            @Override
            public void run() {
                scheduleHideLoading();
            }
        }, 5 * 1000L);
    }

    /**
     * payChannel is read when this runs, so a channel switch to 1 in the meantime skips the hide.
     */
    private void scheduleHideLoading() {
        if (model.payChannel == 1) {
            return;
        }
        SchedulerKt.post(Dispatcher.MAIN, () -> hideLoadingDialog());
    }

    /**
     * Posts the button update through doUI, so it runs only while the view is still available to
     * the presenter.
     */
    private void updateButtonsOnUi(RechargeItemBean itemBean, RechargeItemBean.ItemBean selectedBean) {
        doUI(() -> updateButtons(itemBean, selectedBean));
    }

    /**
     * Shows as many buttons as countWays reports and binds each one to its channel. When the
     * selected item is an lx product, every button except the left is marked unusable. With fewer
     * than two ways, all buttons, the divider and the channel container are hidden.
     */
    private void updateButtons(RechargeItemBean itemBean, RechargeItemBean.ItemBean selectedBean) {
        int payWay = RechargeUtils2.countWays(itemBean);
        if (payWay == 3) {
            ui.leftButton.setVisibility(View.VISIBLE);
            ui.rightButton.setVisibility(View.VISIBLE);
            ui.middleButton.setVisibility(View.VISIBLE);
            ui.leftButton.bindData(model.rechargeData, model.pngMap, model.channelOne);
            ui.middleButton.bindData(model.rechargeData, model.pngMap, model.channelTwo);
            ui.rightButton.bindData(model.rechargeData, model.pngMap, model.channelThree);
            if (RechargeUtils2.isLxProduct(selectedBean)) {
                ui.middleButton.setCanUse(false);
                ui.rightButton.setCanUse(false);
            } else {
                ui.middleButton.setCanUse(true);
                ui.rightButton.setCanUse(true);
            }


            updateButtonStyles(itemBean);
        } else if (payWay == 2) {
            ui.leftButton.setVisibility(View.VISIBLE);
            ui.middleButton.setVisibility(View.VISIBLE);
            ui.rightButton.setVisibility(View.GONE);
            ui.leftButton.bindData(model.rechargeData, model.pngMap, model.channelOne);
            ui.middleButton.bindData(model.rechargeData, model.pngMap, model.channelTwo);

            if (RechargeUtils2.isLxProduct(selectedBean)) {
                ui.middleButton.setCanUse(false);
            } else {
                ui.middleButton.setCanUse(true);
            }
            updateButtonStyles(itemBean);
        } else {
            ui.leftButton.setVisibility(View.GONE);
            ui.middleButton.setVisibility(View.GONE);
            ui.rightButton.setVisibility(View.GONE);
            ui.dividerLine.setVisibility(View.GONE);
            ui.rechargeTypeContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Static, so the balance callback keeps no reference to this presenter. A nonzero code is
     * ignored.
     */
    private static void onBalanceResponse(int code, Object data) {
        if (code == 0) {
            SchedulerKt.post(Dispatcher.MAIN, () -> sendBalanceEvent());
        }
    }

    private static void sendBalanceEvent() {
        // Posts event 2100 on the default EventBus, carrying the cached user amount as text.
        EventBus.getDefault().post(new BusStringEvent(2100, String.valueOf(MultiData.INSTANCE.get(UserAccountCache.class).getUserAmount())));
    }

    private void hideLoadingDialog() {
        // getContext must be an Activity, or the cast throws.
        LoadingDialogUtil.hidePayLoading((Activity) getContext());
    }

    private void showLoadingDialog(String text) {
        LoadingDialogUtil.showPayLoading((Activity) getContext(), text);
    }

    private boolean firstLoad = true;

    /**
     * Listener of the latest channel 2 or 3 payment, set only in startPayByType. The query
     * callbacks return early while it is null.
     */
    PayListener payListener;

    /**
     * Reloads VIP state, products and balance, and creates the AppEventsLogger that the report
     * methods use. The product response rebuilds every list and selection from scratch, so calling
     * it again after a payment resets the screen.
     */
    @Override
    protected void initData() {
        //获取会员信息
        UserApi.instance().getUserVipInfo(EvveZaApplication.getContext(), 0, new ActionListener() {
            @Override
            public void onResponse(int code, Object data) {
                SchedulerKt.post(Dispatcher.MAIN, new Runnable() {
                    @Override
                    public void run() {
                        ui.refreshVipState();
                    }
                });
            }
        });

        model.loadProductList(ui.getContext(), new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                //隐藏加载视图
                SchedulerKt.post(Dispatcher.MAIN, () -> doUI(() -> ui.loadingLayout.setVisibility(View.GONE)));
                if (response.getCode() == 0) {
                    RechargeItemBean itemBean = JsonUtil.fromJson(response.getData(), RechargeItemBean.class);
                    if (itemBean == null) {
                        return;
                    }
                    RechargeUtils2.setVipSwitch(itemBean.isFirst);
                    model.rechargeData = itemBean;
                    // 满足任一条件时去除三方充值渠道
                    if (RechargeUtils2.isEvvezaChannel() || CacheManager.getInstance().isRestrictedMode()) {
                        // Nulling these lists before the ways are computed leaves only the google
                        // list as a source of items.
                        itemBean.strList = null;
                        itemBean.ppList = null;
                    }
                    model.pngMap = itemBean.pngMap;
                    model.rechargeItems.clear();
                    model.bonusItems.clear();
                    model.vipItems.clear();
                    model.coinItems.clear();

                    // The three channel ways come from the item as it stands after the filter
                    // above. The current channel starts as the first way.
                    model.channelOne = RechargeUtils2.getFirstWay(itemBean);
                    model.channelTwo = RechargeUtils2.getSecondWay(itemBean);
                    model.channelThree = RechargeUtils2.getThirdWay(itemBean);
                    model.payChannel = model.channelOne;
                    if (itemBean.googleList != null && !itemBean.googleList.isEmpty()) {
                        // The google list is split: non-lx items become the channel 1 list, and lx
                        // items become the bonus items shown with every channel.
                        model.rechargeItems.addAll(RechargeUtils2.filterNonLxItems(itemBean.googleList));
                        model.bonusItems.addAll(RechargeUtils2.filterLxItems(itemBean.googleList));
                    }
                    if (itemBean.strList != null && !itemBean.strList.isEmpty()) {
                        model.vipItems.addAll(itemBean.strList);
                    }
                    if (itemBean.ppList != null && !itemBean.ppList.isEmpty()) {
                        model.coinItems.addAll(itemBean.ppList);
                    }
                    Map<Integer, List<RechargeItemBean.ItemBean>> typeRechargeMap = new HashMap<>();
                    typeRechargeMap.put(1, model.rechargeItems);
                    typeRechargeMap.put(2, model.vipItems);
                    typeRechargeMap.put(3, model.coinItems);
                    //按钮展示
                    SchedulerKt.post(Dispatcher.MAIN, () -> doUI(() -> {
                        int payWay = RechargeUtils2.countWays(itemBean);
                        if (payWay == 3) {
                            ui.leftButton.setVisibility(View.VISIBLE);
                            ui.rightButton.setVisibility(View.VISIBLE);
                            ui.middleButton.setVisibility(View.VISIBLE);
                            ui.leftButton.bindData(model.rechargeData, model.pngMap, model.channelOne);
                            ui.middleButton.bindData(model.rechargeData, model.pngMap, model.channelTwo);
                            ui.rightButton.bindData(model.rechargeData, model.pngMap, model.channelThree);

                            updateButtonStyles(itemBean);

                        } else if (payWay == 2) {
                            ui.leftButton.setVisibility(View.VISIBLE);
                            ui.middleButton.setVisibility(View.VISIBLE);
                            ui.rightButton.setVisibility(View.GONE);

                            ui.leftButton.bindData(model.rechargeData, model.pngMap, model.channelOne);
                            ui.middleButton.bindData(model.rechargeData, model.pngMap, model.channelTwo);

                            updateButtonStyles(itemBean);
                        } else {
                            ui.leftButton.setVisibility(View.GONE);
                            ui.middleButton.setVisibility(View.GONE);
                            ui.rightButton.setVisibility(View.GONE);
                            ui.dividerLine.setVisibility(View.GONE);
                            ui.rechargeTypeContainer.setVisibility(View.GONE);
                        }
                    }));

                    // Bonus items always come first, followed by the current channel's own list.
                    model.lxItems.clear();
                    model.lxItems.addAll(model.bonusItems);
                    model.lxItems.addAll(typeRechargeMap.get(model.payChannel));
                    // selectDefaultItem may change payChannel through applyChannelForBean, so the
                    // channel used below can differ from the one whose list was just added.
                    selectDefaultItem(model.lxItems);
                    //设置默认选中项
                    ui.vipButton.setText(RechargeUtils2.formatPriceLabel(model.lxItems.get(model.selectedIndex)));

                    doUI(() -> SchedulerKt.post(Dispatcher.MAIN, () -> {
                        //展示商品
                        ui.rechargeAdapter.notifyDataSetChange();
                    }));

                    // The token prefetch runs only when channel 1 is current after the default
                    // selection.
                    if (model.payChannel == 1) {
                        startGoogleTokenFlow(model.lxItems.get(model.selectedIndex));
                    }
                    // 上报显示
                    reportShowEvent();
                }

            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                SchedulerKt.post(Dispatcher.MAIN, () -> doUI(() -> ui.loadingLayout.setVisibility(View.GONE)));
            }
        });
        model.eventsLogger = AppEventsLogger.newLogger(getContext());
        // 获取余额
        refreshBalance();
    }

    /**
     * Reports a "show" event listing every displayed item id and the current channel.
     */
    private void reportShowEvent() {
        String showIds = computeShowIds();
        HashMap<String, String> map = new HashMap<>();
        map.put("ids", showIds);
        map.put("strType", String.valueOf(model.payChannel));
        //strType 1-google，2-str，3-pp
        EventTracker.getInstance().reportEvent("80-2-1", "show", EventTracker.getInstance().buildEventParams(0, "", map));
    }

    @Override
    protected void initIntentData() {

    }

    /**
     * Does nothing until a product list has been loaded. Lx items take their three ways from the
     * *For variants with true, and other items use the default ways. payChannel is reset to
     * channelOne in both cases. The price text is set on the calling thread, while the buttons are
     * rebuilt through a post to the main thread.
     */
    public void applyChannelForBean(RechargeItemBean.ItemBean selectedItem) {
        if (model.rechargeData == null) {
            return;
        }
        RechargeItemBean rechargeInfo = model.rechargeData;
        if (RechargeUtils2.isLxProduct(selectedItem)) {
            model.channelOne = RechargeUtils2.getFirstWayFor(rechargeInfo, true);
            model.channelTwo = RechargeUtils2.getSecondWayFor(rechargeInfo, true);
            model.channelThree = RechargeUtils2.getThirdWayFor(rechargeInfo, true);
        } else {
            model.channelOne = RechargeUtils2.getFirstWay(rechargeInfo);
            model.channelTwo = RechargeUtils2.getSecondWay(rechargeInfo);
            model.channelThree = RechargeUtils2.getThirdWay(rechargeInfo);
        }
        model.payChannel = model.channelOne;
        Map<Integer, List<RechargeItemBean.ItemBean>> typeRechargeMap = new HashMap<>();
        typeRechargeMap.put(1, model.rechargeItems);
        typeRechargeMap.put(2, model.vipItems);
        typeRechargeMap.put(3, model.coinItems);
        //展示选中项文案
        ui.vipButton.setText(RechargeUtils2.formatPriceLabel(selectedItem));
        //按钮展示
        SchedulerKt.post(Dispatcher.MAIN, () -> updateButtonsOnUi(rechargeInfo, selectedItem));
    }
}
