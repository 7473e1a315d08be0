/*
 * Routes each touch gesture either to one ad view or to the normal ViewGroup dispatch. The choice
 * is made once, on ACTION_DOWN, by findAdTarget. It asks the listener for the banner and screen ad
 * rects and returns a visible ad view only when the down point lies inside one. Later events of
 * the gesture follow the same choice until up or cancel.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.evveza.adreader.R;

/**
 * The root of the reader (activity_read). The page is drawn over the ad views, so a gesture that
 * starts inside the banner's place on the page ({@link Listener#bannerRect()}) goes to the banner
 * container, and one that starts inside the screen ad's place ({@link Listener#screenRect()}) to
 * the screen ad view; every other gesture, and every gesture while the read menu lies over the
 * page, goes to the views as usual.
 */
public class ContainerView extends RelativeLayout {

    private Listener listener;
    /** The ad view that gets the gesture in progress, or null. */
    private View touchTarget;

    public ContainerView(Context context) {
        this(context, null);
    }

    public ContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touchTarget = findAdTarget(ev.getX(), ev.getY());
        }
        // No target: the gesture is dispatched as usual, to the page or the read menu.
        if (touchTarget == null) {
            return super.dispatchTouchEvent(ev);
        }
        // Kept locally because the field is cleared on the last event, which must still reach the
        // target.
        View target = touchTarget;
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchTarget = null;
        }
        MotionEvent event = MotionEvent.obtain(ev);
        // A copy shifted into the target's own coordinates by its left and top and this view's
        // scroll, so the original event stays unchanged; the copy is recycled after dispatch.
        event.offsetLocation(getScrollX() - target.getLeft(), getScrollY() - target.getTop());
        boolean handled = target.dispatchTouchEvent(event);
        event.recycle();
        return handled;
    }

    private View findAdTarget(float x, float y) {
        // A visible read menu sends every gesture down the normal path; the banner rect is checked
        // before the screen ad rect.
        if (listener == null || visible(findViewById(R.id.read_menu)) != null) {
            return null;
        }
        RectF banner = listener.bannerRect();
        if (banner != null && !banner.isEmpty() && banner.contains(x, y)) {
            return visible(findViewById(R.id.view_banner));
        }
        RectF screen = listener.screenRect();
        if (screen != null && !screen.isEmpty() && screen.contains(x, y)) {
            return visible(findViewById(R.id.ad_container));
        }
        return null;
    }

    private static View visible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE ? view : null;
    }

    public interface Listener {
        /** Where the banner shows on the page; an empty rect while none shows. */
        RectF bannerRect();

        /** Where the screen ad shows on the page; an empty rect while none shows. */
        RectF screenRect();
    }
}
