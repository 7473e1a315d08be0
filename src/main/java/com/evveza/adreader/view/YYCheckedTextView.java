/*
 * A checkable text view that has only the code and layout-inflation constructors and adds no
 * behavior to AppCompatCheckedTextView.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatCheckedTextView;

/**
 * The app's checkable text view (a filter choice), usable from layouts.
 */
public class YYCheckedTextView extends AppCompatCheckedTextView {

    public YYCheckedTextView(Context context) {
        this(context, null);
    }

    public YYCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
