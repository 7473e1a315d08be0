/*
 * Static helpers that call MainApi for the seven-day sign configuration, the sign-in action and
 * the current sign state. Each call parses the response data with JsonUtil and hands the result to
 * a Result callback on the main dispatcher, with null signalling failure. loadSevenSignConf also
 * updates the user's sign record when the server says today is already signed. Only signIn uses
 * the SignView argument, as the context for its toast.
 */
package com.evveza.adreader.ui.main.welfare;

import android.annotation.SuppressLint;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.SchedulerKt;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.sign.SignData;
import com.evveza.adreader.bean.sign.SignStateData;
import com.evveza.adreader.service.api.MainApi;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.Result;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;
import com.evveza.data.conf.SignConfig;
import com.evveza.data.conf.SignHelper;

public final class SignRequest {

    public static void loadSevenSignConf(SignView view, Result<SignData> callback) {
        MainApi api = new MainApi();
        api.getSevenSignConf(new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                if (callback != null) {
                    // Failures post null on the main dispatcher, so callbacks can touch the UI.
                    SchedulerKt.post(Dispatcher.MAIN, () -> callback.callBack(null));
                }
            }

            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    SignData data = JsonUtil.fromJson(response.getData(), SignData.class);

                    String user = AppStateStore.getUserId();
                    SignConfig.UserSign userSign = SignHelper.getUserSign(user);
                    // When today is already signed, the record takes the server's level as its
                    // count. It gets today's date in extra if the TV reward was watched today, and
                    // is marked signed, so local checks agree with the server.
                    if (data != null && data.getIsTodaySign() == 1) {
                        userSign.count = data.getLevelId();
                        if (data.getIsTodayWatchTV() == 1) {
                            userSign.extra = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
                        }
                        SignHelper.markSignedToday(user);
                    }

                    if (callback != null) {
                        SchedulerKt.post(Dispatcher.MAIN, () -> callback.callBack(data));
                    }
                }
            }
        });
    }


    public static void signIn(SignView view, Result<SignStateData> callback) {
        // When offline, it shows a toast and returns without calling the callback.
        if (!Util.Network.isConnected()) {
            ToastUtil.showToastRes(view.getContext(), R.string.no_network_current, 0);
            return;
        }
        MainApi api = new MainApi();
        api.go2SignIn(new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                if (callback != null) {
                    SchedulerKt.post(Dispatcher.MAIN, () -> callback.callBack(null));
                }
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    SignStateData data = JsonUtil.fromJson(response.getData(), SignStateData.class);

                    if (data != null) {
                        // For a give of 20, this reads "Check in successful,20 coins has been
                        // credited to the account".
                        ToastUtil.showToast(Util.getApp(), String.format("Check in successful,%d coins has been credited to the account", data.getGive()), 0);
                    }

                    if (callback != null) {
                        SchedulerKt.post(Dispatcher.MAIN, () -> callback.callBack(data));
                    }
                } else {
                    SchedulerKt.post(Dispatcher.MAIN, () -> callback.callBack(null));
                }
            }
        });
    }

    /**
     * A read-only state query: unlike signIn, it has no network check and shows no toast.
     */
    public static void loadSignInState(SignView view, Result<SignStateData> callback) {

        MainApi api = new MainApi();
        api.getSignInState(new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                if (callback != null) {
                    SchedulerKt.post(Dispatcher.MAIN, () -> callback.callBack(null));
                }
            }

            @Override
            public void onResponse(ApiResponse response) {
                // Only code 0 counts as success; any other code yields null, the same as a
                // transport failure.
                if (response.getCode() == 0) {
                    SignStateData data = JsonUtil.fromJson(response.getData(), SignStateData.class);
                    if (callback != null) {
                        SchedulerKt.post(Dispatcher.MAIN, () -> callback.callBack(data));
                    }
                } else {
                    SchedulerKt.post(Dispatcher.MAIN, () -> callback.callBack(null));
                }
            }
        });
    }

}
