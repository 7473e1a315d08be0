/*
 * Parses each body with Gson into a NewApiResponse<T> built from a caller-supplied Type, and
 * reports results as onSuccess(data) or onFailure(code, msg). Each public method wraps its
 * NewApiListener in a NewHttpListener adapter that treats code 0 as success and any other code as
 * failure. The private methods send the request through HttpEngine and pass parsed responses to
 * asyncResponseHandle. That handler gives the ip to YYNet. For codes 6 and 256 it re-parses the
 * raw body and calls dealHttpResponse instead of the listener.
 */
package com.evveza.adreader.service.api.base;

import android.content.Context;

import account.UserAccount;

import com.evveza.adreader.bean.user.CancelUser;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiLogBean;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.common.http.base.NewApiResponse;
import com.evveza.common.http.base.NewHttpListener;
import com.evveza.common.net.YYNet;
import com.evveza.common.util.Util;

import java.lang.reflect.Type;
import java.util.Map;

import notice.AccountCancelNotifier;

public class NewApiEngine {
    /**
     * Codes 6 and 256 never reach the listener. The raw body is parsed a second time as the
     * untyped ApiResponse so its data can be converted to UserAccount or CancelUser, whatever T
     * is. If that second parse yields null, nothing is handled and no callback fires.
     */
    private static <T> void asyncResponseHandle(String url, NewHttpListener<T> apiListener, NewApiResponse<T> apiResponse, Object logBean, Object response, boolean showToast) {
        YYNet.setIp(url, apiResponse.ip);
        if (apiResponse.code == 6 || apiResponse.code == 256) {
            ApiResponse result = Util.Gson.fromJson((String) response, ApiResponse.class);
            if (result != null) {
                if (apiResponse.code == 6) {
                    // The 256 branch passes result.getCode(), read from the re-parsed body, so
                    // dealHttpResponse acts only if that value is also 256.
                    dealHttpResponse(apiResponse.code, result.getData());
                } else if (apiResponse.code == 256) {
                    dealHttpResponse(result.getCode(), result.getData());
                }
            }
        } else {
            if (apiListener != null) {
                apiListener.onResponse(apiResponse);
            }
        }
        if (apiResponse.code != 0 && apiResponse.code != 3
                && apiResponse.code != 4
                && apiResponse.code != 5
                && apiResponse.code != 6
                && apiResponse.code != 256
                && showToast) {
            ApiLogBean bean = (ApiLogBean) logBean;
        }
    }

    /**
     * Public entry for the shared code handling: code 6 converts the data to a UserAccount and
     * calls onAccountSwitch with 500 (ApiEngine passes 501), and code 256 shows the cancel notice.
     * Any other code does nothing, and a payload that fails to convert is skipped.
     */
    public static void dealHttpResponse(int code, Object data) {
        if (code == 6) {
            UserAccount userAccount = JsonUtil.convertObject(data, UserAccount.class);

            if (userAccount != null) {
                AppStateStore.onAccountSwitch(userAccount, 500);
            }
        } else if (code == 256) {
            CancelUser cancelUser = JsonUtil.convertObject(data, CancelUser.class);

            if (cancelUser != null) {
                AccountCancelNotifier.getInstance().show(cancelUser.getTitle(), cancelUser.getContent(), "https://h5.example" + cancelUser.getUrl());
            }
        }
    }

    /**
     * Delegates with ignoreCache set to false. The adapter sends code 0 to onSuccess(data) and any
     * other code to onFailure(code, msg). With a null apiListener every callback is a no-op, but
     * the request is still sent.
     */
    public static <T> void postFormASync(Context context, final String url, final Map<String, String> formFields, final boolean showToast, final Type dataType, final NewApiListener<T> apiListener) {
        postFormASync(context, url, formFields, showToast, false, dataType, new NewHttpListener<T>() {
            @Override
            public void onFailure(int httpCode, String msg) {
                if (apiListener != null) {
                    apiListener.onFailure(httpCode, msg);
                }
            }

            @Override
            public void onResponse(NewApiResponse<T> apiResponse) {
                if (apiResponse.code != 0) {
                    if (apiListener != null) {
                        apiListener.onFailure(apiResponse.code, apiResponse.msg);
                    }
                } else {
                    if (apiListener != null) {
                        apiListener.onSuccess(apiResponse.data);
                    }
                }
            }
        });
    }

    /**
     * Tagged form POST that uses the same success and failure adapter as the untagged overloads.
     */
    public static <T> void postFormASyncWithTag(String tag, Context context, final String url, final Map<String, String> formFields, final boolean showToast, final Type dataType, final NewApiListener<T> apiListener) {
        postFormASyncWithTag(tag, context, url, formFields, showToast, dataType, new NewHttpListener<T>() {
            @Override
            public void onFailure(int httpCode, String msg) {
                if (apiListener != null) {
                    apiListener.onFailure(httpCode, msg);
                }
            }

            @Override
            public void onResponse(NewApiResponse<T> apiResponse) {
                if (apiResponse.code != 0) {
                    if (apiListener != null) {
                        apiListener.onFailure(apiResponse.code, apiResponse.msg);
                    }
                } else {
                    if (apiListener != null) {
                        apiListener.onSuccess(apiResponse.data);
                    }
                }
            }
        });
    }

    /**
     * Uses the same adapter and forwards ignoreCache to the private postFormASync.
     */
    public static <T> void postFormASync(Context context, final String url, final Map<String, String> formFields, final boolean showToast, boolean ignoreCache, final Type dataType, final NewApiListener<T> apiListener) {
        postFormASync(context, url, formFields, showToast, ignoreCache, dataType, new NewHttpListener<T>() {
            @Override
            public void onFailure(int httpCode, String msg) {
                if (apiListener != null) {
                    apiListener.onFailure(httpCode, msg);
                }
            }

            @Override
            public void onResponse(NewApiResponse<T> apiResponse) {
                if (apiResponse.code != 0) {
                    if (apiListener != null) {
                        apiListener.onFailure(apiResponse.code, apiResponse.msg);
                    }
                } else {
                    if (apiListener != null) {
                        apiListener.onSuccess(apiResponse.data);
                    }
                }
            }
        });
    }

    /**
     * The body is parsed before the listener check, so with a null listener the method returns
     * early. In that case the ip is not recorded and codes 6 and 256 are not handled.
     */
    private static <T> void postFormASyncWithTag(String tag, Context context, final String url, final Map<String, String> formFields, final boolean diagnose, final Type dataType, final NewHttpListener<T> apiListener) {
        ApiLogBean apiLogBean = new ApiLogBean(url, formFields);
        HttpEngine.getInstance().postFormASyncWithTag(context, tag, url, formFields, apiLogBean, new HttpEngine.ASyncResponseListener() {
            @Override
            public void onResponse(Object response, Object logBean) {
                NewApiResponse<T> apiResponse = Util.Gson.fromJson((String) response, dataType);

                if (apiListener == null) {
                    return;
                }

                if (apiResponse == null) {
                    // A body that does not parse is reported with code 0 and a message naming the
                    // url. It goes to onFailure directly, so it stays a failure even though the
                    // public adapters would treat code 0 as success.
                    apiListener.onFailure(0, "json转换不成功，接口地址: " + url);
                    return;
                }

                asyncResponseHandle(url, apiListener, apiResponse, logBean, response, diagnose);
            }

            @Override
            public void onFailure(int httpCode, String msg, Object obj) {
                if (diagnose) {
                    ApiLogBean bean = (ApiLogBean) obj;
                }
                if (apiListener != null) {
                    apiListener.onFailure(httpCode, msg);
                }
            }
        });
    }

    /**
     * A null dataType is reported as a failure with code 0 and no request is sent.
     */
    private static <T> void postFormASync(Context context, final String url, final Map<String, String> formFields, final boolean diagnose, boolean ignoreCache, final Type dataType, final NewHttpListener<T> apiListener) {
        if (dataType == null) {
            if (apiListener != null) {
                apiListener.onFailure(0, "type is null");
            }
            return;
        }

        ApiLogBean apiLogBean = new ApiLogBean(url, formFields);
        HttpEngine.getInstance().postFormASync(context, url, formFields, apiLogBean, new HttpEngine.ASyncResponseListener() {
            @Override
            public void onResponse(Object response, Object logBean) {
                // Unlike the tagged path, the ip recording and the handling of codes 6 and 256 run
                // here even when apiListener is null.
                NewApiResponse<T> apiResponse = Util.Gson.fromJson((String) response, dataType);

                if (apiResponse == null) {
                    if (apiListener != null) {
                        apiListener.onFailure(0, "json转换不成功，接口地址: " + url);
                    }
                    return;
                }
                asyncResponseHandle(url, apiListener, apiResponse, logBean, response, diagnose);
            }

            @Override
            public void onFailure(int httpCode, String msg, Object obj) {
                if (diagnose) {
                    ApiLogBean bean = (ApiLogBean) obj;
                }

                if (apiListener != null) {
                    apiListener.onFailure(httpCode, msg);
                }
            }
        });
    }

}
