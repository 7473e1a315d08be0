/*
 * Decides whether to report true to a callback and set the stored user_agreement flag, using a
 * server config cached in memory together with the stored total read time and first-start date.
 * loadConfig evaluates the cached config when one is present; otherwise it fetches the config and
 * evaluates it on the UI thread. Every path shown ends in one callback with true or false. Only a
 * true result writes the flag.
 */
package com.evveza.adreader.util;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.DynamicModeConfigBean;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.YYHandler;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;

public class DynamicModeManager {

    private static DynamicModeManager INSTANCE = new DynamicModeManager();
    public static DynamicModeManager getInstance() {
        return INSTANCE;
    }

    private DynamicModeConfigBean config;
    private int retryCount = 0;

    public interface BoolCallback {
        void onResult(boolean state);
    }

    public void registerSdkInitListener(EvveZaApplication.SdkInitListener listener) {
    }

    /**
     * Either enabled threshold that is not met gives false, and a limit of -1 disables that test;
     * with both limits at -1 the result is true. Example: a totalReadAge of 600 with 500 stored
     * gives false.
     */
    private void applyConfig(DynamicModeConfigBean config, BoolCallback callback) {

        long totalReadTime = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_user_read_total_time", 0L);
        long nowDateLong = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_user_first_start_date", 0L);
        long intervalLong = System.currentTimeMillis() - nowDateLong;
        // Days since first start, rounded up
        int loginDays = (int) ((intervalLong % 86400000L) == 0 ? intervalLong / 86400000L : intervalLong / 86400000L + 1);

        if ((config.getTotalReadAge() != -1 && config.getTotalReadAge() > totalReadTime) ||
                (config.getLoginDay() != -1 && loginDays < config.getLoginDay())) {
            callback.onResult(false);
        } else {
            JsonUtil.saveBoolean("user_agreement", true);
            callback.onResult(true);
        }

    }

    /**
     * Only a successful response stores config, and later loadConfig calls reuse it without
     * fetching again. A parsed null is stored too, so the next loadConfig fetches once more. Every
     * outcome is moved onto the UI thread before the callback runs.
     */
    private void fetchConfig(Context context, BoolCallback callback) {
        ApiListener listener = new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                // A non-zero code leaves config unset and reports false.
                if (response.getCode() != 0) {
                    YYHandler.getInstance().runOnUi(() -> {
                        callback.onResult(false);
                    });
                    return;
                }

                DynamicModeConfigBean config = JsonUtil.fromJsonByType(response.getData(), new TypeToken<DynamicModeConfigBean>() {
                }.getType());
                DynamicModeManager.this.config = config;
                YYHandler.getInstance().runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        if (DynamicModeManager.this.config == null) {
                            callback.onResult(false);
                            return;
                        }
                        applyConfig(DynamicModeManager.this.config, callback);
                    }
                });
            }

            @Override
            public void onFailure(int code, String message) {
                YYHandler.getInstance().runOnUi(() -> {
                    callback.onResult(false);
                });
            }
        };
        ApiEngine.postFormASync(context, ActionUrl.getUrl(context, 101, new HashMap<>()), new HashMap<>(), listener, null, false);
    }

    /**
     * With a cached config the callback runs synchronously on the caller's thread, whereas after a
     * fetch it is posted to the UI thread; callers must handle both timings.
     */
    public void loadConfig(Context context, BoolCallback callback) {

        if (config != null) {
            applyConfig(config, callback);
        } else {
            fetchConfig(context, callback);
        }
    }
}
