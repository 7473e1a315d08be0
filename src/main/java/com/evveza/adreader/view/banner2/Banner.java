/*
 * A FrameLayout with only the code and layout-inflation constructors, adding no behavior of its
 * own.
 */
package com.evveza.adreader.view.banner2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The big banner of the book store's feed: the group that holds the banner's pages.
 */
public class Banner extends FrameLayout {

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
