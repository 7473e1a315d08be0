/*
 * ScrollView subclass that only passes both constructors on to ScrollView and adds no behaviour of
 * its own, so layouts can name it.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The app's scroll view, usable from layouts.
 */
public class ObservableScrollView extends ScrollView {

    public ObservableScrollView(Context context) {
        this(context, null);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
