/*
 * Displays a bundled privacy-related page in a WebView under a title bar and lets that page open
 * further pages of the same kind. startPrivacyCusWebActivity puts the URL and title into the
 * intent; onCreate reads them, configures the WebView through setupWebView and only then loads the
 * URL, so the bridge exists before page script runs. Page script calls nativeObj.openWebView with
 * a type string. JavascriptAct maps that string to an asset page and a title and starts a new
 * instance of this activity on top of the current one.
 */
package com.evveza.adreader.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evveza.adreader.R;

public class PrivacyCusWebActivity extends FragmentActivity {

    /**
     * Detaches these three interface names from the WebView; setupWebView calls it before enabling
     * JavaScript and adding the nativeObj bridge.
     */
    @TargetApi(11)
    private void removeJsInterfaces(WebView webView) {
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }

    /**
     * Static, so the bridge holds no implicit reference to the outer activity, only the one passed
     * in.
     */
    static class JavascriptAct {
        Activity activity;
        public JavascriptAct(Activity activity){
            this.activity=activity;
        }
        @JavascriptInterface
        public void openWebView(String type){
            // An empty type or a missing activity is ignored, and a type matching none of the four
            // strings below falls through every branch and does nothing.
            if (TextUtils.isEmpty(type) || activity == null) {
                return;
            }

            String url,title;

            if ("sdk".equals(type)) {
                //第三方sdk清单
                url = "file:///android_asset/html/sdk.html";
                title = "第三方sdk清单";
                // Each branch starts a new activity on top instead of reloading this one, so
                // closing it returns to the calling page.
                startPrivacyCusWebActivity(activity, url, title);
            }else if("system".equals(type)){
                //系统权限清单
                url = "file:///android_asset/html/systemPermission.html";
                title = "系统权限清单";
                startPrivacyCusWebActivity(activity, url, title);
            }else if("userInfo".equals(type)){
                //个人信息收集清单
                url = "file:///android_asset/html/userInfo.html";
                title = "个人信息收集清单";
                startPrivacyCusWebActivity(activity, url, title);
            }else if("childRules".equals(type)){
                //儿童个人信息保护规则
                url = "file:///android_asset/html/childRules.html";
                title = "儿童个人信息保护规则";
                startPrivacyCusWebActivity(activity, url, title);
            }
        }
    }

    /**
     * The order matters: settings first, then interface removal, then JavaScript, then the bridge;
     * callers must run this before loadUrl.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(WebView webView) {
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 关闭DOM存储
        webView.getSettings().setDomStorageEnabled(false);
        webView.getSettings().setAllowFileAccess(false);

        // 禁止file协议的跨域访问
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        //移除一些不安全的js接口
        removeJsInterfaces(webView);

        webView.getSettings().setJavaScriptEnabled(true);

        // Page script reaches the bridge under the global name nativeObj, so this string and the
        // pages' calls must match.
        webView.addJavascriptInterface(new JavascriptAct(this), "nativeObj");

    }

    /**
     *
     * @param context
     * @param url
     * @param title 页面标题
     */
    public static void startPrivacyCusWebActivity(Context context, String url,String title) {
        // The extra keys "url" and "title" must match the keys onCreate reads.
        Intent newIntent = new Intent(context, PrivacyCusWebActivity.class);
        newIntent.putExtra("url", url);
        newIntent.putExtra("title", title);
        context.startActivity(newIntent);
    }

    /**
     * Both come from the launch intent and stay null when it carries no such extras.
     */
    String pageUrl;
    String pageTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_webview);

        pageUrl = getIntent().getStringExtra("url");
        pageTitle = getIntent().getStringExtra("title");

        TextView titleView = findViewById(R.id.top_bar_title);
        titleView.setText(pageTitle);
        WebView webView = findViewById(R.id.webview);
        // Configured before loading so the bridge and settings apply to the first page.
        setupWebView(webView);
        webView.loadUrl(pageUrl);

        findViewById(R.id.top_bar_l_button).setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }
}
