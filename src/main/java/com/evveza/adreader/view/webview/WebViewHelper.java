/*
 * Warms up the WebView engine once per process. The first prepare call queues an idle handler on
 * the main looper; later calls return at once. When the main thread next has nothing to do, the
 * handler builds a throwaway WebView and destroys it.
 */
package com.evveza.adreader.view.webview;

import android.os.Looper;
import android.webkit.WebView;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.common.YYLog;

/**
 * Starts the WebView engine ahead of time: once the main thread is idle after launch, one web view
 * is made and destroyed, so the first web page of the app does not pay for loading the engine.
 */
public class WebViewHelper {

    private static final String TAG = "WebViewHelper";
    /**
     * Set before the handler runs, so repeated calls never queue a second warm-up.
     */
    private static boolean prepared;

    private WebViewHelper() {
    }

    public static void prepare() {
        if (prepared) {
            return;
        }
        prepared = true;
        Looper.getMainLooper().getQueue().addIdleHandler(() -> {
            try {
                // Only the creation matters; the view is destroyed right away and never shown.
                new WebView(EvveZaApplication.getContext()).destroy();
            } catch (Throwable e) {
                // A device without a WebView package: pages fail later the same way.
                YYLog.logE(TAG, "prepare", e);
            }
            // Returning false removes the idle handler after this one run.
            return false;
        });
    }
}
