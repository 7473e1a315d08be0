/*
 * Wraps app-level server calls: each method fills a string map, hands it with an action number to
 * ActionUrl.getUrl to build the endpoint, then posts the same map as a form asynchronously through
 * ApiEngine, with results going to a listener. The only way to get an object is the lazily created
 * singleton returned by instance(), which holds no other state.
 */
package com.evveza.adreader.service.api;

import android.content.Context;
import android.text.TextUtils;

import com.gallatec.multi.MultiData;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.util.AppInstallUtil;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.data.conf.AppConfig;

import java.util.HashMap;

/**
 * APP通用接口
 */
public class AppApi {
    /**
     * Volatile so that the double-checked locking in instance() publishes a fully constructed
     * object to other threads.
     */
    private static volatile AppApi mApi = null;
    private AppApi(){

    }
    public static AppApi instance(){
        // The first check skips the lock once the instance exists; the second check inside the
        // lock stops two racing threads from each creating one.
        if (mApi == null){
            synchronized (AppApi.class){
                if (mApi == null){
                    mApi = new AppApi();
                }
            }
        }
        return mApi;
    }

    /**
     * 检查app更新
     */
    public void checkAppUpdate(Context context, ApiListener listener){
        HashMap<String, String> par = new HashMap<>();
        String url = ActionUrl.getUrl(context,8,par);
        ApiEngine.postFormASync(context,url, par, listener,null,true);
    }

    /**
     * 获取app信息
     */
    public void getAppInfo(Context context, ApiListener listener){
        HashMap<String, String> par = new HashMap<>();
        // The last message id is read from the AppConfig held in MultiData at the moment of the
        // call.
        par.put("msgId", String.valueOf(MultiData.INSTANCE.get(AppConfig.class).getLastMsgId()));
        par.put("certCode","");
        par.put("certMd5","");
        // Sent as "1" when the sign-in prompt has been shown and "2" otherwise.
        par.put("isHasShownSignIn",AppInstallUtil.hasShownSignIn() ? "1" : "2");
        String url = ActionUrl.getUrl(context, 35,par);
        ApiEngine.postFormASync(context,url, par, listener,null,true);
    }

    public void reportPushId(String pushId, String sdkBrand){
        // Nothing is sent when the push id is empty or no user id is stored; TextUtils.isEmpty
        // treats null as empty too.
        if(TextUtils.isEmpty(pushId)||TextUtils.isEmpty(AppStateStore.getUserId())){
            return;
        }
        HashMap<String, String> par = new HashMap<String, String>(){{
            put("pushId",pushId);
            put("sdkBrand", sdkBrand);
        }};
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(),24,par);
        // Uses the application context rather than a caller's, and the listener ignores both
        // outcomes, so nothing reacts to the result.
        ApiEngine.postFormASync(EvveZaApplication.getContext(), url, par, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        }, null, true);
    }
}
