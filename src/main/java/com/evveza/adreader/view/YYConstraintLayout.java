/*
 * A ConstraintLayout with only the code and layout-inflation constructors; it adds no behavior and
 * acts exactly like its parent class.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The app's constraint layout, usable from layouts.
 */
public class YYConstraintLayout extends ConstraintLayout {

    public YYConstraintLayout(Context context) {
        this(context, null);
    }

    public YYConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
