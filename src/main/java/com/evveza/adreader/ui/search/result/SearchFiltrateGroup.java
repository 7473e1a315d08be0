/*
 * Frame view that inflates the filter panel's layout into itself when built, so a layout only has
 * to place this view.
 */
package com.evveza.adreader.ui.search.result;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.ui.binding.FiltrateViewGroupBinding;

/**
 * The search result's filter panel (search_filtrate_view_group): the group of filter choices above
 * its "reset" and "sure" buttons.
 */
public class SearchFiltrateGroup extends FrameLayout {

    public SearchFiltrateGroup(Context context) {
        this(context, null);
    }

    public SearchFiltrateGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this with attach set to true makes the inflated panel this frame's child; the
        // one-argument constructor reaches here too.
        FiltrateViewGroupBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
