/*
 * Hosts the banner ad at the bottom of its parent and watches the touches on it. Each touch event
 * goes first to an optional TouchInterceptor, together with the view's size and window position,
 * which onSizeChanged records. The interceptor may call back, and that fires the
 * BannerDismissListener. setFullScreen sizes the view to a 60 dp base plus a top inset.
 */
package com.evveza.sea.ad.reader.view.page;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.common.YYUtils;
import com.evveza.sea.ad.AdManager;

import touch.TouchInterceptor;

public class YYReadPageBannerContainer extends FrameLayout {
    public YYReadPageBannerContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    protected TouchInterceptor touchInterceptor;
    protected BannerDismissListener listener;

    private void notifyListener(TouchInterceptor interceptor) {
        if (this.listener != null) {
            this.listener.onDismiss();
        }
    }

    int width;
    int height;
    int[] windowLocation = new int[2];
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (touchInterceptor != null) {
            // The interceptor only observes. Normal dispatch always follows and decides the return
            // value.
            touchInterceptor.dispatch(ev, width, height, windowLocation, this::notifyListener);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
        // The window position is recorded only when the size changes.
        getLocationInWindow(windowLocation);
    }

    public void setTouchInterceptor(TouchInterceptor interceptor) {
        this.touchInterceptor = interceptor;
    }

    int baseHeight = YYUtils.dp2px(60.0f);
    public void setFullScreen(int inset) {
        if (AdManager.settings.debugEnabled) {
            if (inset > 0) {
                setBackgroundColor(Color.parseColor("#88ff0000"));
            } else {
                setBackgroundColor(0x00000000);
            }
        }
        // Example: an inset of 24 adds dp2px(24) to the 60 dp base height and pads the top by the
        // same amount, so the content keeps the bottom 60 dp. In debug mode a non-zero inset tints
        // the view a translucent red.
        int viewHeight = baseHeight;
        inset = YYUtils.dp2px(inset);
        viewHeight += inset;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,  viewHeight);
        params.gravity = Gravity.BOTTOM;
        setLayoutParams(params);
        setPadding(0, inset, 0, 0);
    }
    
    public void setListener(BannerDismissListener listener) {
        this.listener = listener;
    }
    
    public interface BannerDismissListener {
        void onDismiss();
    }
}
