/*
 * Click listener whose default onClick(View) looks up the clicked view's trace and forwards to
 * onClick(View, String), so implementers write only the two-argument method.
 */
package com.evveza.adreader.view;

import android.view.View;

/**
 * A click listener that also hears the trace of the clicked view: the report trace of a
 * {@link YYBiTextView} or {@link YYImageView}, else "".
 */
public interface EditMenuClickListener extends View.OnClickListener {

    void onClick(View view, String trace);

    @Override
    default void onClick(View view) {
        // Any other view type is passed the empty string.
        String trace = "";
        if (view instanceof YYBiTextView) {
            trace = ((YYBiTextView) view).getBiTrace();
        } else if (view instanceof YYImageView) {
            trace = ((YYImageView) view).getBiTrace();
        }
        onClick(view, trace);
    }
}
