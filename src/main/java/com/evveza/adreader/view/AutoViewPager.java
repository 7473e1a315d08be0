/*
 * ViewPager that can block user swipes and can jump to a page after a pending adapter update.
 * While scrolling is off, both touch overrides return false without calling super, so the pager
 * neither intercepts nor consumes the gesture.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A view pager whose swiping can be turned off ({@link #setScrollable}) and that can be told the
 * page to show once its adapter has its pages ({@link #setDefaultItem}).
 */
public class AutoViewPager extends ViewPager {

    private boolean scrollable = true;

    public AutoViewPager(Context context) {
        this(context, null);
    }

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    /**
     * The page to show, without animation, once the adapter has been told of its pages (callers
     * set it before they notify the adapter, so the pager is not moved over a stale page count).
     */
    public void setDefaultItem(final int item) {
        // Posted so it runs after the current message, past the notify that follows. A missing
        // adapter, an item past the count or the page already shown leave the pager as it is.
        post(() -> {
            if (getCurrentItem() != item && getAdapter() != null && item < getAdapter().getCount()) {
                setCurrentItem(item, false);
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
}
