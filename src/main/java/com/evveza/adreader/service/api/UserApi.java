/*
 * Calls the user endpoints through ActionUrl and ApiEngine and stores what they return. The VIP
 * end date and bind state go into AppStateStore, coins and cash into UserAccountCache and
 * UserCoinStore, and the public IP into YYNet. The VIP and account calls then report an
 * ActionListener code, and their listener may be null. The IP call has no listener and ignores
 * failures. One shared instance is created lazily.
 */
package com.evveza.adreader.service.api;

import android.content.Context;

import com.gallatec.multi.MultiData;
import com.evveza.adreader.bean.user.VipInfo;
import com.evveza.adreader.service.api.action.ActionListener;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.net.YYNet;
import com.evveza.data.conf.UserAccountCache;
import com.evveza.data.conf.UserCoinStore;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The user's VIP state, coin account and public IP.
 */
public class UserApi {
    private static volatile UserApi mApi;

    private UserApi() {
    }

    public static UserApi instance() {
        // Double-checked locking: the volatile field publishes the instance built inside the lock.
        if (mApi == null) {
            synchronized (UserApi.class) {
                if (mApi == null) {
                    mApi = new UserApi();
                }
            }
        }
        return mApi;
    }

    /**
     * VIP state (code 14), for a book when bookId is not 0. On code 0 the VIP end date (the later
     * of the read and the all-VIP end) and the bind state are stored, and the listener gets
     * (0, data); else (code, null), or (1, null) when the request failed.
     */
    public void getUserVipInfo(Context context, int bookId, ActionListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("bookId", String.valueOf(bookId));
        String url = ActionUrl.getUrl(context, 14, params);
        ApiEngine.postFormASync(context, url, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                // Nothing is stored on a non-zero code; the server's code reaches the listener
                // with null data.
                if (response.getCode() != 0) {
                    if (listener != null) {
                        listener.onResponse(response.getCode(), null);
                    }
                    return;
                }
                // If the data does not convert, nothing is stored, yet the listener still gets 0
                // with the raw data.
                VipInfo vipInfo = JsonUtil.convertObject(response.getData(), VipInfo.class);
                if (vipInfo != null) {
                    Date date = vipInfo.getReadVipEndTime();
                    // Picks the later end date. With only one date set, that one is used; with
                    // both, the all-VIP end replaces the read end only when strictly after it;
                    // with neither, no date is stored.
                    if (vipInfo.getAllVipEndTime() != null && (date == null || vipInfo.getAllVipEndTime().after(date))) {
                        date = vipInfo.getAllVipEndTime();
                    }
                    if (date != null) {
                        AppStateStore.setUserVipEndDate(date);
                    }
                    // The bind state is written on every decoded answer, even when no end date was
                    // stored.
                    AppStateStore.setUserStatus(vipInfo.getIsBind());
                }
                if (listener != null) {
                    listener.onResponse(0, response.getData());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (listener != null) {
                    // Transport failure maps to code 1, the same value a server code 1 would give.
                    listener.onResponse(1, null);
                }
            }
        }, null, false);
    }

    /**
     * The coin account (code 98; source names the caller's place). On code 0 the coins and cash
     * are stored for the current user, and the listener gets (0, data); else (code, null), or
     * (1, null) when the request failed.
     */
    public void getUserAccountInfo(Context context, ActionListener listener, int source) {
        HashMap<String, String> params = new HashMap<>();
        params.put("source", String.valueOf(source));
        String url = ActionUrl.getUrl(context, 98, params);
        ApiEngine.postFormASync(context, url, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() != 0) {
                    if (listener != null) {
                        listener.onResponse(response.getCode(), null);
                    }
                    return;
                }
                // A non-object answer skips storing, but the listener still gets 0 with the raw
                // data.
                Map<?, ?> account = JsonUtil.convertObject(response.getData(), Map.class);
                if (account != null) {
                    // number turns a missing or non-numeric value into 0, so an answer without
                    // coins stores 0 coins.
                    int coins = number(account.get("coins"));
                    // Coins go both to the UserAccountCache held by MultiData and to the per-user
                    // store; cash goes only to the store. Both are keyed by the current user id.
                    MultiData.INSTANCE.get(UserAccountCache.class).setUserAmount(coins);
                    UserCoinStore.setCoin(AppStateStore.getUserId(), coins);
                    UserCoinStore.setAmount(AppStateStore.getUserId(), number(account.get("cash")));
                }
                if (listener != null) {
                    listener.onResponse(0, response.getData());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (listener != null) {
                    listener.onResponse(1, null);
                }
            }
        }, null, false);
    }

    /**
     * The client's public IP as the server sees it (code 50), kept by YYNet.
     */
    public void getUserIp(Context context) {
        HashMap<String, String> params = new HashMap<>();
        String url = ActionUrl.getUrl(context, 50, params);
        ApiEngine.postFormASync(context, url, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                Map<?, ?> data = JsonUtil.convertObject(response.getData(), Map.class);
                // The IP is kept only on code 0 with a non-null ip field; any other answer, or a
                // failure, leaves YYNet unchanged.
                if (response.getCode() == 0 && data != null && data.get("ip") != null) {
                    // The request url is passed along with the IP, as a string built with
                    // String.valueOf.
                    YYNet.setIp(url, String.valueOf(data.get("ip")));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        }, null, false);
    }

    private static int number(Object value) {
        // Number values are truncated to int, e.g. 12.9 gives 12; anything else, null included,
        // gives 0.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
