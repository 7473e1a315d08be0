/*
 * Starts a payment by opening ApiWebActivity on the given URL with way id 2, and checks orders
 * with the server through request action 123. Both async queries send a trade_no form, one from
 * its argument and one from StripeState, and skip the request when the number is empty.
 * retryPendingOrders moves to the IO dispatcher and checks each pending trade number in the
 * pay_data set with the blocking verifyOrder, dropping those that pass. The private constructor
 * leaves create as the way to get an instance.
 */
package com.evveza.adreader.service.pay.str;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleObserver;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.EmptyTask;
import com.gallatec.coroutine.handler.SchedulerKt;
import com.evveza.adreader.activity.ApiWebActivity;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.database.YYKv;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import pay.PayListener;
import pay.PayProcessor;

public class StrP implements PayProcessor, LifecycleObserver {
    /**
     * One flag shared by all instances; set to true when startPay launches the page.
     */
    static boolean webOpened = false;

    private boolean enabled = true;
    private final Activity activity;
    public static final int PAY_TYPE_ID = 3;

    private StrP(Activity activity) {
        this.activity = activity;
    }

    public StrP setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public static void queryPendingOrderAsync(ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        // Reads the trade number kept in the StripeState singleton; when none is set, neither a
        // request nor a callback happens.
        String tradeNo = StripeState.getInstance().getTradeNo();
        if (TextUtils.isEmpty(tradeNo)) {
            return;
        }
        params.put("trade_no", tradeNo);
        String reqUrl = ActionUrl.getUrl(Util.getApp(), 123, params);
        ApiEngine.postFormASync(Util.getApp(), reqUrl, params, listener, null, true);
    }

    public static void queryOrderAsync(String tradeNo, ApiListener listener) {
        if (TextUtils.isEmpty(tradeNo)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("trade_no", tradeNo);
        String reqUrl = ActionUrl.getUrl(Util.getApp(), 123, params);
        ApiEngine.postFormASync(Util.getApp(), reqUrl, params, listener, null, true);
    }

    public static void retryPendingOrders() {
        SchedulerKt.createFlow(new EmptyTask())
                .thread(Dispatcher.IO)
                .subscribe(StrP::verifyPendingOrders)
                .execute();
    }

    private static void verifyPendingOrders(Void unused) {
        // The same pat_str_tread_id set that RechargeUtils.addPendingId and removePendingId
        // maintain.
        Set<String> ids = YYKv.getStringSetValueWithID("pay_data", "pat_str_tread_id", new HashSet<>());
        if (ids.isEmpty()) {
            return;
        }
        // 逐个校验待处理订单，校验通过的移除
        Iterator<String> iterator = ids.iterator();
        while (iterator.hasNext()) {
            String id = iterator.next();
            if (verifyOrder(Util.getApp(), id)) {
                iterator.remove();
            }
        }
        // Only ids whose check failed, returned null or threw remain in the saved set.
        YYKv.putStringSetValueWithID("pay_data", "pat_str_tread_id", ids);
    }

    /**
     * Waits on a synchronous network call, so it belongs on a background thread like the one
     * retryPendingOrders uses; true only for codes 0, 114021 or 1.
     */
    public static boolean verifyOrder(Context ctx, String tradeNo) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("trade_no", tradeNo);
            String reqUrl = ActionUrl.getUrl(ctx, 123, params);
            ApiResponse response = ApiEngine.postFormSync(ctx, reqUrl, params, null, true);
            if (response == null) {
                return false;
            }
            return response.getCode() == 0 || response.getCode() == 114021 || response.getCode() == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static StrP create(Activity activity) {
        return new StrP(activity);
    }

    /**
     * Opens the page only when a URL and an activity are present, passing way id 2.
     */
    @Override
    public void startPay(String tradeNo, String aliPayUrl, PayListener listener) {
        if (!TextUtils.isEmpty(aliPayUrl) && activity != null) {
            webOpened = true;
            ApiWebActivity.startPrivacyCusWebActivity(activity, aliPayUrl, "Stripe", 2);
        }
    }
}
