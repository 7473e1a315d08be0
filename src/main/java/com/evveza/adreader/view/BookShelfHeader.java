/*
 * Plain FrameLayout subclass with only the two constructors, so the bookshelf layout can use its
 * own type for the header's top; it adds no behaviour.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The top of the bookshelf's header row, over which the sign-in button, the coins and the tip of
 * the header sit.
 */
public class BookShelfHeader extends FrameLayout {

    public BookShelfHeader(Context context) {
        this(context, null);
    }

    public BookShelfHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
