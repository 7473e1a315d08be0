/*
 * Configures a WebView for app pages and bridges the page and the app: a JsBridge object is
 * exposed to scripts under JS_NAME, links with the app's scheme go to the app's router, and page
 * start, progress, errors and render-process loss go to a WebViewCallback. The loadError flag is
 * reset when a page starts, set by a main-frame error and read when the page finishes to report
 * success. Download methods take a book id string, talk to the shelf downloader's binder and push
 * status changes back into the page by running a script function the page names.
 */
package com.evveza.adreader.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.download.book.DLBookService;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.service.shelf.ShelfDownloader;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;

/**
 * The app's web view: JavaScript on, the JsBridge registered as "nativeObj", app links
 * (evveza://) given to the app's router instead of loaded, and the page's loading state reported
 * to a WebViewCallback.
 */
public class YYCustomWebView extends WebView {

    private static final String TAG = "YYCustomWebView";
    public static final String JS_NAME = "nativeObj";

    private final JsBridge javascriptAction;
    private WebViewCallback webViewCallback;
    private TouchListener touchListener;
    private boolean loadError;

    public YYCustomWebView(Context context) {
        super(context);
        // The bridge is created before init, which registers it with scripts.
        javascriptAction = new JsBridge(this);
        init();
    }

    public YYCustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        javascriptAction = new JsBridge(this);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void init() {
        WebSettings settings = getSettings();
        // Scripts and DOM storage are on, while the three file settings keep pages from reading
        // local files.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Removes the interfaces older WebViews add by themselves.
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
        // Scripts reach the bridge's interface methods under the name nativeObj.
        addJavascriptInterface(javascriptAction, JS_NAME);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true stops the WebView from loading the URL itself.
                return handleUrl(request.getUrl().toString());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Cleared at each page start so an error on an earlier page does not mark the new
                // one failed.
                loadError = false;
                if (webViewCallback != null) {
                    webViewCallback.showLoading();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (webViewCallback != null) {
                    // Success means no main-frame error arrived since the page started.
                    webViewCallback.onPageFinished(url, !loadError);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors of images, scripts or frames inside the page are ignored; only a failed
                // main document marks the load failed.
                if (request.isForMainFrame()) {
                    loadError = true;
                    if (webViewCallback != null) {
                        webViewCallback.onRecvError();
                    }
                }
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                if (webViewCallback != null) {
                    webViewCallback.onRenderProcessGone();
                }
                // Returning true tells the WebView the loss was handled, so the app's process is
                // not ended with the renderer.
                return true;
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (webViewCallback != null) {
                    webViewCallback.onWebViewProgressChanged(newProgress);
                }
            }
        });
    }

    /**
     * evveza:// links are opened by the app's router; other links load in the page.
     */
    private boolean handleUrl(String url) {
        // Example: a URL starting with the scheme and "://" is opened with the bridge's trace and
        // an empty second argument, and the page itself does not navigate.
        if (url.startsWith(JsonUtil.SCHEME + "://")) {
            JsonUtil.openUrl(getContext(), url, "", javascriptAction.getTrace());
            return true;
        }
        return false;
    }

    public JsBridge getJavascriptAction() {
        return javascriptAction;
    }

    public void setWebViewCallback(WebViewCallback webViewCallback) {
        this.webViewCallback = webViewCallback;
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setWebViewListener(WebViewListener webViewListener) {
        javascriptAction.setWebViewListener(webViewListener);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchListener != null) {
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                touchListener.onTouchMove();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                    || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                touchListener.onTouchUp();
            }
        }
        // Always passed on, so the listener only observes moves and releases without taking them
        // from scrolling.
        return super.onTouchEvent(event);
    }

    /**
     * The page tells the size of the ad area at its bottom; the web view keeps that much room
     * free below the page.
     */
    public void adjustAdOffset(int width, int height) {
        // height is in dp; zero or less removes the bottom padding. The padding is set on the UI
        // thread, so the call can come from any thread.
        int bottom = height > 0 ? JsonUtil.dp2px(getContext(), height) : 0;
        YYHandler.getInstance().runOnUi(() -> setPadding(0, 0, 0, bottom));
    }

    /**
     * Starts the offline download of a book (from the page's download button).
     */
    public void switchTaskStatus(String bookId) {
        try {
            DLBookService.DownloadBinder binder = ShelfDownloader.getInstance().getDownloadBinder();
            // Without a bound download service nothing starts.
            if (binder == null) {
                return;
            }
            // A non-numeric bookId throws NumberFormatException, which is caught and logged.
            int id = Integer.parseInt(bookId);
            BookShelfItem item = BookShelfManager.getInstance().getBookItem(id);
            // A book not on the shelf starts with an empty name and a chapter count of 0.
            binder.startTask(id, item == null ? "" : item.getBookName(), item == null ? 0 : item.getChapterCount(), 20);
        } catch (Exception e) {
            YYLog.logE(TAG, "switchTaskStatus " + bookId, e);
        }
    }

    /**
     * Returns the book's download status now, and calls taskCallback(status, progress) in the
     * page whenever it changes.
     */
    public String observeTaskStatus(String taskCallback, String bookId) {
        try {
            DLBookService.DownloadBinder binder = ShelfDownloader.getInstance().getDownloadBinder();
            if (binder == null) {
                return "";
            }
            int id = Integer.parseInt(bookId);
            // Each call registers another listener; both download events send the page the current
            // status text and progress.
            ShelfDownloader.getInstance().registerListener(JsonUtil.getActivity(getContext()), id, new DLBookService.DownloadListener() {
                @Override
                public void onDownloadChange(int book, int status, int chapterCount, int downloadCount) {
                    notifyTaskStatus(taskCallback, binder.getStatusText(book, chapterCount), binder.getProgress(book));
                }

                @Override
                public void onDownloadResponse(int book, int status, int chapterCount, int downloadCount, String message) {
                    notifyTaskStatus(taskCallback, binder.getStatusText(book, chapterCount), binder.getProgress(book));
                }
            });
            BookShelfItem item = BookShelfManager.getInstance().getBookItem(id);
            // The first status comes back as the return value; later ones arrive through
            // taskCallback.
            return binder.getStatusText(id, item == null ? 0 : item.getChapterCount());
        } catch (Exception e) {
            YYLog.logE(TAG, "observeTaskStatus " + bookId, e);
        }
        return "";
    }

    private void notifyTaskStatus(String callback, String status, Object progress) {
        // Example: callback onStatus, status done and progress 40 give
        // javascript:onStatus('done','40'); the callback name is inserted as given.
        String js = "javascript:" + callback + "('" + escape(status) + "','" + escape(String.valueOf(progress)) + "')";
        // loadUrl is posted to the UI thread so it runs there whichever thread delivers the
        // download event.
        YYHandler.getInstance().runOnUi(() -> loadUrl(js));
    }

    private static String escape(String text) {
        // Backslashes are doubled before quotes are escaped; the other order would double the
        // backslash added before each quote. Example: it's becomes it\'s, and null becomes an
        // empty string.
        return text == null ? "" : text.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * The page's loading state.
     */
    public interface WebViewCallback {
        void showLoading();

        void onPageFinished(String url, boolean isLoadSuccess);

        void onWebViewProgressChanged(int progress);

        void onRecvError();

        void onRenderProcessGone();

        /** Whether the page can still go back itself; only a host that acts on it overrides this. */
        default void checkGoBack(boolean haveUrl) {
        }
    }

    public interface TouchListener {
        /**
         * Also called on ACTION_CANCEL, not only on ACTION_UP.
         */
        void onTouchUp();

        void onTouchMove();
    }

    /**
     * What the page asks of its host screen: share, bind an Alipay account.
     */
    public interface WebViewListener {
        void share(String shareViewId, int shareIds, String title, String shareDes, String url);

        void bindAliPay(String url);
    }
}
