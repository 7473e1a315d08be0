/*
 * Lays a night mask over a frame layout's children once night mode is on. applyNightMode sets the
 * flag and asks for a redraw. dispatchDraw then paints the mask after the children, so the mask
 * covers them.
 */
package com.evveza.adreader.view.nightview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.evveza.adreader.R;

/**
 * A FrameLayout that, once put in night mode ({@link #applyNightMode()}), draws the night mask over
 * its content.
 */
public class NightFrameLayout extends FrameLayout {

    /**
     * Night mode is one-way: nothing here sets this flag back to false.
     */
    private boolean nightMode;

    public NightFrameLayout(Context context) {
        this(context, null);
    }

    public NightFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyNightMode() {
        nightMode = true;
        // Clears the no-draw flag that ViewGroups carry by default, so the group takes part in
        // drawing; invalidate redraws now so the mask shows without waiting for another change.
        setWillNotDraw(false);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (nightMode) {
            // drawColor blends over the whole canvas with SRC_OVER, so how much of the content
            // shows through depends on the alpha of maskNightColor.
            canvas.drawColor(ContextCompat.getColor(getContext(), R.color.maskNightColor));
        }
    }
}
