/*
 * Draws an arc whose sweep is the pull progress, clamped to 0..1, starting at the top of the ring.
 * Spinning shares the angle field with drawing: a runnable posted to the view advances the angle
 * and redraws every FRAME_MS while spinning stays set, and stopSpin, also called on detach,
 * removes the runnable and resets the angle.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The mark of the pull-to-refresh header: a ring that closes as the list is pulled down
 * ({@link #setProgress}) and turns while the refresh runs ({@link #startSpin}, {@link #stopSpin}).
 */
public class RefreshHeard extends View {

    private static final long FRAME_MS = 16;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private boolean spinning;
    private float angle;

    private final Runnable spin = new Runnable() {
        @Override
        public void run() {
            // At 12 degrees a frame, a full turn takes 30 frames, about 480 ms with FRAME_MS at
            // 16.
            angle = (angle + 12) % 360;
            invalidate();
            // The runnable reposts only while spinning is set, so stopSpin ends the loop even if a
            // run is already under way.
            if (spinning) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public RefreshHeard(Context context) {
        this(context, null);
    }

    public RefreshHeard(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xFFFF6A3D);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /** How far the header has been pulled, 0 to 1 (more than 1 stays a closed ring). */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public void startSpin() {
        // A second start would post a second copy of the runnable and double the turning speed, so
        // it returns early.
        if (spinning) {
            return;
        }
        spinning = true;
        // While it spins, the ring shows a fixed 80% arc, and the gap makes the turning visible.
        progress = 0.8f;
        post(spin);
    }

    public void stopSpin() {
        spinning = false;
        removeCallbacks(spin);
        angle = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred size is 48 dp, for example 144 px at density 3; resolveSize lets an exact
        // or smaller parent spec take precedence.
        int size = Math.round(48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = paint.getStrokeWidth();
        // The radius is a quarter of the shorter side, so the ring spans half of it; nothing is
        // drawn when the radius is no larger than the stroke or the progress is 0.
        float radius = Math.min(getWidth(), getHeight()) / 4f;
        if (radius <= stroke || progress <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Subtracting 90 moves the arc's start from the right-hand side to the top, and the spin
        // angle then turns it.
        canvas.drawArc(oval, angle - 90, 360 * progress, false, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the runnable here stops the loop from posting to a view that is no longer
        // attached.
        stopSpin();
        super.onDetachedFromWindow();
    }
}
