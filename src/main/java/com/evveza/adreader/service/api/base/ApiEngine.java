/*
 * Sends GET, form, JSON and multipart requests through the HttpEngine singleton and parses each
 * text body into an ApiResponse with JsonUtil. The sync methods block and return the parsed
 * response. They return null on a flagged HTTP error or on a body that does not parse. The async
 * methods report through an ApiListener instead. Both paths pass the response's ip for the url to
 * YYNet, then act on the code: 6 feeds a UserAccount into AppStateStore.onAccountSwitch, and 256
 * shows an AccountCancelNotifier message. An optional dialog is shown before the request and
 * dismissed after it on the UI thread through YYHandler, but only while the Activity context is
 * not finishing.
 */
package com.evveza.adreader.service.api.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import account.UserAccount;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.user.CancelUser;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiLogBean;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.net.YYNet;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

import notice.AccountCancelNotifier;

/**
 * 描述：接口调用入口
 */
public class ApiEngine {
    public static final String TAG = "ApiEngine";

    /**
     * Shared post-processing for every async callback whose body parsed. For code 6 the account
     * switch runs and the listener is still given the response. For code 256 only the cancel
     * notice is shown, so the listener gets neither onResponse nor onFailure. Every other code,
     * including success, goes straight to the listener.
     */
    private static void asyncResponseHandle(String url, final ApiListener apiListener, ApiResponse apiResponse) throws ParseException {
        // Runs before any branching, so the ip from the body is handed to YYNet for this url
        // whatever the code is.
        YYNet.setIp(url, apiResponse.getIp());
        if (apiResponse.getCode() == 6) {
            // If the data does not convert to a UserAccount, the result is null and the switch is
            // skipped, but the listener below is still notified.
            UserAccount userAccount = JsonUtil.convertObject(apiResponse.getData(), UserAccount.class);
            if (userAccount != null) {
                AppStateStore.onAccountSwitch(userAccount, 501);
            }

            if (apiListener != null) {
                apiListener.onResponse(apiResponse);
            }
        } else if (apiResponse.getCode() == 256) {
            CancelUser cancelUser = JsonUtil.convertObject(apiResponse.getData(), CancelUser.class);

            if (cancelUser != null) {
                // The third argument is a fixed host prefix joined to cancelUser.getUrl() by
                // string concatenation, so a null url part would be appended as the text "null".
                AccountCancelNotifier.getInstance().show(cancelUser.getTitle(), cancelUser.getContent(), "https://h5.example" + cancelUser.getUrl());
            }
        } else {
            if (apiListener != null) {
                apiListener.onResponse(apiResponse);
            }
        }
    }

    /**
     * Async GET whose log bean records an empty form map. Transport failures reach the listener
     * with the HTTP code and message. A body that does not parse into ApiResponse is dropped, and
     * neither callback fires.
     */
    public static void getASync(final String url, final ApiListener apiListener) {

        ApiLogBean apiLogBean = new ApiLogBean(url, new HashMap<>());
        HttpEngine.getInstance().getASync(url,  apiLogBean, new HttpEngine.ASyncResponseListener() {
            @Override
            public void onResponse(Object response, Object obj) throws ParseException {
                // The cast requires HttpEngine to deliver a String here; any other object type
                // would throw ClassCastException inside the callback.
                ApiResponse apiResponse = JsonUtil.jsonToObject((String) response, ApiResponse.class);

                if (apiResponse == null) {
                    return;
                }

                asyncResponseHandle(url, apiListener, apiResponse);
            }

            @Override
            public void onFailure(int httpCode, String msg, Object obj) {
                if (apiListener != null) {
                    apiListener.onFailure(httpCode, msg);
                }
            }
        });
    }

    /**
     * The dialog is posted through runOnUi rather than shown directly, so this blocking call can
     * be made from a worker thread while the dialog still appears on the UI thread.
     */
    public static ApiResponse getSync(Context context, final String url, Dialog dialog, boolean globalHttpError) {
        // A context that is not an Activity never shows the dialog, even when one is passed; the
        // isFinishing test keeps it off a closing window.
        if (dialog != null && context instanceof Activity
                && !((Activity) context).isFinishing()) {
            YYHandler.getInstance().runOnUi(dialog::show);
        }

        ApiLogBean apiLogBean = new ApiLogBean(url, new HashMap<>());

        // getSync returns a holder whose object is cast to String here and to byte[] in
        // getSyncBytes, so both methods use the same engine call.
        HttpEngine.SyncResponse syncResponse = HttpEngine.getInstance().getSync(url, apiLogBean);

        // Dismissal is posted after the request returns and before any parsing, so the early null
        // returns below still leave the dialog closed. If the Activity started finishing during
        // the request, the dismiss is skipped.
        if (dialog != null && context instanceof Activity
                && !((Activity) context).isFinishing()) {
            YYHandler.getInstance().runOnUi(dialog::dismiss);
        }

        // An HTTP error turns into null only when globalHttpError is true. When it is false, the
        // error body is still parsed and may be returned as an ApiResponse.
        if (syncResponse.isHttpError() && globalHttpError) {
            return null;
        }

        ApiResponse apiResponse = JsonUtil.jsonToObject((String) syncResponse.getObject(), ApiResponse.class);
        if (apiResponse == null) {
            return null;
        }

        // The side effects for codes 6 and 256 run here, yet the ApiResponse is returned to the
        // caller whatever its code.
        syncResponseHandle(url, apiResponse, syncResponse.getLogBean(), globalHttpError);

        return apiResponse;
    }

    /**
     * Same request and dialog flow as getSync, but the body is returned as raw bytes. It is not
     * parsed as JSON, YYNet.setIp is not called, and the code handling does not run.
     */
    public static byte[] getSyncBytes(Context context, final String url, Dialog dialog, boolean globalHttpError) {
        if (dialog != null && context instanceof Activity
                && !((Activity) context).isFinishing()) {
            YYHandler.getInstance().runOnUi(dialog::show);
        }

        ApiLogBean apiLogBean = new ApiLogBean(url, new HashMap<>());

        HttpEngine.SyncResponse syncResponse = HttpEngine.getInstance().getSync(url,  apiLogBean);

        if (dialog != null && context instanceof Activity
                && !((Activity) context).isFinishing()) {
            YYHandler.getInstance().runOnUi(dialog::dismiss);
        }

        if (syncResponse.isHttpError() && globalHttpError) {
            return null;
        }

        return (byte[]) syncResponse.getObject();
    }

    /**
     * Delegates to the full overload with ignoreCache set to false.
     */
    public static void postFormASync(Context context, final String url, final Map<String, String> formFields,
                                     final ApiListener apiListener, Dialog dialog, boolean showToast) {
        postFormASync(context, url, formFields, apiListener, dialog, showToast, false);
    }

    /**
     * Tagged async form POST that uses the application context from EvveZaApplication and shows no
     * dialog; the tag goes unchanged to HttpEngine. A body that does not parse is dropped, as in
     * getASync.
     */
    public static void postFormASyncWithTag(String tag, final String url, final Map<String, String> formFields,
                                           final ApiListener apiListener, boolean showToast) {

        ApiLogBean apiLogBean = new ApiLogBean(url, formFields);

        HttpEngine.getInstance().postFormASyncWithTag(EvveZaApplication.getContext(), tag, url, formFields,
                apiLogBean,  new HttpEngine.ASyncResponseListener() {
            @Override
            public void onResponse(Object response, Object obj) throws ParseException {
                ApiResponse apiResponse = JsonUtil.jsonToObject((String) response, ApiResponse.class);

                if (apiResponse == null) {
                    return;
                }

                asyncResponseHandle(url, apiListener, apiResponse);
            }

            @Override
            public void onFailure(int httpCode, String msg, Object obj) {
                if (apiListener != null) {
                    apiListener.onFailure(httpCode, msg);
                }
            }
        });
    }

    /**
     * Blocking form POST with the same dialog, error and parse rules as getSync. The form fields
     * are both sent and recorded in the log bean.
     */
    public static ApiResponse postFormSync(Context context, final String url,
                                           final Map<String, String> formFields,
                                           Dialog dialog, boolean globalHttpError) {
        if (dialog != null && context instanceof Activity
                && !((Activity) context).isFinishing()) {
            YYHandler.getInstance().runOnUi(dialog::show);
        }
        ApiLogBean apiLogBean = new ApiLogBean(url, formFields);
        HttpEngine.SyncResponse syncResponse = HttpEngine.getInstance().postFormSync(context, url, formFields, apiLogBean);
        if (dialog != null && context instanceof Activity
                && !((Activity) context).isFinishing()) {
            YYHandler.getInstance().runOnUi(dialog::dismiss);
        }

        if (syncResponse.isHttpError() && globalHttpError) {
            return null;
        }

        ApiResponse apiResponse = JsonUtil.jsonToObject((String) syncResponse.getObject(), ApiResponse.class);
        if (apiResponse == null) {
            return null;
        }

        syncResponseHandle(url, apiResponse, syncResponse.getLogBean(), globalHttpError);

        return apiResponse;
    }

    /**
     * Async JSON POST. The request body is jsonString itself; the one-entry map under the key
     * "JSON" exists only so the log bean has fields to record.
     */
    public static void postJsonASync(Context context, final String url, final String jsonString,
                                     final ApiListener apiListener,
                                     final Dialog dialog, boolean showToast) {
        if (dialog != null && context instanceof Activity
                && !((Activity) context).isFinishing()) {
            YYHandler.getInstance().runOnUi(dialog::show);
        }

        HashMap<String, String> formFields = new HashMap<>();
        formFields.put("JSON", jsonString);
        ApiLogBean apiLogBean = new ApiLogBean(url, formFields);
        HttpEngine.getInstance().postJsonASync(context, url, jsonString,  apiLogBean, new HttpEngine.ASyncResponseListener() {
            @Override
            public void onResponse(Object response, Object obj) throws ParseException {

                // Dismissing before parsing means a body that fails to parse and returns below
                // still closes the dialog.
                if (dialog != null && context instanceof Activity
                        && !((Activity) context).isFinishing()) {
                    YYHandler.getInstance().runOnUi(dialog::dismiss);
                }
                ApiResponse apiResponse = JsonUtil.jsonToObject((String) response, ApiResponse.class);

                if (apiResponse == null) {
                    return;
                }


                asyncResponseHandle(url, apiListener, apiResponse);
            }

            @Override
            public void onFailure(int httpCode, String msg, Object obj) {
                // The listener hears of the failure before the dialog dismiss is posted to the UI
                // thread.
                if (apiListener != null) {
                    apiListener.onFailure(httpCode, msg);
                }

                if (dialog != null && context instanceof Activity
                        && !((Activity) context).isFinishing()) {
                    YYHandler.getInstance().runOnUi(dialog::dismiss);
                }
            }
        });
    }

    /**
     * Async multipart POST; the form fields, file params, MediaType and jsonString are handed
     * unchanged to HttpEngine, which builds the body. The dialog is handled the same way as in
     * postJsonASync.
     */
    public static void postMultipartASync(Context context, final String url, final HashMap<String, String> formFields,
                                          final List<String> fileParams, final MediaType requestBody,
                                          final String jsonString, final ApiListener apiListener,
                                          final Dialog dialog, boolean showToast) {
        if (dialog != null && context instanceof Activity
                && !((Activity) context).isFinishing()) {
            YYHandler.getInstance().runOnUi(dialog::show);
        }
        ApiLogBean apiLogBean = new ApiLogBean(url, formFields);
        HttpEngine.getInstance().postMultipartASync(context,url, formFields,
                fileParams, requestBody, jsonString,
                apiLogBean, new HttpEngine.ASyncResponseListener() {
                    @Override
                    public void onResponse(Object response, Object obj) throws ParseException {
                        if (dialog != null && context instanceof Activity
                                && !((Activity) context).isFinishing()) {
                            YYHandler.getInstance().runOnUi(dialog::dismiss);
                        }
                        ApiResponse apiResponse = JsonUtil.jsonToObject((String) response, ApiResponse.class);

                        if (apiResponse == null) {
                            return;
                        }

                        asyncResponseHandle(url, apiListener, apiResponse);
                    }

                    @Override
                    public void onFailure(int httpCode, String msg, Object obj) {
                        if (apiListener != null) {
                            apiListener.onFailure(httpCode, msg);
                        }

                        if (dialog != null && context instanceof Activity
                                && !((Activity) context).isFinishing()) {
                            YYHandler.getInstance().runOnUi(dialog::dismiss);
                        }
                    }
                });
    }

    /**
     * Sync counterpart of asyncResponseHandle, with the same ip recording and the same effects for
     * codes 6 and 256. There is no listener to notify, because getSync and postFormSync return the
     * ApiResponse to their caller in every case.
     */
    private static void syncResponseHandle(String url, ApiResponse apiResponse, Object logBean, boolean showToast) {
        YYNet.setIp(url, apiResponse.getIp());
        if (apiResponse.getCode() == 6) {
            UserAccount userAccount = JsonUtil.convertObject(apiResponse.getData(), UserAccount.class);

            if (userAccount != null) {
                AppStateStore.onAccountSwitch(userAccount, 501);
            }
        } else if (apiResponse.getCode() == 256) {
            CancelUser cancelUser = JsonUtil.convertObject(apiResponse.getData(), CancelUser.class);

            if (cancelUser != null) {
                AccountCancelNotifier.getInstance().show(cancelUser.getTitle(), cancelUser.getContent(), "https://h5.example" + cancelUser.getUrl());
            }
        }
    }

    /**
     * Full async form POST behind the shorter overload; ignoreCache is forwarded to
     * HttpEngine.postFormASync. The dialog is shown before the request and dismissed in both
     * callbacks, in onResponse before the body is parsed.
     */
    public static void postFormASync(Context context, final String url, final Map<String, String> formFields,
                                     final ApiListener apiListener,
                                     final Dialog dialog, boolean showToast, boolean ignoreCache) {
        if (dialog != null && context instanceof Activity
                && !((Activity) context).isFinishing()) {
            YYHandler.getInstance().runOnUi(()-> dialog.show());
        }

        ApiLogBean apiLogBean = new ApiLogBean(url, formFields);
        HttpEngine.getInstance().postFormASync(context, url, formFields, apiLogBean, ignoreCache, new HttpEngine.ASyncResponseListener() {
            @Override
            public void onResponse(Object response, Object obj) throws ParseException {
                if (dialog != null && context instanceof Activity
                        && !((Activity) context).isFinishing()) {
                    YYHandler.getInstance().runOnUi(()-> dialog.dismiss());
                }
                ApiResponse apiResponse = JsonUtil.jsonToObject((String) response, ApiResponse.class);

                if (apiResponse == null) {
                    return;
                }

                asyncResponseHandle(url, apiListener, apiResponse);
            }

            @Override
            public void onFailure(int code, String msg, Object obj) {
                if (apiListener != null) {
                    apiListener.onFailure(code, msg);
                }

                if (dialog != null && context instanceof Activity
                        && !((Activity) context).isFinishing()) {
                    YYHandler.getInstance().runOnUi(()-> dialog.dismiss());
                }
            }
        });
    }
}
