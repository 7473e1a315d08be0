/*
 * Draws the image as usual, then paints a horizontal three-colour gradient strip, ending
 * transparent, over the image's left edge to form the spine.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * A book cover drawn as a 3D book: the image with a shaded spine down its left edge.
 */
public class TDCoverImageView extends AppCompatImageView {

    public TDCoverImageView(Context context) {
        this(context, null);
    }

    public TDCoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private final Paint spinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The strip is 8% of the width, for example 24 px on a 300 px cover; a width of zero draws
        // nothing.
        float spine = getWidth() * 0.08f;
        if (spine <= 0) {
            return;
        }
        // The shader is rebuilt on every draw because it depends on the current width; null
        // positions spread the three colours evenly.
        spinePaint.setShader(new LinearGradient(0, 0, spine, 0,
                new int[]{0x66000000, 0x22FFFFFF, 0x00000000}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, spine, getHeight(), spinePaint);
    }
}
