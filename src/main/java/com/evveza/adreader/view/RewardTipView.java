/*
 * Adds nothing to AppCompatTextView beyond the two constructors, so its text and style come
 * entirely from the layout or from the code that uses it.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The line over a reward video that tells what watching it to the end earns.
 */
public class RewardTipView extends AppCompatTextView {

    public RewardTipView(Context context) {
        this(context, null);
    }

    public RewardTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
