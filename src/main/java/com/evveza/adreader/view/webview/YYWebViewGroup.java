/*
 * Stacks a YYCustomWebView under a centred ProgressBar. The group installs its own WebViewCallback
 * on the web view: it shows the progress bar when a page starts, hides it when the page finishes
 * or fails, and forwards every event to whichever callback the host set. Touch, trace and close
 * listeners are passed straight through to the web view or its JsBridge. destroy ends the web
 * view, so it should be the last call made on the group.
 */
package com.evveza.adreader.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import w4.CloseNewBookEvent;
import w4.TraceListener;

/**
 * A YYCustomWebView with a loading indicator over it while the page loads. Layouts place it where
 * a web page goes; the hosting screen or sheet gives it its callbacks: the page's loading state,
 * touches, its trace (read by the page through the bridge) and how to close it.
 */
public class YYWebViewGroup extends FrameLayout {

    private final YYCustomWebView mWebView;
    private final ProgressBar loadingView;
    /**
     * The host's callback; it may be null or replaced at any time, since each event reads it when
     * it fires.
     */
    private YYCustomWebView.WebViewCallback webViewCallback;

    public YYWebViewGroup(Context context) {
        this(context, null);
    }

    public YYWebViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWebView = new YYCustomWebView(context);
        // Added first so it lies under the progress bar, which is added after it.
        addView(mWebView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Installed once here; hosts set their callback on the group, because setting one on the
        // inner web view would replace this one and the progress bar would stop updating.
        mWebView.setWebViewCallback(new YYCustomWebView.WebViewCallback() {
            @Override
            public void showLoading() {
                loadingView.setVisibility(VISIBLE);
                if (webViewCallback != null) {
                    webViewCallback.showLoading();
                }
            }

            @Override
            public void onPageFinished(String url, boolean isLoadSuccess) {
                // The progress bar hides whether the load worked or failed; isLoadSuccess is only
                // passed on.
                loadingView.setVisibility(GONE);
                if (webViewCallback != null) {
                    webViewCallback.onPageFinished(url, isLoadSuccess);
                }
            }

            @Override
            public void onWebViewProgressChanged(int progress) {
                if (webViewCallback != null) {
                    webViewCallback.onWebViewProgressChanged(progress);
                }
            }

            @Override
            public void onRecvError() {
                // A main-frame error also hides the progress bar, so a failed page does not keep a
                // spinner over it.
                loadingView.setVisibility(GONE);
                if (webViewCallback != null) {
                    webViewCallback.onRecvError();
                }
            }

            @Override
            public void onRenderProcessGone() {
                // Nothing changes in the group itself; what to do with the broken web view is left
                // to the host.
                if (webViewCallback != null) {
                    webViewCallback.onRenderProcessGone();
                }
            }
        });
    }

    public YYCustomWebView getmWebView() {
        return mWebView;
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    public void setWebViewCallback(YYCustomWebView.WebViewCallback callback) {
        this.webViewCallback = callback;
    }

    /**
     * Another name for setWebViewCallback; both set the same field.
     */
    public void setCallback(YYCustomWebView.WebViewCallback callback) {
        setWebViewCallback(callback);
    }

    public void setTouchListener(YYCustomWebView.TouchListener touchListener) {
        mWebView.setTouchListener(touchListener);
    }

    public void setTraceListener(TraceListener traceListener) {
        // The bridge reads its trace from this provider, and the web view passes that trace along
        // when it opens app links.
        mWebView.getJavascriptAction().setTraceProvider(traceListener);
    }

    /**
     * The page closes its host through the bridge's closeWebView.
     */
    public void setCloseNewBookEvent(CloseNewBookEvent closeEvent) {
        // closeEvent must not be null: the method reference throws NullPointerException here if it
        // is.
        mWebView.getJavascriptAction().setCloseListener(closeEvent::close);
    }

    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    public void goBack() {
        mWebView.goBack();
    }

    public void destroy() {
        // The web view is detached from the group before it is destroyed, so no further drawing or
        // layout pass reaches it.
        removeView(mWebView);
        mWebView.destroy();
    }
}
