/*
 * Static entry point to one lazily started HandlerThread. execute posts delayed tasks to its
 * looper, so all tasks run one at a time on that thread, in the order they come due.
 */
package com.evveza.common;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One shared background thread with a looper; tasks given to execute run on it after their delay.
 */
public class BackgroundLooper {

    private static Handler handler;

    /**
     * Synchronized so that two first callers cannot start two threads. The thread is never quit,
     * so every later call reuses it.
     */
    private static synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("BackgroundLooper");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    public static void execute(Runnable runnable, long delayMillis) {
        // A null task is dropped instead of being passed to postDelayed.
        if (runnable == null) {
            return;
        }
        getHandler().postDelayed(runnable, delayMillis);
    }
}
