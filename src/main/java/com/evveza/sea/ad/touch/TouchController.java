package com.evveza.sea.ad.touch;

import android.os.Handler;
import android.os.Looper;

/**
 * The reading-time level of the full-screen (touch) ads (config type 999): applied at once when
 * the config arrives, or after the config's delay when the reading time moves it.
 */
public class TouchController {
    private static final TouchController INSTANCE = new TouchController();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile int level;

    public static TouchController getInstance() {
        return INSTANCE;
    }

    public void applyLevel(int level) {
        handler.removeCallbacksAndMessages(null);
        this.level = level;
    }

    public void applyLevelWithDelay(int level, int delayMs) {
        handler.removeCallbacksAndMessages(null);
        if (level == this.level) {
            return;
        }
        handler.postDelayed(() -> this.level = level, Math.max(delayMs, 0));
    }

    public int getLevel() {
        return level;
    }
}
