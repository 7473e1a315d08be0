// Stand-in for hjq ShapeView (com.hjq.shape, not served here): builds the background of a shape
// view from a solid colour or a two-colour gradient and a gradient angle.
package com.hjq.shape.builder;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ShapeDrawableBuilder {

    private final View mView;
    private int mSolidColor;
    private int[] mSolidGradientColors;
    private int mSolidGradientAngle;

    public ShapeDrawableBuilder(View view) {
        mView = view;
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        mSolidColor = color;
        mSolidGradientColors = null;
        return this;
    }

    public ShapeDrawableBuilder setSolidGradientColors(int startColor, int endColor) {
        mSolidGradientColors = new int[]{startColor, endColor};
        return this;
    }

    /** The gradient's angle in degrees, a multiple of 45: 0 runs left to right, 90 bottom to top. */
    public ShapeDrawableBuilder setSolidGradientOrientation(int angle) {
        mSolidGradientAngle = angle;
        return this;
    }

    public GradientDrawable buildBackgroundDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        if (mSolidGradientColors != null) {
            drawable.setOrientation(toOrientation(mSolidGradientAngle));
            drawable.setColors(mSolidGradientColors);
        } else {
            drawable.setColor(mSolidColor);
        }
        return drawable;
    }

    /** Sets the built drawable as the view's background. */
    public void intoBackground() {
        mView.setBackground(buildBackgroundDrawable());
    }

    private static GradientDrawable.Orientation toOrientation(int angle) {
        switch (((angle % 360) + 360) % 360) {
            case 45:
                return GradientDrawable.Orientation.BL_TR;
            case 90:
                return GradientDrawable.Orientation.BOTTOM_TOP;
            case 135:
                return GradientDrawable.Orientation.BR_TL;
            case 180:
                return GradientDrawable.Orientation.RIGHT_LEFT;
            case 225:
                return GradientDrawable.Orientation.TR_BL;
            case 270:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            case 315:
                return GradientDrawable.Orientation.TL_BR;
            default:
                return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }
}
