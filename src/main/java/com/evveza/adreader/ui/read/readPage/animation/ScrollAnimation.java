/*
 * Slides pages vertically while the finger and the scroller still measure progress horizontally.
 */
package com.evveza.adreader.ui.read.readPage.animation;

import android.graphics.Canvas;
import android.view.View;

/** Vertical slide turn: the old page moves up (next) or down (previous) and the new one follows. */
public class ScrollAnimation extends PageAnimation {

    public ScrollAnimation(int width, int height, View view, AnimationListener listener) {
        super(width, height, view, listener);
    }

    @Override
    protected void drawMove(Canvas canvas) {
        // The horizontal offset is scaled to the height: on 1080 by 1920, an offset of 540 moves
        // the pages 960 px, and the clamp caps the move at one height.
        float dy = Math.min(offset(), screenWidth) * screenHeight / (float) Math.max(1, screenWidth);
        if (direction == Direction.NEXT) {
            canvas.drawBitmap(fromBitmap().getBitmap(), 0, -dy, null);
            // The new page sits right below the old one, and above it on a previous turn.
            canvas.drawBitmap(getNextBitmap().getBitmap(), 0, screenHeight - dy, null);
        } else {
            canvas.drawBitmap(fromBitmap().getBitmap(), 0, dy, null);
            canvas.drawBitmap(getNextBitmap().getBitmap(), 0, dy - screenHeight, null);
        }
    }
}
