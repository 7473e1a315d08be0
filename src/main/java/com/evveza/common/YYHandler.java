/*
 * Holds one main-looper Handler behind a double-checked singleton. runOnUi runs the task on the
 * spot or posts it, runOnUiDelayed always posts, and both obtain the handler through handler(),
 * which initializes it on first use.
 */
package com.evveza.common;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread handler singleton. mainHandler is created by init(), which the application calls at
 * start; runOnUi and runOnUiDelayed create it on first use if init has not run yet.
 */
public class YYHandler {

    private static volatile YYHandler instance;

    /**
     * Public and mutable, so any caller can read or replace it directly without going through
     * init.
     */
    public Handler mainHandler;

    private YYHandler() {
    }

    public static YYHandler getInstance() {
        if (instance == null) {
            synchronized (YYHandler.class) {
                if (instance == null) {
                    instance = new YYHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so concurrent first calls create a single Handler; repeated calls keep the
     * existing one.
     */
    public synchronized void init() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Runs the task at once when called on the main thread, else posts it to the main looper.
     */
    public void runOnUi(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // Comparing loopers identifies the main thread. On the main thread the task runs
        // synchronously before runOnUi returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler().post(runnable);
        }
    }

    public void runOnUiDelayed(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            return;
        }
        // This always posts, even from the main thread, so with a delay of 0 the task still runs
        // after the current message.
        handler().postDelayed(runnable, delayMillis);
    }

    private Handler handler() {
        if (mainHandler == null) {
            init();
        }
        return mainHandler;
    }
}
