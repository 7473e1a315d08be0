/*
 * Forwards every touch on the full-page ad container to two listeners. The ConfigListener gets the
 * touch first, along with its offset from the point where the finger went down, but only while a
 * page ad is showing and no menu is open. The ScreenAdListener gets it next, and its answer
 * becomes the return value. downX and downY change only on ACTION_DOWN, so MOVE and UP events are
 * measured from where the gesture began.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The container of the full-page ad between text pages. Touches on it first reach the ad (with
 * the distance moved since the finger went down) and then the page view, so a swipe over the ad
 * still turns the page.
 */
public class ScreenAdView extends FrameLayout {
    private ConfigListener configListener;
    private ScreenAdListener touchEventListener;
    private float downX;
    private float downY;

    public ScreenAdView(Context context) {
        super(context);
    }

    public ScreenAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setConfigListener(ConfigListener configListener) {
        this.configListener = configListener;
    }

    public void setTouchEventListener(ScreenAdListener touchEventListener) {
        this.touchEventListener = touchEventListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The start point is recorded before the ConfigListener is called, so the DOWN event
        // itself reports 0,0. Later events report their distance from it: a finger down at x=300
        // that moves to x=120 gives commonDx -180.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }
        if (configListener != null && configListener.isPageAdShowing() && !configListener.isMenuShowing()) {
            configListener.onTouch(event, (int) (event.getX() - downX), (int) (event.getY() - downY));
        }
        if (touchEventListener != null) {
            // Once a page listener is set, its answer decides whether the gesture is consumed, and
            // the super handler is never reached. The call passes true as calledFromTouch.
            return touchEventListener.handleTouch(event, true);
        }
        return super.onTouchEvent(event);
    }

    /** The page loader's side: the reading state the ad needs, and the touches for the ad. */
    public interface ConfigListener {
        boolean isScrollMode();

        boolean isAdShowing();

        boolean isPageAdShowing();

        boolean isMenuShowing();

        void onTouch(MotionEvent event, int commonDx, int commonDy);
    }

    /** The page view's side: touches that turn the page. */
    public interface ScreenAdListener {
        boolean handleTouch(MotionEvent event, boolean calledFromTouch);
    }
}
