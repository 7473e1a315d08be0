/*
 * A main-thread Handler reposts a one-second tick while a config is set and the timer is not
 * paused. Each tick checks how long it has been since lastTurnTime before counting. start always
 * cancels before posting, so repeated calls never stack ticks. currentTime survives pause and
 * resume; setTaskTimer resets it to 0, while refreshTaskTimer keeps it.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evveza.adreader.bean.task.ReadTaskConf;

/**
 * The reader's paging task timer. Each second of reading counts while a page was turned within
 * the config's idle time; the host hears every second (onTickForReadTask), the progress of the
 * round (onTick), when counting starts again (onStart) and when a round completes (onFinish,
 * after which needReport is set and a new round begins).
 */
public class PagingController {

    public interface Callback {
        void onConfigLoaded(ReadTaskConf conf);

        int bookId();

        int chapterId();

        void onFinish();

        void onStart();

        void onTick(int totalTime, int currentTime, int nextCoins);

        void onTickForReadTask(int time);
    }

    /**
     * Used whenever conf.idleTime is 0 or negative.
     */
    private static final int DEFAULT_IDLE_SECONDS = 60;

    /**
     * Uses the main looper, so every callback runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Callback callback;
    private ReadTaskConf conf;
    private int currentTime;
    /**
     * It starts at 0, so before the first turn, refresh or reset every tick counts as idle.
     */
    private long lastTurnTime;
    private boolean counting;
    private boolean paused;
    /** A round completed since the reader opened; the host reports it on leaving. */
    public boolean needReport;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onSecond();
            // Reposts after every tick, idle or not; only removeCallbacks in pause, release or
            // start stops it.
            handler.postDelayed(this, 1000);
        }
    };

    public PagingController(Context context, Callback callback) {
        this.callback = callback;
    }

    public void setTaskTimer(ReadTaskConf conf) {
        this.conf = conf;
        // A new config begins a new round from 0.
        currentTime = 0;
        callback.onConfigLoaded(conf);
        start();
    }

    /** A newer config keeps the progress of the round under way. */
    public void refreshTaskTimer(ReadTaskConf conf) {
        this.conf = conf;
        callback.onConfigLoaded(conf);
        start();
    }

    public void turnPage() {
        // Only stamps the time; the next tick decides whether the second counts.
        lastTurnTime = System.currentTimeMillis();
    }

    public void refresh() {
        lastTurnTime = System.currentTimeMillis();
        start();
    }

    public void pause() {
        paused = true;
        handler.removeCallbacks(tick);
    }

    public void resume() {
        paused = false;
        start();
    }

    /** Starts counting afresh from the next page turn. */
    public void reset() {
        counting = false;
        lastTurnTime = System.currentTimeMillis();
        // With counting false, the next counted tick calls onStart again.
        start();
    }

    public void release() {
        handler.removeCallbacks(tick);
        // This does not set paused, so a later start, refresh or resume begins ticking again.
        counting = false;
    }

    private void start() {
        if (paused || conf == null) {
            return;
        }
        // Removing first leaves at most one pending tick.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    private void onSecond() {
        int idle = conf.idleTime > 0 ? conf.idleTime : DEFAULT_IDLE_SECONDS;
        // With idle 60 and the last turn 61 s ago, the tick stops counting. idle * 1000L is
        // computed as a long.
        if (System.currentTimeMillis() - lastTurnTime > idle * 1000L) {
            counting = false;
            return;
        }
        // onStart fires once per unbroken stretch of counted seconds.
        if (!counting) {
            counting = true;
            callback.onStart();
        }
        // The read-task second is reported even when the config has no round duration.
        callback.onTickForReadTask(1);
        if (conf.duration <= 0) {
            return;
        }
        currentTime++;
        callback.onTick(conf.duration, currentTime, conf.coin);
        // With duration 30, the 30th counted second calls onTick(30, 30, coin), then resets to 0,
        // sets needReport and calls onFinish. Nothing here clears needReport.
        if (currentTime >= conf.duration) {
            currentTime = 0;
            needReport = true;
            callback.onFinish();
        }
    }
}
