/*
 * Exchanges an open-platform app key, timestamp and signature for an auth code in a single
 * synchronous request. getAuthCode posts the form through ApiEngine.postFormSync and pulls the
 * data string out of the response with JsonUtil. The result is returned directly rather than
 * through a listener, so the caller waits for it.
 */
package com.evveza.adreader.service.api;

import android.content.Context;

import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;

public class OpenApi {
    private static volatile OpenApi mApi = null;

    private OpenApi() {

    }
    public static OpenApi instance(){
        if (mApi == null){
            synchronized (OpenApi.class){
                if (mApi == null){
                    mApi = new OpenApi();
                }
            }
        }
        return mApi;
    }

    public String getAuthCode(Context context, String appKey, String ts, String sig) {
        // Each value is concatenated with "", so a null argument is sent as the text "null".
        HashMap<String, String> par = new HashMap<String, String>(){{
            put("openAppId",appKey + "");
            put("openTs", ts + "");
            put("openSign", sig + "");
        }};
        String url = ActionUrl.getUrl(context, 23, par);
        ApiResponse apiResponse = ApiEngine.postFormSync(context, url, par, null, true);
        // Null is returned both when no response arrives and when extracting the data string
        // throws.
        if (apiResponse == null) {
            return null;
        }
        String authCode = null;
        try {
            authCode = JsonUtil.getDataString(apiResponse);
        }catch (Exception e){
            e.printStackTrace();
        }

        return authCode;
    }
}
