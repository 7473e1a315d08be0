/*
 * Drives a page turn from touch or from code and keeps the ring of page bitmaps in step with it.
 * onTouch picks a direction, asks the listener whether that page exists, then beginTurn moves the
 * cursor; on release start hands the remaining distance to the Scroller, computeScroll reports
 * progress each frame, and finishTurn either keeps the new cursor (onAnimationEnd) or steps it
 * back (onCancel). The flags started, running and cancelled decide which slot getNextBitmap
 * returns and whether computeScroll may end a turn.
 */
package com.evveza.adreader.ui.read.readPage.animation;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * Base of the page-turn animations. Pages are drawn into a ring of bitmap slots
 * (PageBitmapProvider): the page on screen is the slot at the ring cursor, the previous and next
 * pages sit at cursor - 1 and cursor + 1. A turn starts when a drag passes a side (or beginTurn is
 * called); the listener moves the page loader forward or back, the cursor follows, and the
 * subclass draws the old and the new page for the scroller's progress. Once a direction is set and
 * before the turn begins, the loader moves and draws the page it moves to: that page goes into the
 * slot the cursor moves to, so the old page keeps its slot for the turn. A turn released short of
 * half the width, or against its direction, is cancelled and the cursor goes back.
 */
public abstract class PageAnimation {

    public enum Direction {
        NONE, NEXT, PRE
    }

    public interface AnimationListener {
        boolean hasNext();

        void onProgress(Direction direction, float currentPage, int startP, int endP);

        void onOffset(int moved, float percent, float speed);

        void onResume();

        void onChildVisibility(int childIndex, int childVisibility);

        void onCancel();

        boolean onPrePage();

        void onAnimationEnd();

        int getAdDelay();
    }

    /**
     * Three slots hold the previous, current and next page; the cursor itself is unbounded and
     * wrapped by floorMod.
     */
    private static final int RING_SIZE = 3;
    /**
     * Length of a run over the full screen width; shorter distances get a proportional share.
     */
    private static final int DURATION_MS = 400;

    protected final View view;
    protected final AnimationListener listener;
    protected final Scroller scroller;
    protected final int screenWidth;
    protected final int screenHeight;
    protected final PageBitmapProvider[] ring = new PageBitmapProvider[RING_SIZE];
    /**
     * Ring position of the page on screen; beginTurn moves it by one and finishTurn moves it back
     * on a cancel.
     */
    protected int ringCursor;

    protected Direction direction = Direction.NONE;
    protected float startX, startY;
    protected float touchX, touchY;
    protected float lastX, lastY;
    /**
     * Set while the finger or the scroller drives frames; draw uses drawMove only then.
     */
    protected boolean running;
    /**
     * Set on release when the scroller is to run back to 0 instead of on to the width.
     */
    protected boolean cancelled;
    /**
     * Set once beginTurn has moved the cursor, and cleared by finishTurn or a new press.
     */
    protected boolean started;

    protected PageAnimation(int width, int height, View view, AnimationListener listener) {
        this.screenWidth = width;
        this.screenHeight = height;
        this.view = view;
        this.listener = listener;
        this.scroller = new Scroller(view.getContext());
        for (int i = 0; i < RING_SIZE; i++) {
            ring[i] = new PageBitmapProvider(width, height);
        }
    }

    /** The slot for a ring position (any integer; positions wrap around the ring). */
    public PageBitmapProvider getBitmap(int index) {
        // floorMod keeps negative positions in range: -1 maps to slot 2 and 4 to slot 1.
        return ring[Math.floorMod(index, RING_SIZE)];
    }

    public int getBitmapRingCursor() {
        // Returns the slot being drawn, which before a turn begins is the cursor's neighbour, not
        // ringCursor itself.
        return slot();
    }

    /** The slot the page on screen, or the page a turn about to begin moves to, is drawn into. */
    public PageBitmapProvider getNextBitmap() {
        return getBitmap(slot());
    }

    private int slot() {
        if (started || direction == Direction.NONE) {
            return ringCursor;
        }
        // Direction set but the cursor not moved yet: the loader draws the new page into the slot
        // the cursor is about to reach, e.g. cursor 5 and NEXT gives 6.
        return ringCursor + (direction == Direction.NEXT ? 1 : -1);
    }

    /** Only the scroll mode keeps separate background, header and tail slots. */
    public PageBitmapProvider getBgBitmap() {
        return getNextBitmap();
    }

    public PageBitmapProvider getHeaderBitmap() {
        return null;
    }

    public PageBitmapProvider getTailBitmap() {
        return null;
    }

    public void setStartPoint(float x, float y) {
        startX = x;
        startY = y;
        lastX = x;
        lastY = y;
    }

    public void setTouchPoint(float x, float y) {
        // The previous touch point is kept so a release can tell which way the finger last moved.
        lastX = touchX;
        lastY = touchY;
        touchX = x;
        touchY = y;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public Direction getDirection() {
        return direction;
    }

    /** The loader has moved to the new page: the ring cursor follows it. */
    public void beginTurn(Direction direction) {
        this.direction = direction;
        cancelled = false;
        started = true;
        if (direction == Direction.NEXT) {
            ringCursor++;
        } else if (direction == Direction.PRE) {
            ringCursor--;
        }
    }

    public boolean onTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        setTouchPoint(x, y);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                abort();
                // A zero-length scroll followed by an abort leaves the scroller finished with
                // currX 0, so offset() reads the finger instead of the last turn's end position.
                scroller.startScroll(0, 0, 0, 0, 0);
                scroller.abortAnimation();
                setStartPoint(x, y);
                touchX = x;
                touchY = y;
                started = false;
                cancelled = false;
                direction = Direction.NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!started) {
                    Direction d = x < startX ? Direction.NEXT : Direction.PRE;
                    direction = d;
                    // The direction is set before asking, since the loader then draws the page it
                    // moves to into the slot slot() names.
                    boolean has = d == Direction.NEXT ? listener.hasNext() : listener.onPrePage();
                    if (!has) {
                        // With no page that way nothing begins, and the next move asks again.
                        direction = Direction.NONE;
                        return true;
                    }
                    beginTurn(d);
                }
                running = true;
                progress();
                view.invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!started) {
                    // A tap turns by the side it landed on.
                    Direction d = x < screenWidth / 2f ? Direction.PRE : Direction.NEXT;
                    direction = d;
                    boolean has = d == Direction.NEXT ? listener.hasNext() : listener.onPrePage();
                    if (!has) {
                        direction = Direction.NONE;
                        return true;
                    }
                    beginTurn(d);
                } else {
                    // A finger whose last move went more than 1 px against the turn cancels it,
                    // whatever the distance.
                    boolean back = direction == Direction.NEXT ? x > lastX + 1 : x < lastX - 1;
                    // Otherwise a turn completes only past half the width: on 1080 px a 400 px
                    // drag is cancelled, a 600 px drag completes.
                    cancelled = back || currentOffset(false) < screenWidth / 2f;
                }
                start(false);
                view.invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    /** Runs the turn (or its cancellation) to its end on the scroller. */
    public void start(boolean fromStart) {
        running = true;
        if (fromStart) {
            cancelled = false;
            started = true;
        }
        int distance = distanceToEnd(fromStart);
        // Duration scales with the distance left: 680 px of 1080 gives 400 * 680 / 1080 = 251 ms,
        // with 1 ms as the floor.
        int duration = Math.max(1, DURATION_MS * Math.abs(distance) / Math.max(1, screenWidth));
        // The scroll starts at the finger's offset (0 from start), so it ends at the width for a
        // completed turn and at 0 for a cancelled one.
        scroller.startScroll((int) currentOffset(fromStart), 0, distance, 0, duration);
    }

    /** How far the page moved along the turn, 0 at rest. */
    protected float currentOffset(boolean fromStart) {
        return fromStart ? 0 : Math.abs(touchX - startX);
    }

    protected int distanceToEnd(boolean fromStart) {
        float offset = currentOffset(fromStart);
        // With offset 400 on 1080 px, a cancel gives -400 and a completed turn 680.
        return cancelled ? (int) -offset : (int) (screenWidth - offset);
    }

    /** The page's offset along the turn while the scroller runs, else from the finger. */
    protected float offset() {
        // After a completed turn the scroller rests at the width with a nonzero currX, so it still
        // wins over the finger until the next press resets it.
        if (!scroller.isFinished() || scroller.getCurrX() != 0) {
            return scroller.getCurrX();
        }
        return Math.abs(touchX - startX);
    }

    protected void progress() {
        float percent = Math.min(1f, offset() / Math.max(1, screenWidth));
        listener.onProgress(direction, percent, 0, 0);
    }

    public void computeScroll() {
        if (!running) {
            return;
        }
        // While the scroller moves each frame reports progress and asks for another; once it
        // stops, a begun turn is finished.
        if (scroller.computeScrollOffset()) {
            progress();
            view.postInvalidate();
        } else if (scroller.isFinished() && started) {
            finishTurn();
        }
    }

    private void finishTurn() {
        running = false;
        started = false;
        // A cancelled turn steps the cursor back, so the old page, which kept its slot, is on
        // screen again.
        if (cancelled) {
            if (direction == Direction.NEXT) {
                ringCursor--;
            } else if (direction == Direction.PRE) {
                ringCursor++;
            }
            listener.onCancel();
        } else {
            listener.onAnimationEnd();
        }
        cancelled = false;
        direction = Direction.NONE;
        view.postInvalidate();
    }

    public void draw(Canvas canvas) {
        // Without a direction there is no old and new page, so the resting page is drawn.
        if (running && direction != Direction.NONE) {
            drawMove(canvas);
        } else {
            drawStatic(canvas);
        }
    }

    /** The page on screen, at rest. */
    protected void drawStatic(Canvas canvas) {
        canvas.drawBitmap(getBitmap(ringCursor).getBitmap(), 0, 0, null);
    }

    /** The old page (the slot the turn came from) and the new page during a turn. */
    protected abstract void drawMove(Canvas canvas);

    protected PageBitmapProvider fromBitmap() {
        // After beginTurn the old page is one slot behind the cursor in the turn's direction.
        return getBitmap(direction == Direction.NEXT ? ringCursor - 1 : ringCursor + 1);
    }

    /**
     * True while a turn runs. PageView finishes a page (onScrollFinish shows the overlay of its
     * type) when this is false, and a long press starts copy mode only on a resting page.
     */
    public boolean isFinished() {
        return running;
    }

    public void abort() {
        // Only an interrupted scroller run ends the turn here, with the outcome that cancelled
        // already holds.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
            if (started) {
                finishTurn();
            }
        }
        running = false;
    }

    public void stopScroll() {
        if (!scroller.isFinished()) {
            // forceFinished stops at the current point but leaves running set, so the next
            // computeScroll finishes a begun turn.
            scroller.forceFinished(true);
        }
    }

    /**
     * A redraw of the page on screen starts (a book opened, a style applied): the turn state is
     * dropped and the slots count as not drawn, so the next draw paints the page afresh.
     */
    public void startAnimation() {
        abort();
        direction = Direction.NONE;
        // MIN_VALUE matches no real ring position, so isCached and needsRedraw treat every slot as
        // not drawn.
        for (PageBitmapProvider provider : ring) provider.setIndex(Integer.MIN_VALUE);
    }

    public void resumeAnimation() {
        listener.onResume();
        view.postInvalidate();
    }

    public void release(boolean recycle) {
        abort();
        if (recycle) {
            // Once recycled, the slots' bitmaps can no longer be drawn into or drawn.
            for (PageBitmapProvider provider : ring) {
                provider.recycle();
            }
        }
    }
}
