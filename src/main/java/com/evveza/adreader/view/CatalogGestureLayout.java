/*
 * Drawer that slides along its X translation and closes on a leftward swipe. onInterceptTouchEvent
 * takes the gesture from the children once it is clearly a swipe to the left. onTouchEvent then
 * drags the drawer with the finger and, on release, either closes it or animates it back. All
 * motion goes through the view's own ViewPropertyAnimator, so each method cancels the running
 * animation first.
 */
package com.evveza.adreader.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The reader's catalog drawer. {@link #show()} slides it in from the left, {@link #close()} slides
 * it out, and a swipe to the left over it closes it too; {@link #hide()} removes it at once.
 */
public class CatalogGestureLayout extends FrameLayout {

    private static final long SLIDE_DURATION = 250L;

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public CatalogGestureLayout(Context context) {
        this(context, null);
    }

    public CatalogGestureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void show() {
        animate().cancel();
        setVisibility(View.VISIBLE);
        // While the drawer was gone it may not have been laid out yet and may report width 0, so
        // the screen width is used for the start position.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        setTranslationX(-width);
        // The listener is cleared so a close listener still attached cannot hide the drawer when
        // this slide-in ends.
        animate().translationX(0).setDuration(SLIDE_DURATION).setListener(null).start();
    }

    public void close() {
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        animate().cancel();
        animate().translationX(-getWidth()).setDuration(SLIDE_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The ViewPropertyAnimator keeps its listener for later animations, so it
                        // is removed before hiding.
                        animate().setListener(null);
                        hide();
                    }
                }).start();
    }

    public void hide() {
        animate().cancel();
        setVisibility(View.GONE);
        setTranslationX(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                // Takes the gesture only for a leftward move beyond the slop that is more
                // horizontal than vertical. With a slop of 24, dx -30 and dy 10 is taken, while dx
                // -30 and dy 40 is left to the children.
                if (-dx > touchSlop && Math.abs(dx) > Math.abs(ev.getRawY() - downY)) {
                    dragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                // Returning true on down keeps the rest of a gesture that no child consumed coming
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                if (!dragging && -dx > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Clamped at 0, so the drawer follows a leftward drag but never moves right of
                    // its open position.
                    setTranslationX(Math.min(0, dx));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Released past a quarter of the width, the drawer closes: for an 800 px drawer
                // the translation must be below -200 px; anything less springs back to 0.
                if (dragging && -getTranslationX() > getWidth() / 4f) {
                    close();
                } else {
                    animate().translationX(0).setDuration(SLIDE_DURATION).setListener(null).start();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
