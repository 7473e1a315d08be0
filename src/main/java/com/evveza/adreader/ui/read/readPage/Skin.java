/*
 * Draws a skin swatch as a filled circle in the colour passed to setSkin, with a ring when
 * setChecked(true) or a thin grey edge around an unselected white swatch; both setters call
 * invalidate so onDraw repaints.
 */
package com.evveza.adreader.ui.read.readPage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One reading skin in the menu: a round swatch of the skin's page colour, ringed when it is the
 * skin in use.
 */
public class Skin extends View {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int skinId;
    private boolean selected;

    public Skin(Context context) {
        this(context, null);
    }

    public Skin(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        // The ring is 3 dp wide, scaled to pixels by the density, and onDraw also insets the
        // circle by this width.
        ringPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        ringPaint.setColor(0xFFFD454A);
    }

    public void setSkin(int skinId, int color) {
        this.skinId = skinId;
        fillPaint.setColor(color);
        invalidate();
    }

    public int getSkinId() {
        return skinId;
    }

    public void setChecked(boolean checked) {
        selected = checked;
        invalidate();
    }

    public boolean isChecked() {
        return selected;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke is centred on the circle's edge, so insetting by its width keeps the ring
        // inside the view: a 48 by 40 px view at density 2 gives r = 20 - 6 = 14.
        float r = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        if (r <= 0) {
            return;
        }
        canvas.drawCircle(cx, cy, r, fillPaint);
        if (selected) {
            canvas.drawCircle(cx, cy, r, ringPaint);
        } else if (fillPaint.getColor() == Color.WHITE) {
            // The copy keeps the ring's stroke style and anti-aliasing; its width of 1 is in
            // pixels, not scaled by density.
            Paint edge = new Paint(ringPaint);
            edge.setColor(0xFFDBDBDB);
            edge.setStrokeWidth(1);
            canvas.drawCircle(cx, cy, r, edge);
        }
    }
}
