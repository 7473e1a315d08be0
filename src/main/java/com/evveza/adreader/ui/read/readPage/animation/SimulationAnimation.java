/*
 * Scrolls the page text vertically under the finger instead of animating a turn: scrollY
 * accumulates the drag, computeScroll eases it back to 0 through the scroller, and draw shifts the
 * background slot by it. When the drag passes half a page, turn asks the listener for that page,
 * moves the ring cursor and ends the turn at once with onAnimationEnd, shifting scrollY by a page.
 * The base ring slots are still allocated, but only bgBitmap is drawn here.
 */
package com.evveza.adreader.ui.read.readPage.animation;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * The continuous mode (flip mode 4): the page text is drawn into one background slot of the page
 * height, the header and the tail into their own slots; a vertical drag moves the text, and a drag
 * past half the page height turns to the next or previous page, whose text then slides in.
 */
public class SimulationAnimation extends PageAnimation {

    private final int marginTop;
    private final int pageHeight;
    private final PageBitmapProvider bgBitmap;
    private final PageBitmapProvider headerBitmap;
    private final PageBitmapProvider tailBitmap;
    private float scrollY;

    public SimulationAnimation(int width, int height, int marginTop, int pageHeight, View view,
                               AnimationListener listener) {
        super(width, height, view, listener);
        this.marginTop = marginTop;
        // A page height of 0 or less falls back to the view height.
        this.pageHeight = pageHeight > 0 ? pageHeight : height;
        bgBitmap = new PageBitmapProvider(width, height);
        headerBitmap = new PageBitmapProvider(width, height);
        tailBitmap = new PageBitmapProvider(width, height);
    }

    @Override
    public PageBitmapProvider getBgBitmap() {
        return bgBitmap;
    }

    @Override
    public PageBitmapProvider getHeaderBitmap() {
        return headerBitmap;
    }

    @Override
    public PageBitmapProvider getTailBitmap() {
        return tailBitmap;
    }

    /** Drops the drag offset before the page is drawn again. */
    public void reset() {
        scrollY = 0;
        scroller.forceFinished(true);
        running = false;
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                abort();
                setStartPoint(event.getX(), y);
                // A press stops a running return slide, but scrollY keeps its last value, so the
                // new drag continues from where the text stands.
                touchY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging down makes scrollY positive; the listener gets the negated value.
                scrollY += y - touchY;
                touchY = y;
                running = true;
                listener.onOffset(0, 0f, -scrollY);
                // With a page height of 1600, at scrollY -820 the next page is loaded and scrollY
                // becomes 780.
                if (scrollY < -pageHeight / 2f) {
                    turn(Direction.NEXT);
                } else if (scrollY > pageHeight / 2f) {
                    turn(Direction.PRE);
                }
                view.invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release within 1 px of the press is a tap: the top half goes back, the bottom
                // half forward.
                if (Math.abs(y - startY) < 1 && Math.abs(event.getX() - startX) < 1) {
                    turn(y < screenHeight / 2f ? Direction.PRE : Direction.NEXT);
                }
                // Whatever offset remains slides back to 0 in 200 ms, driven by computeScroll.
                scroller.startScroll(0, (int) scrollY, 0, (int) -scrollY, 200);
                view.invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    private void turn(Direction d) {
        boolean has = d == Direction.NEXT ? listener.hasNext() : listener.onPrePage();
        // With no page that way scrollY stays past the threshold, so the next move asks again.
        if (has) {
            beginTurn(d);
            scrollY += d == Direction.NEXT ? pageHeight : -pageHeight;
            listener.onAnimationEnd();
            direction = Direction.NONE;
        }
    }

    @Override
    public void start(boolean fromStart) {
        // Turns at once, without a scroller run, in the direction already set.
        turn(direction);
        view.postInvalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollY = scroller.getCurrY();
            listener.onOffset(0, 0f, -scrollY);
            view.postInvalidate();
        } else if (running && scroller.isFinished()) {
            running = false;
            scrollY = 0;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The slot is shifted down by marginTop plus the drag offset.
        canvas.drawBitmap(bgBitmap.getBitmap(), 0, marginTop + scrollY, null);
    }

    @Override
    protected void drawMove(Canvas canvas) {
        draw(canvas);
    }
}
