/*
 * Static debounce gates. Each gate has its own window and keeps its last accepted time in a static
 * field, so every caller in the app shares that gate. The times come from
 * SystemClock.elapsedRealtime, which wall-clock changes do not affect, and each check is
 * synchronized so two concurrent taps cannot both pass. CheckDoubleClickListener wraps a listener
 * with the 500 ms gate.
 */
package com.evveza.common;

import android.os.SystemClock;
import android.view.View;

/**
 * Debounce checks for taps. Each check keeps its own last-accepted time: a call within its window
 * of the last accepted one returns true (a repeat to ignore), otherwise it records the time and
 * returns false.
 */
public class ClickUtil {

    private static final long FAST_INTERVAL = 500L;
    private static final long ONE_SECOND_INTERVAL = 1000L;
    private static final long SLOW_INTERVAL = 2000L;
    private static final long INTERVAL_50 = 50L;

    private static long lastFastClickTime;
    private static long lastIdClickTime;
    /**
     * Starts at Integer.MIN_VALUE so it differs from any id given on the first call.
     */
    private static int lastClickId = Integer.MIN_VALUE;
    private static long lastOneSecondClickTime;
    private static long lastSlowClickTime;
    private static long last50ClickTime;

    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // The zero test lets the first call pass whatever the clock reads. Example: calls at 1000,
        // 1300 and 1600 ms give false, true, false, because a rejected call does not move the time
        // and 1600 is 600 ms after 1000.
        if (lastFastClickTime != 0 && now - lastFastClickTime < FAST_INTERVAL) {
            return true;
        }
        lastFastClickTime = now;
        return false;
    }

    /**
     * Only a repeat on the same id counts; a tap on another id is accepted at once.
     */
    public static synchronized boolean isFastDoubleClick(int id) {
        long now = SystemClock.elapsedRealtime();
        // Example: id 7 at 1000 ms passes, id 7 at 1200 ms is a repeat, id 9 at 1300 ms passes and
        // becomes the tracked id, and then id 7 at 1400 ms passes as well.
        if (id == lastClickId && lastIdClickTime != 0 && now - lastIdClickTime < FAST_INTERVAL) {
            return true;
        }
        lastClickId = id;
        lastIdClickTime = now;
        return false;
    }

    public static synchronized boolean isFastDoubleClickOneSecond() {
        long now = SystemClock.elapsedRealtime();
        // Same rule as the 500 ms gate with a one-second window; rejected calls keep the earlier
        // time.
        if (lastOneSecondClickTime != 0 && now - lastOneSecondClickTime < ONE_SECOND_INTERVAL) {
            return true;
        }
        lastOneSecondClickTime = now;
        return false;
    }

    public static synchronized boolean isSlowDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // Because rejected calls leave the time alone, steady taps every 1500 ms pass only every
        // other one: the taps at 0 and 3000 ms pass and the one at 1500 ms is blocked.
        if (lastSlowClickTime != 0 && now - lastSlowClickTime < SLOW_INTERVAL) {
            return true;
        }
        lastSlowClickTime = now;
        return false;
    }

    public static synchronized boolean isFastDoubleClick50() {
        long now = SystemClock.elapsedRealtime();
        // With a 50 ms window, this gate only stops near-simultaneous duplicates such as two
        // events in the same frame.
        if (last50ClickTime != 0 && now - last50ClickTime < INTERVAL_50) {
            return true;
        }
        last50ClickTime = now;
        return false;
    }

    /**
     * Passes a click on only when isFastDoubleClick() accepts it.
     */
    public static class CheckDoubleClickListener implements View.OnClickListener {
        private final View.OnClickListener listener;

        public CheckDoubleClickListener(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // This uses the shared no-argument gate, so taps through any wrapped listener and
            // direct isFastDoubleClick calls block each other within 500 ms.
            if (isFastDoubleClick()) {
                return;
            }
            // A null wrapped listener turns the click into a no-op, but the click still uses up
            // the gate.
            if (listener != null) {
                listener.onClick(v);
            }
        }
    }
}
