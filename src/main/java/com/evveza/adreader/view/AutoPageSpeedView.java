/*
 * Horizontal row of page-time options built from a list of seconds. setPoints rebuilds one
 * equal-width text option per value and records the chosen value, then refresh colours and bolds
 * the option whose value equals selected. A tap goes through choose, which ignores the value
 * already chosen, updates the marks and only then notifies the listener. setSelected changes the
 * marks without notifying.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evveza.adreader.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The auto-page speed choice: one option per offered page time (in seconds), the chosen one
 * highlighted. A tap on an option chooses it and tells the {@link OnSpeedChangeListener}.
 */
public class AutoPageSpeedView extends LinearLayout {

    /**
     * Values in the same order as the child options, so value i describes child i.
     */
    private final List<Integer> points = new ArrayList<>();
    /**
     * Seconds of the chosen option, not an index; -1 until set, and a value missing from points
     * highlights nothing.
     */
    private int selected = -1;
    private OnSpeedChangeListener listener;

    public AutoPageSpeedView(Context context) {
        this(context, null);
    }

    public AutoPageSpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setOnSpeedChangeListener(OnSpeedChangeListener listener) {
        this.listener = listener;
    }

    /** Offers {@code seconds}, with {@code current} chosen when it is one of them. */
    public void setPoints(List<Integer> seconds, int current) {
        points.clear();
        if (seconds != null) {
            points.addAll(seconds);
        }
        selected = current;
        removeAllViews();
        // 8 dp in pixels: with density 2.0 this is 16 px on every side.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (Integer point : points) {
            TextView option = new TextView(getContext());
            option.setText(point + "s");
            option.setGravity(Gravity.CENTER);
            option.setPadding(padding, padding, padding, padding);
            // Each click listener captures its own value, so a tap on "20s" calls choose(20).
            option.setOnClickListener(v -> choose(point));
            // Width 0 with weight 1 shares the row equally: three options each take a third.
            addView(option, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        refresh();
    }

    /** Marks {@code seconds} chosen without telling the listener. */
    public void setSelected(int seconds) {
        selected = seconds;
        refresh();
    }

    private void choose(int seconds) {
        if (seconds == selected) {
            return;
        }
        setSelected(seconds);
        if (listener != null) {
            listener.onSpeedChanged(seconds);
        }
    }

    private void refresh() {
        int normal = ContextCompat.getColor(getContext(), R.color.color_666666);
        int chosen = ContextCompat.getColor(getContext(), R.color.color_theme);
        // Walks children and values together, stopping at the shorter of the two counts.
        for (int i = 0; i < getChildCount() && i < points.size(); i++) {
            TextView option = (TextView) getChildAt(i);
            boolean isChosen = points.get(i) == selected;
            option.setTextColor(isChosen ? chosen : normal);
            option.setTypeface(Typeface.defaultFromStyle(isChosen ? Typeface.BOLD : Typeface.NORMAL));
        }
    }

    public interface OnSpeedChangeListener {
        void onSpeedChanged(int seconds);
    }
}
