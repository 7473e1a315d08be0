/*
 * Draws a cover turn from the base class's progress: the page underneath stays still while the
 * upper page's left edge follows offset(), and a gradient strip is drawn just right of the moving
 * page's edge.
 */
package com.evveza.adreader.ui.read.readPage.animation;

import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Cover turn: the upper page slides off (next) or in (previous) over the page below, with a shadow
 * on its edge.
 */
public class CoverAnimation extends PageAnimation {

    private final GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
            new int[]{0x66000000, 0x00000000});

    public CoverAnimation(int width, int height, View view, AnimationListener listener) {
        super(width, height, view, listener);
    }

    @Override
    protected void drawMove(Canvas canvas) {
        // Clamped so the moving page never travels more than one screen width.
        float dx = Math.min(offset(), screenWidth);
        if (direction == Direction.NEXT) {
            canvas.drawBitmap(getNextBitmap().getBitmap(), 0, 0, null);
            // On a next turn the old page slides left: at offset 300 on a 1080 px screen it is
            // drawn from -300 and the shadow starts at x = 780.
            float left = -dx;
            canvas.drawBitmap(fromBitmap().getBitmap(), left, 0, null);
            drawShadow(canvas, (int) (left + screenWidth));
        } else {
            canvas.drawBitmap(fromBitmap().getBitmap(), 0, 0, null);
            // On a previous turn the new page enters from the left: at offset 300 it is drawn from
            // -780, so its right edge is at 300.
            float left = dx - screenWidth;
            canvas.drawBitmap(getNextBitmap().getBitmap(), left, 0, null);
            drawShadow(canvas, (int) (left + screenWidth));
        }
    }

    private void drawShadow(Canvas canvas, int edge) {
        shadow.setBounds(edge, 0, edge + 30, screenHeight);
        shadow.draw(canvas);
    }
}
