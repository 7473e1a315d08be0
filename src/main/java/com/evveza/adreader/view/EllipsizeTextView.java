/*
 * Text view that sets end ellipsizing on every instance; the line limit itself comes from its
 * attributes or callers.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that ends its text with an ellipsis where it runs past the lines it shows.
 */
public class EllipsizeTextView extends AppCompatTextView {

    public EllipsizeTextView(Context context) {
        this(context, null);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    {
        // An instance initializer runs once per object, after the super constructor, whichever
        // constructor is used.
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
