/*
 * Renders a swap page turn. The incoming page is drawn full-screen, and the page being left is
 * laid over it with an alpha that falls as offset() grows. The old page becomes fully transparent
 * after a drag of one screen width. prepareSwap has to run before the on-screen slot is redrawn,
 * or the old picture is lost.
 */
package com.evveza.adreader.ui.read.readPage.animation;

import android.graphics.Canvas;
import android.view.View;

/**
 * Swap turn: the new page replaces the old one, whose last picture is kept in the slot behind it
 * (prepareSwap) while the new page is drawn, and fades out.
 */
public class SwapAnimation extends PageAnimation {

    private final android.graphics.Paint fade = new android.graphics.Paint();

    public SwapAnimation(int width, int height, View view, AnimationListener listener) {
        super(width, height, view, listener);
    }

    /** Keeps the picture on screen in the slot behind before the screen slot is redrawn. */
    public void prepareSwap() {
        // ringCursor - 1 is the slot just behind the cursor in the base class's bitmap ring.
        PageBitmapProvider behind = getBitmap(ringCursor - 1);
        new Canvas(behind.getBitmap()).drawBitmap(getNextBitmap().getBitmap(), 0, 0, null);
        // The copied picture belongs to no real page, so its index is set to Integer.MIN_VALUE
        // rather than to a page number.
        behind.setIndex(Integer.MIN_VALUE);
    }

    @Override
    protected void drawMove(Canvas canvas) {
        canvas.drawBitmap(getNextBitmap().getBitmap(), 0, 0, null);
        // Math.max(1, ...) avoids dividing by a zero width. With offset 540 of 1080, percent is
        // 0.5 and the alpha is 127. At 1080 or more the alpha is 0.
        float percent = Math.min(1f, offset() / Math.max(1, screenWidth));
        fade.setAlpha((int) (255 * (1f - percent)));
        canvas.drawBitmap(fromBitmap().getBitmap(), 0, 0, fade);
    }
}
