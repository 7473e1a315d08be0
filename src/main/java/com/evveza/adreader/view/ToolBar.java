/*
 * Differs from AppCompatTextView only by centring its content both ways in the constructor, after
 * the attributes are applied, so this overrides any gravity set in XML.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One button of the reader's bottom menu bar (catalog, night, options): its icon over its label.
 */
public class ToolBar extends AppCompatTextView {

    public ToolBar(Context context) {
        this(context, null);
    }

    public ToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
}
