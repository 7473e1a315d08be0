/*
 * Runs the launch screen's network steps and answers the view on the main thread through
 * YYHandler. start posts the device login form and saves a valid account before calling
 * authLoginSuccess; the view then drives requestAppInfo, requestPullActAward and the post-login
 * calls. Each request is asynchronous and independent, sharing only the view and the application
 * context. Login or app-info failures end in closeSplash, while a pull-award failure still reports
 * onGetPullActAwardFinish, so the launch flow never stalls.
 */
package com.evveza.adreader.ui.splash;

import android.content.Context;
import android.text.TextUtils;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.service.api.AppApi;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;

import account.UserAccount;
import account.UserAccountStore;

/**
 * Presenter of the launch screen. Every answer reaches the view on the main thread. When the
 * device login or the app info fails, the splash is closed all the same, so the app always goes
 * on to its home screen.
 */
public class SplashPresenter implements SplashContract.Presenter {

    private static final String TAG = "SplashPresenter";
    /** Where the pull-activity award config is kept; the reader reads it back. */
    private static final String KEY_PULL_ACT_CONFIG = "key_pull_act_config";

    private final SplashContract.View view;

    /**
     * Binding back through setPresenter lets the view call the requests, so the view must exist
     * before the presenter is built.
     */
    public SplashPresenter(SplashContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    private Context context() {
        return EvveZaApplication.getContext();
    }

    /**
     * Logs this device in (auto login, code 7) and saves the account.
     */
    @Override
    public void start() {
        HashMap<String, String> par = new HashMap<>();
        String url = ActionUrl.getUrl(context(), 7, par);
        ApiEngine.postFormASync(context(), url, par, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                UserAccount account = null;
                // Only code 0 counts as success; a parse failure is logged and leaves account
                // null, which then takes the close path below.
                if (response != null && response.getCode() == 0) {
                    try {
                        account = JsonUtil.parseData(response.getData(), UserAccount.class);
                    } catch (Exception e) {
                        YYLog.logE(TAG, "login data", e);
                    }
                }
                // A reply without a userId is treated like a failed login: the splash closes and
                // nothing is saved.
                if (account == null || TextUtils.isEmpty(account.userId)) {
                    YYHandler.getInstance().runOnUi(view::closeSplash);
                    return;
                }
                // saveAccount is called before authLoginSuccess is posted to the main thread.
                UserAccountStore.instance.saveAccount(account);
                // account is reassigned above, so the lambda needs this final copy.
                final UserAccount user = account;
                YYHandler.getInstance().runOnUi(() -> view.authLoginSuccess(user));
            }

            @Override
            public void onFailure(int code, String msg) {
                YYLog.logE(TAG, "login failed " + code + " " + msg);
                YYHandler.getInstance().runOnUi(view::closeSplash);
            }
        }, null, false);
    }

    /**
     * Loads the app info (code 35) into the cache.
     */
    @Override
    public void requestAppInfo() {
        AppApi.instance().getAppInfo(context(), new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                // A non-zero code or unparsable data still ends in getAppInfoSuccess, only without
                // a cache update; just a transport failure closes the splash.
                if (response != null && response.getCode() == 0) {
                    try {
                        AppBasicInfo appInfo = JsonUtil.parseData(response.getData(), AppBasicInfo.class);
                        if (appInfo != null) {
                            CacheManager.getInstance().saveAppBasicInfo(appInfo);
                        }
                    } catch (Exception e) {
                        YYLog.logE(TAG, "app info", e);
                    }
                }
                YYHandler.getInstance().runOnUi(view::getAppInfoSuccess);
            }

            @Override
            public void onFailure(int code, String msg) {
                YYHandler.getInstance().runOnUi(view::closeSplash);
            }
        });
    }

    /**
     * Asks for the pull-activity award (code 107) and keeps its config for the reader; an empty
     * config when there is none.
     */
    @Override
    public void requestPullActAward() {
        HashMap<String, String> par = new HashMap<>();
        String url = ActionUrl.getUrl(context(), 107, par);
        ApiEngine.postFormASync(context(), url, par, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                String config = "";
                // String data is stored as it is and any other object as its JSON text; no data or
                // a non-zero code stores "" and so replaces any earlier config.
                if (response != null && response.getCode() == 0 && response.getData() != null) {
                    Object data = response.getData();
                    config = data instanceof String ? (String) data : JsonUtil.toJson(data);
                }
                DefaultKV.getInstance(context()).putValue(KEY_PULL_ACT_CONFIG, config);
                YYHandler.getInstance().runOnUi(view::onGetPullActAwardFinish);
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure nothing is written, so a config kept from an earlier launch stays,
                // and the flow still goes on.
                YYHandler.getInstance().runOnUi(view::onGetPullActAwardFinish);
            }
        }, null, false);
    }

    /**
     * Refreshes the cached app configuration for the logged-in user.
     */
    @Override
    public void requestPostLoginConfig() {
        CacheManager.getInstance().refresh();
    }

    /**
     * Loads the logged-in user's account (coins, VIP).
     */
    @Override
    public void requestPostLoginData() {
        // With a null listener, nothing in this presenter or the view hears the result.
        UserApi.instance().getUserAccountInfo(context(), null, 0);
    }
}
