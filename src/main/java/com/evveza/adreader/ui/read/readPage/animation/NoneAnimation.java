/*
 * Turns pages without motion: a turn runs on a zero-length scroll and every frame shows the
 * resting page.
 */
package com.evveza.adreader.ui.read.readPage.animation;

import android.graphics.Canvas;
import android.view.View;

/** No turn animation: the new page shows at once. */
public class NoneAnimation extends PageAnimation {

    public NoneAnimation(int width, int height, View view, AnimationListener listener) {
        super(width, height, view, listener);
    }

    @Override
    protected int distanceToEnd(boolean fromStart) {
        // Zero distance gives the minimum 1 ms duration in start, so the turn ends on the
        // following computeScroll calls.
        return 0;
    }

    @Override
    protected void drawMove(Canvas canvas) {
        drawStatic(canvas);
    }
}
