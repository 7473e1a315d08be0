/*
 * Hosts the benefit web page full screen. startBenefitActivity passes the trace in the intent, and
 * onCreate hides the layout's title bar, exit and game-center views, then loads URL_BENEFIT when
 * it is set. The page can close the screen through the JsBridge close listener, and the web group
 * reads the current trace through its trace listener. The web group is destroyed before the
 * activity's own onDestroy runs.
 */
package com.evveza.adreader.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.view.webview.JsBridge;
import com.evveza.adreader.view.webview.YYWebViewGroup;
import com.gyf.immersionbar.ImmersionBar;

/**
 * The welfare (benefit) page on its own screen: the benefit web page in a YYWebViewGroup with the
 * JsBridge, full screen. The trace it was opened with is the page's trace (mFrom). Back goes back
 * in the page first.
 */
public class BenefitActivity extends BaseActivity {

    public String mFrom = "";
    private YYWebViewGroup webViewGroup;

    public static void startBenefitActivity(Context context, String trace) {
        Intent intent = new Intent(context, BenefitActivity.class);
        intent.putExtra(JsonUtil.KEY_TRACE, trace);
        // A non-activity context has no task to join, so NEW_TASK is added; without it
        // startActivity would throw.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        String trace = getIntent().getStringExtra(JsonUtil.KEY_TRACE);
        // A missing trace becomes an empty string, so the trace listener never hands on null.
        mFrom = TextUtils.isEmpty(trace) ? "" : trace;

        findViewById(R.id.web_title_bar).setVisibility(View.GONE);
        findViewById(R.id.web_exit).setVisibility(View.GONE);
        findViewById(R.id.web_game_center).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.web_title)).setText("");

        webViewGroup = findViewById(R.id.web_view_group);
        JsBridge bridge = webViewGroup.getmWebView().getJavascriptAction();
        bridge.setCloseListener(this::finish);
        // The listener reads mFrom on each call, so a later change to the public field is what the
        // page sees.
        webViewGroup.setTraceListener(() -> mFrom);
        if (!TextUtils.isEmpty(ActionUrl.URL_BENEFIT)) {
            webViewGroup.loadUrl(ActionUrl.URL_BENEFIT);
        }
    }

    @Override
    public void onBackPressed() {
        if (webViewGroup != null && webViewGroup.canGoBack()) {
            webViewGroup.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webViewGroup != null) {
            webViewGroup.destroy();
        }
        super.onDestroy();
    }

    /**
     * 1 asks for light (white) status bar text, anything else for dark text.
     */
    public void setStatusBarTextColor(int textColor) {
        ImmersionBar.with(this).statusBarDarkFont(textColor != 1).init();
    }
}
