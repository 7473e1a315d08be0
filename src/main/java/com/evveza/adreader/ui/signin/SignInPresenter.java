/*
 * Drives the sign-in and subscription-gift panel. It observes the model's sign-state holder: a
 * null state leads to the gift list and the subscribe state, while a real state is pushed to the
 * view and mapped to a display state by enterSource. A gift purchase runs in two steps, a prepay
 * order from the server and then a Google Play subscription flow. The purchase result refreshes
 * the sign state and is reported to the view and the event tracker. enterSource is read at the
 * moment each state or event is handled.
 */
package com.evveza.adreader.ui.signin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.RechargeItemBean;
import com.evveza.adreader.bean.sign.SignStateData;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.service.pay.google.GooglePay;
import com.evveza.adreader.util.ApiTimeReporter;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.ui.mvp.YLPresenter;
import com.evveza.common.util.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import pay.PayListener;

public class SignInPresenter extends YLPresenter<SubscribeSignInView, SignInModel> {

    /**
     * Only 1, 2 and 3 change the display state when a sign state arrives; any other value leaves
     * it as it was.
     */
    int enterSource;
    /**
     * Last value passed to setDisplayState, one of the STATE_ constants below; it starts at 0,
     * which equals STATE_SIGN.
     */
    int displayState;

    private static final int STATE_SIGN = 0;
    private static final int STATE_SUBSCRIBE = 1;
    private static final int STATE_SIGNED_IN = 2;
    private static final int STATE_NOT_SIGNED_IN = 3;

    private void updateUi(int state) {
        ui.showState(state);
    }

    /**
     * Gifts already present, for example from setGiftList, switch straight to the subscribe state;
     * otherwise they are fetched, and the state changes only if the fetch yields items.
     */
    private void refreshGiftState() {
        if (model.giftList.isEmpty()) {
            fetchGiftList();
        } else {
            setDisplayState(STATE_SUBSCRIBE);
        }
    }

    /**
     * Observer target for the model's sign state. Example: enterSource 1 with getIsSignIn() true
     * shows STATE_SIGNED_IN and with false shows STATE_NOT_SIGNED_IN; enterSource 2 or 3 shows
     * STATE_SIGN whatever the flag says.
     */
    private void onSignStateLoaded(SignStateData stateData) {
        if (stateData == null) {
            refreshGiftState();
        } else {
            ui.notifySignState(stateData);
            model.setSignState(stateData);
            if (enterSource == 2 || enterSource == 3) {
                setDisplayState(STATE_SIGN);
            } else if (enterSource == 1){
                int state = stateData.getIsSignIn() ? STATE_SIGNED_IN : STATE_NOT_SIGNED_IN;
                setDisplayState(state);
            }
        }
    }

    private void fetchGiftList() {
        // Start time for the latency report under id 2, which is sent on failure and after any
        // response that is not cut short below.
        final long startTime = System.currentTimeMillis();
        model.fetchGiftList(new ApiListener() {
            @Override
            public void onFailure(int error, String msg) {
                ApiTimeReporter.report(2,
                        System.currentTimeMillis() - startTime, error, msg);
            }

            @Override
            public void onResponse(ApiResponse response) {
                // Only code 0 is parsed; any other code falls through to the timing report alone.
                if (response.getCode() == 0) {
                    RechargeItemBean bean = JsonUtil.fromJson(response.getData(), RechargeItemBean.class);
                    // These early returns also skip the timing report below and leave the gift
                    // list and display state unchanged.
                    if (bean == null) return;

                    List<RechargeItemBean.ItemBean> newGiftList = bean.signInGiftList;
                    if (newGiftList == null || newGiftList.isEmpty()) return;

                    // Refilled in place so the model's list object stays the same.
                    model.giftList.clear();
                    model.giftList.addAll(bean.signInGiftList);
                    setDisplayState(STATE_SUBSCRIBE);
                }
                ApiTimeReporter.report(2,
                        System.currentTimeMillis() - startTime, response.getCode(), response.getMsg());
            }
        });
    }

    private void reportSignDay(String day) {
        Map<String, String> params = new HashMap<>();
        params.put("enter", enterSource + "");
        params.put("day", day);
        // Event 80-7-2 carries the entry source and the total sign days.
        EventTracker.getInstance().reportEvent("80-7-2", "click",
                EventTracker.getInstance().buildEventParams(0, "", params));
    }

    @Override
    protected void initData() {
        super.initData();
        // The observer is tied to the context's lifecycle; if the context is not a LifecycleOwner,
        // nothing observes the sign state and none of the state handling in this class runs.
        if (getContext() instanceof LifecycleOwner) {
            model.repository.getSignState().observe((LifecycleOwner) getContext(), data -> {
                onSignStateLoaded(data);
            });
        }
    }

    public void setEnterSource(int enterSource) {
        this.enterSource = enterSource;
    }

    public void setGiftList(List<RechargeItemBean.ItemBean> giftList) {
        model.setGiftList(giftList);
    }

    public SignStateData getSignState() {
        return model.signState;
    }

    public List<RechargeItemBean.ItemBean> getGiftList() {
        return model.giftList;
    }

    public void reloadSignState(SignStateData signStateData) {
        // The reloaded state reaches onSignStateLoaded through the observer from initData and, if
        // non-null, is also reported as a sign-days event.
        model.loadSignState();
    }

    public boolean isSignedInState() {
        // True only while the last requested state is STATE_SIGNED_IN, which only enterSource 1
        // produces.
        return displayState == STATE_SIGNED_IN;
    }

    final void payWithGooglePlay(Context context, String json, PayListener listener) {
        try {
            // The cast requires an Activity; a ClassCastException, like any failure while starting
            // the subs flow, is caught and shown as a toast with its message.
            GooglePay googlePay = GooglePay.create((Activity) context);
            googlePay.setPayCallback(listener).startPay(json, "subs");
        } catch (Exception e) {
            ToastUtil.showText(Util.getApp(),
                    "支付失败：" + e.getMessage(), Toast.LENGTH_SHORT);
        }
    }

    public void purchaseGift(RechargeItemBean.ItemBean giftData) {
        // A null gift is ignored and a missing network shows a toast, so no order is created in
        // either case.
        if (giftData == null) return;
        if (!Util.Network.isConnected()) {
            ToastUtil.showTextRes(getContext(), R.string.no_network_current, Toast.LENGTH_SHORT);

            return;
        }

        model.createPrepayOrder(giftData, new ApiListener() {
            @Override
            public void onFailure(int error, String msg) {
                ToastUtil.showMessage("获取支付信息异常");
            }

            @Override
            public void onResponse(ApiResponse response) {
                try {
                    // The data must be a Gson LinkedTreeMap holding a string prepay field and an
                    // order_id; a missing key or any other shape throws, and the catch below drops
                    // the purchase without a message.
                    JSONObject jsonObject = new JSONObject((LinkedTreeMap) response.getData());
                    String prepay = jsonObject.getString("prepay");

                    // The prepay string is parsed into a map and extended with order_id,
                    // product_id and amount, then serialized again as the Google Play payload.
                    Map<String, Object> map = Util.Gson.fromJson(prepay,
                            new TypeToken<Map<String, Object>>() {
                            }.getType());
                    map.put("order_id", jsonObject.getString("order_id"));
                    map.put("product_id",  giftData.productId);
                    map.put("amount",  giftData.amount);
                    String json = Util.Gson.toJson(map);

                    final PayListener listener = new PayListener() {
                        @Override
                        public void onCancel() {
                            ToastUtil.showText(Util.getApp(), "User cancelled"
                                    , Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onFailure(int code, String msg, int errorCode) {
                            ToastUtil.showText(Util.getApp(), "Member purchase failed, please try again"
                                    , Toast.LENGTH_SHORT);
                            // The same map goes to the view with code 2 here and code 1 on
                            // success, both posted through doUI.
                            doUI(() -> notifyPurchaseFailed(map));
                        }

                        @SuppressLint("DefaultLocale")
                        @Override
                        public void onSuccess(int code) {
                            if (model != null) {
                                // Refreshes the sign state through the path that stores it without
                                // a sign-days event.
                                model.requestSignState();
                            }
                            doUI(() -> notifyPurchaseSucceeded(map));
                            ToastUtil.showMessage("Successful purchase of check-in gift package, automatic check-in " +
                                    "successful on the first day,"
                                    + String.format("%d sign in check in currency has been received", giftData.give));

                            Map<String, String> params = new HashMap<>();
                            params.put("enter", enterSource + "");
                            // Example: a 90-day gift sends type 3, a 400-day gift type 4.
                            params.put("type", getDurationCode(giftData.days));
                            EventTracker.getInstance().reportEvent("80-7-3", "show",
                                    EventTracker.getInstance().buildEventParams(0, "", params));
                        }

                        private void notifyPurchaseFailed(Map<String, Object> data) {
                            ui.notifySubscribeState(2, data);
                        }

                        private void notifyPurchaseSucceeded(Map<String, Object> data) {
                            ui.notifySubscribeState(1, data);
                        }
                    };
                    payWithGooglePlay(ui.getContext(), json, listener);
                } catch (Exception e) {
                    return;
                }
            }
        });
    }

    /**
     * Buckets days by thresholds checked from the largest down: 400 gives 4, 90 gives 3, 45 gives
     * 2, and 7 or 0 gives 1.
     */
    final String getDurationCode(int days) {
        if (days >= 365) {
            return "4";
        }
        if (days >= 90) {
            return "3";
        }
        if (days >= 30) {
            return "2";
        }
        return "1";
    }

    void setDisplayState(int state) {
        // Stored before the UI update runs, so isSignedInState sees the newest request at once.
        displayState = state;
        doUI(() -> updateUi(state));
    }

    public void reportSignDays(SignStateData stateData) {
        // The total day count is sent as a decimal string.
        reportSignDay(stateData.getTotalDay() + "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume requests the sign state again, so the panel refreshes through the observer
        // each time the screen returns.
        model.requestSignState();
    }
}
