/*
 * Singleton OkHttp wrapper that builds GET, JSON, form and multipart requests and sends them all
 * through one shared client. The asynchronous builders hand the finished Request to executeASync,
 * which reports back through an ASyncResponseListener. getSync and postFormSync use executeSync
 * instead and return a SyncResponse. Failure paths, apart from cancellation and a missing
 * asynchronous body, also post an HttpErrorEvent on the default EventBus. A request may carry a
 * String tag so that cancel can stop it; postFormASync uses this to keep only the newest ad-config
 * request per siteId.
 */
package com.evveza.common.http;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evveza.common.http.event.HttpErrorEvent;
import com.evveza.common.net.ServerHost;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

import org.greenrobot.eventbus.EventBus;

public class HttpEngine {
    /**
     * Built once in the constructor and shared by all calls; cancel checks it for null before use.
     */
    private OkHttpClient mOkHttpClient;
    private static HttpEngine mHttpEngine;

    /**
     * Private, so instances come only from getInstance. All three timeouts are 15 seconds, and
     * ServerHost.INTERCEPTOR runs on every request as an application interceptor.
     */
    private HttpEngine() {

        try {
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(ServerHost.INTERCEPTOR)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 同步请求
     */
    private SyncResponse executeSync(final Request request, Object logParams) {
        // Blocks the calling thread until a response arrives or a timeout expires, so it must not
        // run on the Android main thread.
        Call call = mOkHttpClient.newCall(request);
        SyncResponse syncResponse = new SyncResponse();

        try {
            Response response = call.execute();
            //请求错误
            if (!response.isSuccessful()) {
                // Closing releases the connection. The status code and message are kept on the
                // Response itself, so they can still be read after close.
                response.close();
                reportErrorToAnalytics(request, response.code(), response.message(), "");
                syncResponse.setHttpCode(response.code());
                syncResponse.setHttpError(true);
                syncResponse.setLogBean(logParams);
                syncResponse.setMessage(response.message());
                syncResponse.setByte(false);
                return syncResponse;
            }

            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                reportErrorToAnalytics(request, response.code(), response.message(), "");
                syncResponse.setHttpCode(response.code());
                syncResponse.setHttpError(true);
                syncResponse.setLogBean(logParams);
                syncResponse.setMessage(response.message());
                syncResponse.setByte(false);
                return syncResponse;
            }

            syncResponse.setLogBean(logParams);
            syncResponse.setHttpError(false);
            // On success httpCode is 0, not the real status: callers read 0 as success, -1 as an
            // IOException and any other value as the HTTP status of a non-2xx reply.
            syncResponse.setHttpCode(0);
            String contentTypeHeader = response.header("Content-Type");

            // JSON and plain-text bodies become a String. Anything else, for example image/png or
            // a missing Content-Type, becomes a byte[] with isByte set, so callers must check
            // isByte before casting getObject.
            if (contentTypeHeader != null && (contentTypeHeader.contains("application/json") ||
                    contentTypeHeader.contains("text/plain"))) {
                syncResponse.setByte(false);
                syncResponse.setObject(responseBody.string());
            } else {
                syncResponse.setByte(true);
                syncResponse.setObject(responseBody.bytes());
            }
        } catch (IOException e) {
            // This catch also covers read failures inside string() or bytes(), so a partly filled
            // result is overwritten with httpCode -1 and the exception text.
            reportErrorToAnalytics(request, 0, "", e.getMessage());
            syncResponse.setHttpCode(-1);
            syncResponse.setHttpError(true);
            syncResponse.setLogBean(logParams);
            syncResponse.setMessage(e.getMessage());
            syncResponse.setByte(false);
            return syncResponse;
        }
        return syncResponse;
    }


    /**
     * 同步GET请求
     *
     * @return 返回一个同步方法结果对象
     */
    public SyncResponse getSync(String url, Object logParams) {
        Request request = new Request.Builder().url(url).build();
        return executeSync(request, logParams);
    }

    public void getASync(String url, Object logParams, final ASyncResponseListener listener) {
        Request request = new Request.Builder().url(url).build();
        executeASync(request, logParams, listener);
    }

    /**
     * The tag lets a later cancel call with an equal String stop this request.
     */
    public void getASyncWithTag(Context context, String tag, String url, Object logParams, final ASyncResponseListener listener) {
        Request request = new Request.Builder().url(url).tag(tag).build();
        executeASync(request, logParams, listener);
    }


    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public void postJsonASync(Context context, String url, String json, Object logParams, final ASyncResponseListener listener) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new Request.Builder().url(url).post(body).build();
        executeASync(request, logParams, listener);
    }

    /**
     * Each path in uploadFilePaths becomes one part under filePartName, with the full path string
     * as the filename and contentType as the media type. A file is read only when the body is
     * written, so a missing file fails at send time and reaches listener.onFailure.
     */
    public void postMultipartASync(Context context, String url, Map<String, String> params, List<String> uploadFilePaths, MediaType contentType, String filePartName, Object logParams, final ASyncResponseListener listener) {
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; uploadFilePaths != null && i < uploadFilePaths.size(); i++) {
            File file = new File(uploadFilePaths.get(i));
            multipartBuilder.addFormDataPart(filePartName, uploadFilePaths.get(i),
                    RequestBody.create(contentType, file));
        }
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        } else {
            // MultipartBody.Builder.build throws when there are no parts, so this empty tmp field
            // keeps a request with no files and no params valid.
            multipartBuilder.addFormDataPart("tmp", "");
        }
        RequestBody requestBody = multipartBuilder.build();

        Request request = new Request.Builder().url(url).post(requestBody).build();
        executeASync(request, logParams, listener);
    }


    public void postFormASync(Context context, String url, Map<String, String> params, Object logParams, final ASyncResponseListener listener) {
        postFormASync(context, url, params, logParams, false, listener);
    }

    public void postFormASync(Context context, String url, Map<String, String> params, Object logParams, boolean enabledGzip, final ASyncResponseListener listener) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Entries with a null key or value are skipped. If every value is null the form
                // ends up empty, because the tmp fallback applies only when the map itself is null
                // or empty.
                if (key != null && value != null) {
                    formBuilder.add(key, value);
                }
            }
        } else {
            formBuilder.add("tmp", "");
        }

        RequestBody body = formBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        // The header and the compressed body are set together; the server needs both to decode the
        // form.
        if (enabledGzip) {
            requestBuilder.addHeader("Content-Encoding", "gzip");
            body = gzip(body);
        }
        requestBuilder.url(url).post(body);
        //接口来源过滤以siteId赋值为tag
        //siteId  数据类型 String	当前请求广告的siteId
        if (params !=null && params.containsKey("siteId") && url.contains("/api/ad/conf/new_list")){
            String siteId = params.get("siteId");
            if (!TextUtils.isEmpty(siteId)){
                // Any earlier running or queued request tagged with the same siteId is cancelled
                // first, so only the newest config request for each ad site delivers a result. The
                // cancelled one is silenced by the Canceled check in executeASync.
                HttpEngine.getInstance().cancel(siteId);
            }
            requestBuilder.tag(siteId);
        }
        executeASync(requestBuilder.build(), logParams, listener);
    }

    /**
     * The length is reported as -1 because the compressed size is unknown until written, and
     * closing the gzip sink writes the trailer.
     */
    private RequestBody gzip(final RequestBody body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                return -1;
            }

            @Override
            public void writeTo(@NonNull BufferedSink sink) throws IOException {
                BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                body.writeTo(gzipSink);
                gzipSink.close();
            }
        };
    }

    /**
     * 执行
     */
    private void executeASync(final Request request, final Object logParams, final ASyncResponseListener listener) {
        // enqueue returns at once. Both callbacks run on an OkHttp dispatcher thread, so listeners
        // must switch to the main thread before touching views.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A call stopped by cancel or by the siteId replacement surfaces as an IOException
                // whose text contains Canceled. It returns here without notifying the listener or
                // the EventBus.
                if (e.toString().contains("Canceled")){
                    return;
                }
                listener.onFailure(-1, e.getMessage(), logParams);
                reportErrorToAnalytics(request, 0, e.getMessage(), e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    if (!response.isSuccessful()) {
                        response.close();
                        listener.onFailure(response.code(), response.message(), logParams);
                        reportErrorToAnalytics(request, response.code(), response.message(), "");
                    } else {
                        ResponseBody responseBody = response.body();
                        if (responseBody != null) {
                            // string() reads the whole body into memory and closes it. If the
                            // listener throws, for example a ParseException, the catch below turns
                            // that into onFailure, so one request can reach both onResponse and
                            // onFailure.
                            listener.onResponse(responseBody.string(), logParams);
                        } else {
                            listener.onFailure(-1, "Response Body Is Null!", logParams);
                        }
                    }
                } catch (Exception e) {
                    if (e.toString().contains("Canceled")){
                        return;
                    }
                    e.printStackTrace();
                    listener.onFailure(-1, e.getMessage(), logParams);
                    reportErrorToAnalytics(request, response.code(), response.message(), e.getMessage());
                }
            }
        });
    }

    /**
     * Posts an HttpErrorEvent made only of the request URL, the constant 1 and httpMessage. For a
     * network failure in executeSync httpMessage is empty, so the event text is blank.
     */
    public static void reportErrorToAnalytics(Request request, int httpCode, String httpMessage, String exception) {
        EventBus.getDefault().post(new HttpErrorEvent(request.url(), 1, httpMessage));
    }

    /**
     * Builds the form the same way as postFormASync, without gzip or the siteId handling, and adds
     * a caller-chosen tag for cancel.
     */
    public void postFormASyncWithTag(Context context, String tag, String url, Map<String, String> params, Object logParams, final ASyncResponseListener listener) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (key != null && value != null) {
                    formBuilder.add(key, value);
                }
            }
        } else {
            formBuilder.add("tmp", "");
        }
        RequestBody body = formBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url).tag(tag).post(body);
        executeASync(requestBuilder.build(), logParams, listener);
    }

    /**
     * Blocking counterpart of the form post; executeSync fills the returned SyncResponse.
     */
    public SyncResponse postFormSync(Context context, String url, Map<String, String> params, Object logParams) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (key != null && value != null) {
                    formBuilder.add(key, value);
                }
            }
        } else {
            formBuilder.add("tmp", "");
        }
        RequestBody body = formBuilder.build();
        Request request = new Request.Builder().url(url).post(body).build();
        return executeSync(request, logParams);
    }

    /**
     * Creates the single instance on first use. The second null check inside the lock stops two
     * racing threads from each building an OkHttpClient.
     */
    public static HttpEngine getInstance() {
        if (mHttpEngine == null) {
            synchronized (HttpEngine.class) {
                if (mHttpEngine == null) {
                    mHttpEngine = new HttpEngine();
                }
            }
        }
        return mHttpEngine;

    }

    /**
     * Adds the given CacheControl as the request's Cache-Control header; otherwise this works like
     * the plain JSON post.
     */
    public void postJsonASync(Context context, String url, String json, Object logParams, CacheControl cacheControl, final ASyncResponseListener listener) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new Request.Builder().url(url).post(body).cacheControl(cacheControl).build();
        executeASync(request, logParams, listener);
    }

    /**
     * Scans both running and queued calls because a tagged request may be in either state. tag
     * must not be null, and calls whose tag is not an equal String are left alone.
     */
    public void cancel(String tag) {
        if (mOkHttpClient != null) {
            for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }

            for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
    }

    /**
     * Result of a blocking request: object holds a String when isByte is false and a byte[] when
     * it is true, and stays null on any error. logBean echoes the caller's logParams on every
     * path.
     */
    public static class SyncResponse {
        private boolean isHttpError;
        private int httpCode;
        private String message;
        private Object object;
        private Object logBean;
        private boolean isByte;

        public int getHttpCode() {
            return httpCode;
        }

        public Object getLogBean() {
            return logBean;
        }

        public String getMessage() {
            return message;
        }

        public Object getObject() {
            return object;
        }

        public boolean isByte() {
            return isByte;
        }

        public boolean isHttpError() {
            return isHttpError;
        }

        public void setByte(boolean aByte) {
            isByte = aByte;
        }

        public void setHttpCode(int httpCode) {
            this.httpCode = httpCode;
        }

        public void setHttpError(boolean httpError) {
            isHttpError = httpError;
        }

        public void setLogBean(Object logBean) {
            this.logBean = logBean;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setObject(Object object) {
            this.object = object;
        }

    }

    /**
     * Response返回回调接口
     */
    public interface ASyncResponseListener {
        /**
         * Called with the body String on a background thread. A thrown ParseException is caught by
         * executeASync and reported as onFailure with code -1.
         */
        void onResponse(Object o, Object logBean) throws ParseException;

        /**
         * httpCode is the HTTP status for a non-2xx reply, and -1 for network errors, a missing
         * body or an exception in onResponse.
         */
        void onFailure(int httpCode, String message, Object logBean);
    }

}
