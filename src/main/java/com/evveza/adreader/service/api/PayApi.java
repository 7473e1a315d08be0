/*
 * Payment checks made with synchronous form posts: looking up an order's state and reporting a
 * purchase result. Both methods build the URL from an action number, call ApiEngine.postFormSync,
 * and turn the response into a boolean. Each returns false for a null response or any exception.
 */
package com.evveza.adreader.service.api;

import android.content.Context;

import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.YYLog;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;
import java.util.Map;

public class PayApi {

    private static volatile PayApi mApi = null;

    private PayApi() {

    }

    public static PayApi instance(){
        if (mApi == null){
            synchronized (PayApi.class){
                if (mApi == null){
                    mApi = new PayApi();
                }
            }
        }
        return mApi;
    }



    public boolean checkOrderState(Context context, String orderId) {
        HashMap<String, String> par = new HashMap<String, String>() {{
            put("orderId", orderId + "");
        }};
        ApiResponse httpResponse = null;
        try {
            String url = ActionUrl.getUrl(context, 25, par);
            httpResponse = ApiEngine.postFormSync(context, url, par, null, true);
            // A missing response counts as failure.
            if (httpResponse == null) return false;
            // Only code 0 gives true; any other code falls through to the final false.
            if (httpResponse.getCode() == 0) {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The caller's map is passed unchanged by this method to both getUrl and the post.
     */
    public boolean googlePayResultNotify(Context context, Map<String,String> par) {
        ApiResponse httpResponse;
        try {
            String url = ActionUrl.getUrl(context,118,par);
            httpResponse = ApiEngine.postFormSync(context, url,par, null, true);
            if (httpResponse == null) return false;
            YYLog.logD("GooglePay", "【后端返回结果】 -> code:" + httpResponse.getCode() + " msg:" +httpResponse.getMsg());
            // Both code 0 and code 114021 yield true; every other code yields false.
            return (httpResponse.getCode() == 0 || httpResponse.getCode() == 114021);
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
}
