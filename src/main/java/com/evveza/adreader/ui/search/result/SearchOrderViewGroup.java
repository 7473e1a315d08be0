/*
 * Frame view that inflates the sort-order row's layout into itself when built, so a layout only
 * has to place this view.
 */
package com.evveza.adreader.ui.search.result;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.ui.binding.SearchOrderViewGroupBinding;

/**
 * The search result's order choice (search_order_view_group): a row of the orders to sort by.
 */
public class SearchOrderViewGroup extends FrameLayout {

    public SearchOrderViewGroup(Context context) {
        this(context, null);
    }

    public SearchOrderViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this makes the inflated row this frame's child; the one-argument
        // constructor reaches here too.
        SearchOrderViewGroupBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
