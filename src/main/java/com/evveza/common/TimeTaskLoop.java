/*
 * A singleton that drives a one-second tick on the main looper. setAdolescentListener cancels any
 * pending tick, stores the listener and schedules the next tick. Each tick calls the listener and
 * then reschedules itself while a listener is still set.
 */
package com.evveza.common;

import android.os.Handler;
import android.os.Looper;

/**
 * A once-a-second loop on the main thread that calls the adolescent (teen mode) listener. The loop
 * runs while a listener is set; setting null stops it.
 */
public class TimeTaskLoop {

    private static final long INTERVAL = 1000L;

    private static volatile TimeTaskLoop instance;

    /**
     * Bound to the main looper, so onTask always runs on the main thread whichever thread set the
     * listener.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TaskListener adolescentListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The field is read once into a local, so the listener invoked is the one read at the
            // start of this tick.
            TaskListener listener = adolescentListener;
            if (listener == null) {
                return;
            }
            listener.onTask();
            // Rechecked after onTask, so a listener that clears itself inside onTask stops the
            // loop.
            if (adolescentListener != null) {
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    private TimeTaskLoop() {
    }

    public static TimeTaskLoop getInstance() {
        if (instance == null) {
            synchronized (TimeTaskLoop.class) {
                if (instance == null) {
                    instance = new TimeTaskLoop();
                }
            }
        }
        return instance;
    }

    public void setAdolescentListener(TaskListener listener) {
        // Removing the pending tick first means replacing the listener leaves one tick pending,
        // and the new listener first runs a full second later.
        handler.removeCallbacks(tick);
        adolescentListener = listener;
        if (listener != null) {
            handler.postDelayed(tick, INTERVAL);
        }
    }

    public interface TaskListener {
        void onTask();
    }
}
