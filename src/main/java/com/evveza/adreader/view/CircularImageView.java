/*
 * Image view whose onDraw clips the canvas to a centred circle before the normal image drawing, so
 * nothing outside the circle is drawn.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that shows its image cut to the largest circle that fits in it.
 */
public class CircularImageView extends AppCompatImageView {

    public CircularImageView(Context context) {
        this(context, null);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private final Path clipPath = new Path();

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        // Half the shorter side: a 200 by 150 view gets a radius of 75 around (100, 75).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        // Saved and restored around the draw so the clip does not reach whatever is drawn after
        // the image.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
