/*
 * Draws a small animated level meter: four bars in one paint color whose heights swing with a sine
 * wave. A self-reposting runnable advances a frame counter and invalidates the view, and onDraw
 * turns that counter into bar heights. The attach and visibility callbacks start the loop only
 * while the view is attached and shown. They remove any pending tick first, so only one loop ever
 * runs.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The "now playing" mark of the listen-to-book screens: a few vertical bars whose heights rise and
 * fall while the view is shown.
 */
public class WaveLineView extends View {

    private static final int BAR_COUNT = 4;
    /**
     * A bar rises and falls back once every four frames, because the phase moves a quarter turn
     * per frame and the height follows |sin|, so one swing takes 320 ms.
     */
    private static final long FRAME_MS = 80;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int frame;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            frame++;
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public WaveLineView(Context context) {
        this(context, null);
    }

    public WaveLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFF6A3D);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        // The inner width is split into 2·BAR_COUNT−1 = 7 equal slots: bars take the even slots
        // and the odd slots are gaps. For example, a 70 px width gives 10 px bars with 10 px
        // between them.
        float slot = w / (float) (BAR_COUNT * 2 - 1);
        float bottom = getPaddingTop() + h;
        for (int i = 0; i < BAR_COUNT; i++) {
            // Each bar follows the same wave a quarter turn after the one before it.
            double phase = (frame + i * 2) * Math.PI / 4;
            // Height stays between 30% and 100% of the inner height. For example, at frame 1 for
            // bar 0, |sin(π/4)|≈0.707, so the bar is 0.3+0.7·0.707≈0.79 of h.
            float barHeight = h * (0.3f + 0.7f * (float) Math.abs(Math.sin(phase)));
            float left = getPaddingLeft() + i * 2 * slot;
            canvas.drawRect(left, bottom - barHeight, left + slot, bottom, paint);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Removing the pending tick first keeps a second post from starting a parallel loop that
        // would double the frame rate.
        removeCallbacks(tick);
        if (visibility == VISIBLE && isAttachedToWindow()) {
            post(tick);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(tick);
        // isShown needs this view and all its ancestors visible, so a view attached inside a
        // hidden parent stays idle until a visibility change starts it.
        if (isShown()) {
            post(tick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping before detach keeps the runnable from reposting itself after the view has left
        // the window.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
