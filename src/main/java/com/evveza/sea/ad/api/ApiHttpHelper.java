/*
 * Wraps HttpEngine's asynchronous form POST with JSON decoding, server-code routing and error
 * reporting. Each public entry point adapts a NewApiListener into a NewHttpListener and calls
 * doPost or doPostWithTag. Those create an ApiLogBean as the log tag, send the request, and decode
 * the string body with Gson into the caller's Type. handleResponse then records the reported IP,
 * diverts codes 6 and 256 to AdManager.dispatchMessage, passes other responses to the adapter, and
 * reports unexpected codes. The adapter splits on code: 0 becomes onSuccess(data), anything else
 * becomes onFailure(code, msg).
 */
package com.evveza.sea.ad.api;

import android.content.Context;

import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiLogBean;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.common.http.base.NewApiResponse;
import com.evveza.common.http.base.NewHttpListener;
import com.evveza.common.net.YYNet;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.AdManager;

import java.lang.reflect.Type;
import java.util.Map;

/** 通用 HTTP POST 辅助类，供各业务模块网络请求复用。 */
public class ApiHttpHelper {
    /**
     * Posts paramMap as a form to url with withOption false; reportError decides whether failures
     * are also sent to AdManager.reportAdError, and a null listener simply drops the outcome.
     */
    public static <T> void postForm(Context context, String url, Map<String, String> paramMap, boolean reportError, Type type, NewApiListener<T> newApiListener) {
        doPost(context, url, paramMap, reportError, false, type, new NewHttpListener<T>() {
            @Override
            public void onFailure(int code, String msg) {
                NewApiListener listener = newApiListener;
                if (listener != null) {
                    listener.onFailure(code, msg);
                }
            }

            @Override
            public void onResponse(NewApiResponse<T> newApiResponse) {
                // Codes 6 and 256 never reach this point because handleResponse intercepts them,
                // so a non-zero code here is forwarded to the listener as a failure with the
                // server's msg.
                if (newApiResponse.code != 0) {
                    NewApiListener listener = newApiListener;
                    if (listener != null) {
                        listener.onFailure(newApiResponse.code, newApiResponse.msg);
                        return;
                    }
                    return;
                }
                NewApiListener listener = newApiListener;
                if (listener != null) {
                    listener.onSuccess(newApiResponse.data);
                }
            }
        });
    }

    /** 处理服务端返回：code 6 / 256 交由 AdManager 分发，其余回调给监听者；异常 code 按需上报。 */
    private static <T> void handleResponse(String url, NewHttpListener<T> newHttpListener, NewApiResponse<T> newApiResponse, Object logTag, Object body, boolean reportError) {
        ApiLogBean apiLogBean;
        // The IP is recorded for every decoded response, including error codes, before any
        // routing.
        YYNet.setIp(url, newApiResponse.ip);
        int code = newApiResponse.code;
        // For codes 6 and 256 the listener gets neither success nor failure. The raw body is
        // reparsed as ApiResponse: for 6 the code 6 itself is dispatched, and for 256 the value
        // from ApiResponse.getCode() is dispatched.
        if (code == 6 || code == 256) {
            // If this reparse yields null, the response is dropped with no dispatch and no
            // callback.
            ApiResponse apiResponse = Util.Gson.fromJson((String) body, ApiResponse.class);
            if (apiResponse != null) {
                if (newApiResponse.code == 6) {
                    AdManager.dispatchMessage(newApiResponse.code, apiResponse.getData());
                } else if (newApiResponse.code == 256) {
                    AdManager.dispatchMessage(apiResponse.getCode(), apiResponse.getData());
                }
            }
        } else if (newHttpListener != null) {
            newHttpListener.onResponse(newApiResponse);
        }
        int resultCode = newApiResponse.code;
        // Reporting runs after routing and only when reportError is true; codes 0, 3, 4, 5, 6 and
        // 256 are never reported. For example, code 7 is sent with the request time, URL and
        // params read from logTag, which relies on logTag being the ApiLogBean given to
        // HttpEngine.
        if (resultCode != 0 && resultCode != 3 && resultCode != 4 && resultCode != 5 && resultCode != 6 && resultCode != 256 && reportError) {
            String msg = newApiResponse.msg;
            apiLogBean = (ApiLogBean) logTag;
            AdManager.reportAdError(apiLogBean.requestTime, apiLogBean.requestUrl, apiLogBean.requestParams, "", resultCode + "", msg);
        }
    }

    /**
     * Same flow as postForm, except the caller's withOption is passed through to doPost.
     */
    public static <T> void postFormWithOptions(Context context, String url, Map<String, String> paramMap, boolean reportError, boolean withOption, Type type, NewApiListener<T> newApiListener) {
        doPost(context, url, paramMap, reportError, withOption, type, new NewHttpListener<T>() {
            @Override
            public void onFailure(int code, String msg) {
                NewApiListener listener = newApiListener;
                if (listener != null) {
                    listener.onFailure(code, msg);
                }
            }

            @Override
            public void onResponse(NewApiResponse<T> newApiResponse) {
                if (newApiResponse.code != 0) {
                    NewApiListener listener = newApiListener;
                    if (listener != null) {
                        listener.onFailure(newApiResponse.code, newApiResponse.msg);
                        return;
                    }
                    return;
                }
                NewApiListener listener = newApiListener;
                if (listener != null) {
                    listener.onSuccess(newApiResponse.data);
                }
            }
        });
    }

    private static <T> void doPost(Context context, final String url, Map<String, String> paramMap, final boolean reportError, boolean withOption, final Type type, final NewHttpListener<T> newHttpListener) {
        // A null Type fails with code 0 before any network request is made, because the body could
        // not be decoded.
        if (type == null) {
            if (newHttpListener != null) {
                newHttpListener.onFailure(0, "type is null");
                return;
            }
            return;
        }
        // This bean is handed to HttpEngine as the log tag and comes back as logTag, where it
        // supplies the request time, URL and params for error reports.
        final ApiLogBean apiLogBean = new ApiLogBean(url, paramMap);
        HttpEngine.getInstance().postFormASync(context, url, paramMap, apiLogBean, new HttpEngine.ASyncResponseListener() {
            @Override
            public void onResponse(Object body, Object logTag) {
                NewApiResponse newApiResponse = Util.Gson.fromJson((String) body, type);
                // Gson returns null for an empty body; that case reaches the listener as code 0
                // with the URL in the message and is never sent to reportAdError.
                if (newApiResponse == null) {
                    NewHttpListener listener = newHttpListener;
                    if (listener != null) {
                        listener.onFailure(0, "json转换不成功，接口地址: " + url);
                        return;
                    }
                    return;
                }
                // This runs even when the listener is null, so the IP is still recorded, codes 6
                // and 256 are still dispatched, and errors are still reported.
                ApiHttpHelper.handleResponse(url, newHttpListener, newApiResponse, logTag, body, reportError);
            }

            @Override
            public void onFailure(int code, String msg, Object logTag) {
                // Transport failures are reported whatever their code, with the code as the fifth
                // reportAdError argument and the fourth left empty.
                if (reportError) {
                    ApiLogBean logBean = (ApiLogBean) logTag;
                    AdManager.reportAdError(logBean.requestTime, logBean.requestUrl, logBean.requestParams, "", code + "", msg);
                }
                NewHttpListener listener = newHttpListener;
                if (listener != null) {
                    listener.onFailure(code, msg);
                }
            }
        });
    }

    /**
     * Like postForm, but the request goes through HttpEngine.postFormASyncWithTag carrying
     * requestTag.
     */
    public static <T> void postFormWithTag(String requestTag, Context context, final String url, Map<String, String> paramMap, final boolean reportError, final Type type, final NewApiListener<T> newApiListener) {
        doPostWithTag(requestTag, context, url, paramMap, reportError, type, new NewHttpListener<T>() {
            @Override
            public void onFailure(int code, String msg) {
                NewApiListener listener = newApiListener;
                if (listener != null) {
                    listener.onFailure(code, msg);
                }
            }

            @Override
            public void onResponse(NewApiResponse<T> newApiResponse) {
                if (newApiResponse.code != 0) {
                    NewApiListener listener = newApiListener;
                    if (listener != null) {
                        listener.onFailure(newApiResponse.code, newApiResponse.msg);
                        return;
                    }
                    return;
                }
                NewApiListener listener = newApiListener;
                if (listener != null) {
                    listener.onSuccess(newApiResponse.data);
                }
            }
        });
    }

    private static <T> void doPostWithTag(String requestTag, Context context, final String url, Map<String, String> paramMap, final boolean reportError, final Type type, final NewHttpListener<T> newHttpListener) {
        final ApiLogBean apiLogBean = new ApiLogBean(url, paramMap);
        HttpEngine.getInstance().postFormASyncWithTag(context, requestTag, url, paramMap, apiLogBean, new HttpEngine.ASyncResponseListener() {
            @Override
            public void onResponse(Object body, Object logTag) {
                NewApiResponse newApiResponse = Util.Gson.fromJson((String) body, type);
                // With no listener, the decoded response is discarded before handleResponse, so IP
                // recording, code 6/256 dispatch and error reporting are all skipped, unlike in
                // doPost.
                if (newHttpListener == null) {
                    return;
                }
                if (newApiResponse == null) {
                    newHttpListener.onFailure(0, "json转换不成功，接口地址: " + url);
                    return;
                }
                ApiHttpHelper.handleResponse(url, newHttpListener, newApiResponse, logTag, body, reportError);
            }

            @Override
            public void onFailure(int code, String msg, Object logTag) {
                if (reportError) {
                    ApiLogBean logBean = (ApiLogBean) logTag;
                    // Here the transport code is the fourth reportAdError argument and the fifth
                    // is empty, the opposite placement from doPost.
                    AdManager.reportAdError(logBean.requestTime, logBean.requestUrl, logBean.requestParams, code + "", "", msg);
                }
                NewHttpListener listener = newHttpListener;
                if (listener != null) {
                    listener.onFailure(code, msg);
                }
            }
        });
    }
}
