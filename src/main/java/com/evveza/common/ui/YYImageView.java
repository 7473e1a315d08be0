/*
 * AppCompatImageView subclass with no behaviour of its own; its three constructors mirror the
 * superclass, and layout inflation calls the one that takes an AttributeSet.
 */
package com.evveza.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The app's image view, usable from layouts.
 */
public class YYImageView extends AppCompatImageView {

    public YYImageView(@NonNull Context context) {
        super(context);
    }

    public YYImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YYImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
