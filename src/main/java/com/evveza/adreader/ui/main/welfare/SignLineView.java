/*
 * Draws the horizontal progress bar under the seven sign-in days. It has a rounded cap on each
 * side, six line segments between seven evenly spaced points, and a circular marker on each point.
 * onLayout must run before onDraw to size the caps and the spacing. setDay chooses how much of the
 * bar uses the active color.
 */
package com.evveza.adreader.ui.main.welfare;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.common.util.Util;

public class SignLineView extends View {

    /**
     * Clamped by setDay to the range 1..8. Everything before this day's point uses activeColor.
     */
    private int day = 1;

    Paint paint = new Paint();

    int activeColor = 0xFFFF7623;
    int inactiveColor = 0xFFFFCCAC;

    int dayWidth;
    int padding = Util.Size.dp2px(12);

    RectF leftRect;

    RectF rightRect;

    float centerY;

    public SignLineView(Context context) {
        super(context);

        paint.setAntiAlias(true);
        leftRect = new RectF(0, 0, 0, 0);
        rightRect = new RectF(0, 0, 0, 0);
    }

    public SignLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        leftRect = new RectF(0, 0, 0, 0);
        rightRect = new RectF(0, 0, 0, 0);
        parseAttributes(attrs);
    }

    public SignLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        leftRect = new RectF(0, 0, 0, 0);
        rightRect = new RectF(0, 0, 0, 0);
        parseAttributes(attrs);
    }

    private void parseAttributes(@Nullable AttributeSet attrs) {
        TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.SignLineView);
        // Reads the padding from the SignLineView styleable, with the same 12dp default as the
        // field's initial value.
        padding = arr.getDimensionPixelOffset(1, Util.Size.dp2px(12));
        arr.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The left cap is active when day > 1, segment i (from point i to point i+1) when day > i
        // + 1, and the right cap when day > 7. For day 3, the left cap and the first segment are
        // active and the rest are inactive.
        paint.setColor(day > 1 ? activeColor : inactiveColor);

        canvas.drawRoundRect(leftRect, centerY, centerY, paint);

        float startX = leftRect.right;
        float stopX = leftRect.right + dayWidth;


        paint.setColor(0xFFFF904D);
        canvas.drawCircle(startX, centerY, centerY, paint);

        // line segments between the seven day points
        for (int i = 1; i < 7; i++) {
            paint.setColor(day > i + 1 ? activeColor : inactiveColor);
            canvas.drawLine(startX, centerY, stopX, centerY, paint);
            startX = stopX;
            stopX += dayWidth;
        }

        paint.setColor(day > 7 ? activeColor : inactiveColor);
        // The right cap starts at the seventh point rather than at width minus padding, so pixels
        // lost to the integer division of dayWidth leave no gap.
        rightRect.left = startX;
        rightRect.right = getWidth();
        canvas.drawRoundRect(rightRect, centerY, centerY, paint);
        paint.setColor(0xFFFF904D);
        canvas.drawCircle(startX, centerY, centerY, paint);

        startX = leftRect.right;
        stopX = leftRect.right + dayWidth;

        // day point markers drawn over the line
        for (int i = 1; i < 7; i++) {

            paint.setColor(0xFFFF904D);
            canvas.drawCircle(startX, centerY, centerY, paint);
            startX = stopX;
            stopX += dayWidth;
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The stroke width equals the view height, so each line fills the full height, and the
        // markers' radius of centerY matches it.
        paint.setStrokeWidth(getHeight());

        int daySapnRect = getWidth() - 2 * padding;

        // For a 312px width and 36px padding, (312 - 72) / 6 = 40px between points, placing the
        // seven points at 36, 76, 116 and so on up to 276.
        dayWidth = daySapnRect / 6;


        leftRect.right = padding;
        leftRect.bottom = getHeight();
        rightRect.right = getWidth();
        rightRect.left = getWidth() - padding;
        rightRect.bottom = getHeight();

        centerY = getHeight() / 2f;
    }

    public void setDay(int day) {
        if (day < 1) {
            day = 1;
        }
        if (day > 8) {
            day = 8;
        }
        this.day = day;
        invalidate();
    }
}
