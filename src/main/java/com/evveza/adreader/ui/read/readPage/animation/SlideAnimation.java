/*
 * Renders a slide page turn: offset(), capped at the screen width, moves the page being left and
 * the incoming page by the same amount, so the two stay edge to edge.
 */
package com.evveza.adreader.ui.read.readPage.animation;

import android.graphics.Canvas;
import android.view.View;

/** Slide turn: the old and the new page move side by side. */
public class SlideAnimation extends PageAnimation {

    public SlideAnimation(int width, int height, View view, AnimationListener listener) {
        super(width, height, view, listener);
    }

    @Override
    protected void drawMove(Canvas canvas) {
        // The cap stops the pages at their end positions once the drag passes one screen. On a
        // forward turn the old page moves left to -dx and the new one enters from the right at
        // screenWidth - dx. For example, with width 1080 and offset 300, the old page is at -300
        // and the new one at 780.
        float dx = Math.min(offset(), screenWidth);
        if (direction == Direction.NEXT) {
            canvas.drawBitmap(fromBitmap().getBitmap(), -dx, 0, null);
            canvas.drawBitmap(getNextBitmap().getBitmap(), screenWidth - dx, 0, null);
        } else {
            // A backward turn mirrors this: the old page moves right and the new one comes in from
            // the left at dx - screenWidth.
            canvas.drawBitmap(fromBitmap().getBitmap(), dx, 0, null);
            canvas.drawBitmap(getNextBitmap().getBitmap(), dx - screenWidth, 0, null);
        }
    }
}
