/*
 * A ConstraintLayout that can be switched into night mode. From then on, each draw paints the mask
 * color over its children, and nothing here turns the mode off again.
 */
package com.evveza.adreader.view.nightview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.content.ContextCompat;

import com.evveza.adreader.R;

/**
 * A ConstraintLayout that, once put in night mode ({@link #applyNightMode()}), draws the night mask over
 * its content.
 */
public class NightConstraintLayout extends ConstraintLayout {

    private boolean nightMode;

    public NightConstraintLayout(Context context) {
        this(context, null);
    }

    public NightConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyNightMode() {
        nightMode = true;
        setWillNotDraw(false);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first and the color then covers the whole canvas, so the mask sits above
        // every child; a translucent mask color only dims them.
        super.dispatchDraw(canvas);
        if (nightMode) {
            canvas.drawColor(ContextCompat.getColor(getContext(), R.color.maskNightColor));
        }
    }
}
