/*
 * Draws the book-open and book-close animation from a single progress value between 0 and 1.
 * startAnim and playBack both go through the private animate, which replaces any running
 * ValueAnimator, feeds its value into progress and redraws. onDraw then derives the book rectangle
 * and the cover's turn from progress and the cover's start point. Nothing is drawn until startAnim
 * has set a cover, and reset drops it again.
 */
package com.evveza.adreader.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * The cover-open animation of the bookshelf: the tapped book grows from its place on the shelf
 * until its page fills the screen while its cover swings open around the left edge
 * ({@link #startAnim}). {@link #restore()} shows the opened end state again and
 * {@link #playBack} closes the book back to its place ({@link #setFirstPoint} moves that place).
 */
public class OpenBookAnimView extends View {

    private static final long DURATION = 600L;

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint coverPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Camera camera = new Camera();
    private final Matrix matrix = new Matrix();
    private final RectF bookRect = new RectF();

    private Bitmap cover;
    private int coverWidth;
    private int coverHeight;
    /** The cover's top-left corner on screen. */
    private final Point firstPoint = new Point();
    /** 0: the closed book at its place, 1: opened and filling the view. */
    private float progress;
    /**
     * The running animator, or null; it is replaced on every new animation so two never drive
     * progress at once.
     */
    private ValueAnimator animator;

    public OpenBookAnimView(Context context) {
        this(context, null);
    }

    public OpenBookAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pagePaint.setColor(Color.WHITE);
    }

    /** Opens the book from the cover at ({@code x}, {@code y}) on screen, {@code width} by {@code height}. */
    public void startAnim(Animator.AnimatorListener listener, Bitmap cover, int width, int height, int x, int y) {
        this.cover = cover;
        this.coverWidth = width;
        this.coverHeight = height;
        firstPoint.set(x, y);
        animate(0f, 1f, listener);
    }

    public void setFirstPoint(Point point) {
        // Only the place changes; progress stays, so the next play-back closes toward the new
        // point.
        firstPoint.set(point.x, point.y);
    }

    /** Shows the opened book filling the view, where the play-back starts. */
    public void restore() {
        cancelAnimator();
        progress = 1f;
        invalidate();
    }

    /** Closes the book back to its place on the shelf. */
    public void playBack(Animator.AnimatorListener listener) {
        // Starts from the current progress, so a play-back after restore runs the full way from 1
        // to 0, and one during an opening reverses from where it is.
        animate(progress, 0f, listener);
    }

    /** Stops any animation, drops the cover and hides the view. */
    public void reset() {
        cancelAnimator();
        cover = null;
        progress = 0f;
        setVisibility(View.GONE);
    }

    private void animate(float from, float to, Animator.AnimatorListener listener) {
        cancelAnimator();
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    private void cancelAnimator() {
        if (animator != null) {
            ValueAnimator running = animator;
            // Cleared and stripped of update listeners before cancel, so no last update overwrites
            // the progress the caller sets next; listeners given to animate still receive the
            // cancel.
            animator = null;
            running.removeAllUpdateListeners();
            running.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cover == null || coverWidth <= 0 || coverHeight <= 0) {
            return;
        }
        int[] own = new int[2];
        // firstPoint is in screen coordinates; subtracting this view's screen position gives the
        // start corner in view coordinates.
        getLocationOnScreen(own);
        float startLeft = firstPoint.x - own[0];
        float startTop = firstPoint.y - own[1];
        // Each edge moves linearly from the cover's rectangle to the view's bounds. With the view
        // at screen (0, 0) and 1080 by 1920, a 150 by 200 cover at (100, 300) and progress 0.5
        // give left 50, top 150, right 665 and bottom 1210.
        bookRect.set(startLeft + (0 - startLeft) * progress,
                startTop + (0 - startTop) * progress,
                startLeft + coverWidth + (getWidth() - startLeft - coverWidth) * progress,
                startTop + coverHeight + (getHeight() - startTop - coverHeight) * progress);

        // The page under the cover.
        canvas.drawRect(bookRect, pagePaint);

        // The cover, turned about the book's left edge; past a quarter turn it is edge-on and gone.
        float angle = -90f * progress;
        // With progress above about 0.989 the angle reaches -89 degrees and only the page is
        // drawn.
        if (angle <= -89f) {
            return;
        }
        camera.save();
        camera.rotateY(angle);
        camera.getMatrix(matrix);
        camera.restore();
        // Read the matrix steps right to left. The bitmap is first moved up by half its height,
        // then scaled to the book's size, then turned by the camera about the origin, which is now
        // the middle of its left edge. Finally it is moved to the book's left edge and vertical
        // centre.
        matrix.preScale(bookRect.width() / cover.getWidth(), bookRect.height() / cover.getHeight());
        matrix.preTranslate(0, -cover.getHeight() / 2f);
        matrix.postTranslate(bookRect.left, bookRect.top + bookRect.height() / 2f);
        canvas.drawBitmap(cover, matrix, coverPaint);
    }
}
