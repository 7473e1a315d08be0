/*
 * Sizes an image view from its width alone: the parent's measure sets the width, then the height
 * becomes that width times RATIO, whatever the height spec says.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that keeps a book cover's ratio: its height is its width times {@link #RATIO}.
 */
public class RatioImageView extends AppCompatImageView {

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Height over width of a book cover (3:4). */
    public static final float RATIO = 4f / 3f;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // For example, a width of 300 px gives round(300 × 4/3) = 400 px of height.
        setMeasuredDimension(width, Math.round(width * RATIO));
    }
}
