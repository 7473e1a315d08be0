/*
 * Timer-driven page turning for the reader, with a panel for choosing the page time and quitting.
 * A single Runnable is posted on the main-thread handler. schedule always removes it before
 * posting again, so at most one turn is pending, and onTurnPage asks the listener for the next
 * page and then either reschedules or ends auto paging. The public calls move the state between
 * off, running and paused, while autoRun is a separate switch that blocks every turn whatever the
 * state. Page times chosen in the panel are saved to ReadConfig through MultiData and applied with
 * setDuration.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.binding.AutoReadBinding;

import com.evveza.adreader.service.db.EventTracker;
import com.evveza.data.conf.ReadConfig;
import com.gallatec.multi.MultiData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Auto page turning in the reader. While it runs (state 1) it asks the
 * {@link OnNextPageListener} for the next page every {@link #getDuration()} seconds and ends by
 * itself when there is none. Paused (state 2) it keeps its place; its panel (layout_auto_read:
 * the page-time choice and the quit button) shows while it is paused by {@link #pause()}.
 * State 0 is off.
 */
public class AutoPageView extends FrameLayout {

    public static final int STATE_OFF = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_PAUSED = 2;

    private static final int DEFAULT_DURATION = 15;

    private final AutoReadBinding binding;
    /**
     * Main-looper handler, so page turns run on the UI thread together with the views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One stored Runnable instance, so removeCallbacks(turnPage) finds and cancels exactly what
     * postDelayed queued.
     */
    private final Runnable turnPage = this::onTurnPage;

    private int state = STATE_OFF;
    private int duration = DEFAULT_DURATION;
    private final List<Integer> points = new ArrayList<>();
    /** Cleared when the reader is destroyed: no page is turned any more. */
    private boolean autoRun = true;
    private OnNextPageListener onNextPageListener;
    /**
     * trace and bookId are used only as parameters of the quit-click report in onQuitClick.
     */
    private String trace = "";
    private int bookId;

    public AutoPageView(Context context) {
        this(context, null);
    }

    public AutoPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = AutoReadBinding.inflate(LayoutInflater.from(context), this, true);
        // The speed choice saves and applies the new time. The quit layout, image and text all end
        // auto paging, and the read layout and image close the panel, which resumes a paused run.
        binding.autoSpeedView.setOnSpeedChangeListener(this::onSpeedChanged);
        binding.autoQuitLayout.setOnClickListener(v -> onQuitClick());
        binding.autoPageQuitImage.setOnClickListener(v -> onQuitClick());
        binding.autoPageQuitText.setOnClickListener(v -> onQuitClick());
        binding.autoReadLayout.setOnClickListener(v -> hide());
        binding.autoReadImage.setOnClickListener(v -> hide());
        binding.autoLineImage.setVisibility(View.GONE);
        // The panel starts hidden; only pause() makes it visible.
        binding.getRoot().setVisibility(View.GONE);
    }

    public void setOnNextPageListener(OnNextPageListener onNextPageListener) {
        this.onNextPageListener = onNextPageListener;
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    /** Seconds a page stays before the next one is turned. */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        // Zero or negative times are ignored, keeping the current duration and countdown.
        if (duration <= 0) {
            return;
        }
        this.duration = duration;
        binding.autoSpeedView.setSelected(duration);
        // A running countdown restarts with the new time, counted from now; a paused one picks it
        // up on resume.
        if (state == STATE_RUNNING) {
            schedule();
        }
    }

    /** The page times (seconds) the panel offers. */
    public void setPoints(ArrayList<Integer> points) {
        this.points.clear();
        if (points != null) {
            this.points.addAll(points);
        }
        // The current duration is passed as the chosen value, so it is highlighted only if it is
        // among the offered points.
        binding.autoSpeedView.setPoints(this.points, duration);
    }

    public int getState() {
        return state;
    }

    /** The panel's colours follow the reader's theme; themes 5 and 6 are the dark ones. */
    public void setTheme(int readMenuTheme) {
        boolean dark = readMenuTheme == 5 || readMenuTheme == 6;
        binding.getRoot().setBackgroundColor(dark ? Color.parseColor("#F2222222") : Color.parseColor("#F2FFFFFF"));
        int text = dark ? Color.parseColor("#FFCCCCCC") : Color.parseColor("#FF222222");
        binding.autoPageQuitText.setTextColor(text);
        binding.autoToolsText.setTextColor(text);
    }

    public void start() {
        state = STATE_RUNNING;
        // Starting always hides the panel; a start while already running just restarts the
        // countdown with the full duration.
        binding.getRoot().setVisibility(View.GONE);
        schedule();
    }

    public void startWithTip(String tip) {
        showTip(tip);
        start();
    }

    public void showTip(String tip) {
        ToastUtil.show(getContext(), tip, 0);
    }

    /** Holds the pages where they are (state 2) without the panel, e.g. while a dialog is open. */
    public void stop() {
        if (state == STATE_RUNNING) {
            state = STATE_PAUSED;
        }
        // The queued turn is removed in every state, so nothing fires after a stop even when the
        // view was not running.
        handler.removeCallbacks(turnPage);
    }

    /** Runs again after {@link #stop()} or {@link #pause()}. */
    public void resume() {
        if (state == STATE_PAUSED) {
            start();
        }
    }

    /** Holds the pages where they are (state 2) and shows the panel. */
    public void pause() {
        if (state == STATE_RUNNING) {
            state = STATE_PAUSED;
            handler.removeCallbacks(turnPage);
        }
        // This is also reached after stop() has already paused, so pause then shows the panel
        // without changing state; when off, nothing happens.
        if (state == STATE_PAUSED) {
            binding.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /** The reader's page was touched while running: the page gets its full time again. */
    public void pauseAuto() {
        if (state == STATE_RUNNING) {
            schedule();
        }
    }

    /** Ends auto paging (state 0). */
    public void stopAutoPage() {
        state = STATE_OFF;
        handler.removeCallbacks(turnPage);
        binding.getRoot().setVisibility(View.GONE);
    }

    public void setAutoEnabled(boolean enabled) {
        if (enabled) {
            start();
        } else {
            stopAutoPage();
        }
    }

    /** With false no page is turned any more, whatever the state (the reader is going away). */
    public void setAutoRun(boolean autoRun) {
        this.autoRun = autoRun;
        // Turning autoRun back on reposts only when running; a paused run still waits for resume.
        if (autoRun) {
            if (state == STATE_RUNNING) {
                schedule();
            }
        } else {
            handler.removeCallbacks(turnPage);
        }
    }

    /** The menu closed: a paused auto paging runs again. */
    public void reset() {
        binding.getRoot().setVisibility(View.GONE);
        resume();
    }

    /** Takes the saved page time again (the reader came back) and goes on from there. */
    public void refreshAutoPage() {
        int saved = MultiData.INSTANCE.get(ReadConfig.class).getAutoPageTime();
        if (saved > 0) {
            // A saved time above zero goes through setDuration, which also restarts a running
            // countdown. Otherwise the current time is kept and only the countdown restarts.
            setDuration(saved);
        } else if (state == STATE_RUNNING) {
            schedule();
        }
    }

    public boolean isShowing() {
        // True only when both this view and the panel root are visible.
        return getVisibility() == View.VISIBLE && binding.getRoot().getVisibility() == View.VISIBLE;
    }

    /** Closes the panel; a paused auto paging runs again. */
    public void hide() {
        reset();
    }

    private void schedule() {
        handler.removeCallbacks(turnPage);
        if (autoRun && state == STATE_RUNNING) {
            // Seconds to milliseconds as a long: a duration of 15 posts the turn 15000 ms ahead.
            handler.postDelayed(turnPage, duration * 1000L);
        }
    }

    private void onTurnPage() {
        // Guards a turn that was already due when the state or autoRun changed.
        if (state != STATE_RUNNING || !autoRun) {
            return;
        }
        // With no listener, or when onNext returns false at the last page, auto paging ends and
        // the panel is hidden.
        if (onNextPageListener != null && onNextPageListener.onNext()) {
            schedule();
        } else {
            stopAutoPage();
        }
    }

    private void onSpeedChanged(int seconds) {
        // Saved first, so refreshAutoPage later reads this same time back.
        MultiData.INSTANCE.get(ReadConfig.class).setAutoPageTime(seconds);
        setDuration(seconds);
    }

    private void onQuitClick() {
        stopAutoPage();
        EventTracker.getInstance().reportEvent("12-53-5", "click",
                EventTracker.getInstance().buildEventParams(bookId, trace, new HashMap<>()));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the queued turn is dropped and the state stays as it was. Nothing is posted again
        // until schedule runs from start, resume, setDuration, pauseAuto, refreshAutoPage or
        // setAutoRun(true).
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    public interface OnNextPageListener {
        /** Turns to the next page; false when there is none. */
        boolean onNext();
    }
}
