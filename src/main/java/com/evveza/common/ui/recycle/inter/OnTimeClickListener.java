/*
 * Debounces view clicks by comparing elapsed-realtime timestamps.
 */
package com.evveza.common.ui.recycle.inter;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that passes a click to onTimeClick only when at least the interval (1000 ms
 * unless given) has passed since the last one it passed.
 */
public abstract class OnTimeClickListener implements View.OnClickListener {

    private final long interval;
    private long lastClickTime;

    public OnTimeClickListener() {
        this(1000L);
    }

    public OnTimeClickListener(long interval) {
        this.interval = interval;
    }

    public abstract void onTimeClick(View v);

    @Override
    public void onClick(View v) {
        // elapsedRealtime keeps counting through sleep and does not move when the wall clock is
        // changed.
        long now = SystemClock.elapsedRealtime();
        // A lastClickTime of 0 means no click yet. With the default 1000 ms, clicks at 5000 and
        // 5600 ms pass only the first, and one at 6000 passes again.
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return;
        }
        lastClickTime = now;
        onTimeClick(v);
    }
}
