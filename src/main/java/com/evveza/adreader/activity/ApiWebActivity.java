/*
 * Hosts a web page in a WebView, reports how it loaded through EventTracker, and lets the page's
 * script send payment results or close the screen. startPrivacyCusWebActivity puts the url, title
 * and type extras that onCreate reads back. onCreate configures the WebView, loads the url and
 * reports the show event. The WebViewClient reports the first finished load once, guarded by
 * pageLoaded, and reports every resource or HTTP error, each tagged with sourceType. Script calls
 * on nativeObj go to JavascriptAct, which turns a JSON string into an ApiPayResultEvent on the
 * default EventBus.
 */
package com.evveza.adreader.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.evveza.adreader.R;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.common.eventbus.ApiPayResultEvent;
import com.evveza.common.eventbus.NotifyBean;
import com.evveza.common.net.YYNet;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class ApiWebActivity extends FragmentActivity {
    private static final String TAG = "ApiPayWebActivity";
    String url, title;
    int sourceType;
    /**
     * Set by the first onPageFinished, so later calls to it for the same activity never report
     * success again.
     */
    private boolean pageLoaded;

    private void removeJavascriptBridges(WebView webView) {
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Builds the shared report: type is 1 for the success report and 2 for every error report in
     * this class, and code is 0 on success, otherwise the WebView error code or HTTP status. Each
     * report also carries the current IP from YYNet and sourceType.
     */
    private void reportPageResult(String url, int code, String msg, int type) {
        String ip = YYNet.getIp();
        HashMap<String, String> map = new HashMap<>();
        map.put("strType", String.valueOf(sourceType));
        map.put("url", url);
        map.put("code", String.valueOf(code));
        map.put("msg", msg);
        map.put("ip", ip);
        map.put("type", String.valueOf(type));
        EventTracker.getInstance().reportEvent("80-2-6", "show", EventTracker.getInstance().buildEventParams(0, "", map));
    }

    /**
     * Uses the url field, which is the requested address rather than whatever the WebView finally
     * loaded.
     */
    private void reportPageShow() {
        String ip = YYNet.getIp();
        HashMap<String, String> map = new HashMap<>();
        map.put("strType", String.valueOf(sourceType));
        map.put("url", url);
        map.put("ip", ip);
        EventTracker.getInstance().reportEvent("80-2-8", "show", EventTracker.getInstance().buildEventParams(0, "", map));
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView(WebView webView) {
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        webView.getSettings().setDomStorageEnabled(false);
        // 禁止file url
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Runs before nativeObj is added in this method, so the name this class registers is left
        // in place.
        removeJavascriptBridges(webView);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Example: a page that finishes twice reports one success, with code 0 and the
                // fixed success message.
                if (!pageLoaded) {
                    pageLoaded = true;
                    reportPageResult(url, 0, "成功", 1);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The catch keeps a failure while building the log text or the report from leaving
                // the WebView callback.
                try {
                    Log.d(TAG, "onReceivedError url: " + request.getUrl().toString() + " code:" + error.getErrorCode() + " msg:" + error.getDescription());
                    reportPageResult(request.getUrl().toString(), error.getErrorCode(), error.getDescription().toString(), 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                try {
                    Log.d(TAG, "onReceivedHttpError url: " + request.getUrl().toString() + " data:" + errorResponse.getData() + " msg:" + errorResponse);
                    Log.e(TAG, "onReceivedHttpError " + request.getUrl().toString() + ", error: " + errorResponse);
                    // The report's message is the response object's toString, and its code is the
                    // HTTP status, such as 404.
                    reportPageResult(request.getUrl().toString(), errorResponse.getStatusCode(), errorResponse.toString(), 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, "shouldOverrideUrlLoading: " + url);
                // Only logs the address, then falls back to the default behaviour, so the WebView
                // keeps loading the link itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

            }
        });
        // Page script reaches JavascriptAct as window.nativeObj, and only its @JavascriptInterface
        // methods are callable.
        webView.addJavascriptInterface(new JavascriptAct(this, webView), "nativeObj");
    }

    static class JavascriptAct {
        Activity activity;
        WebView webView;

        public JavascriptAct(Activity activity, WebView webView) {
            this.activity = activity;
            this.webView = webView;
        }

        /**
         * Called from page script on a WebView thread rather than the main thread. A null or empty
         * string is ignored, and malformed JSON is caught and printed without posting an event.
         */
        @JavascriptInterface
        public void notifyPayResult(String params) {
            if (TextUtils.isEmpty(params)) return;
            try {
                Gson gson = new Gson();
                NotifyBean notifyBean = gson.fromJson(params, NotifyBean.class);
                EventBus.getDefault().post(new ApiPayResultEvent(notifyBean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Finishes whatever activity the WebView's context is, rather than the stored activity
         * field.
         */
        @JavascriptInterface
        public void pageGoBack() {
            ((Activity) webView.getContext()).finish();
        }
    }

    /**
     * The extra keys here must match the ones onCreate reads; type is stored as "strType" and
     * becomes sourceType.
     */
    public static void startPrivacyCusWebActivity(Context activity, String url, String title, int type) {
        Intent intent = new Intent(activity, ApiWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("strType", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_webview);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // Falls back to 0 when the launcher gave no type.
        sourceType = getIntent().getIntExtra("strType", 0);
        TextView topTitle = findViewById(R.id.top_bar_title);
        topTitle.setText(title);
        WebView webView = findViewById(R.id.webview);
        configureWebView(webView);
        webView.loadUrl(url);
        findViewById(R.id.top_bar_l_button).setOnClickListener(ApiWebActivity.this::onBackClicked);
        // Sent on every onCreate, right after loading starts, so it comes before any load result.
        reportPageShow();
    }
}
