/*
 * Lays a night mask over a relative layout's children once night mode is on. applyNightMode sets
 * the flag and asks for a redraw, and dispatchDraw paints the mask after the children so they end
 * up beneath it.
 */
package com.evveza.adreader.view.nightview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.evveza.adreader.R;

/**
 * A RelativeLayout that, once put in night mode ({@link #applyNightMode()}), draws the night mask over
 * its content.
 */
public class NightRelativeLayout extends RelativeLayout {

    /**
     * One-way switch: no method here turns night mode off again.
     */
    private boolean nightMode;

    public NightRelativeLayout(Context context) {
        this(context, null);
    }

    public NightRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyNightMode() {
        nightMode = true;
        // ViewGroups start with the no-draw flag set; clearing it and invalidating makes the mask
        // appear on the next frame.
        setWillNotDraw(false);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (nightMode) {
            // The mask is painted after super.dispatchDraw, so it lies over every child.
            canvas.drawColor(ContextCompat.getColor(getContext(), R.color.maskNightColor));
        }
    }
}
