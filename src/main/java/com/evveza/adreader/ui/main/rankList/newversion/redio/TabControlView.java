/*
 * A horizontal RadioGroup for the rank page's classify options; both constructors force horizontal
 * orientation after the superclass has read any XML attributes.
 */
package com.evveza.adreader.ui.main.rankList.newversion.redio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * The rank page's row of classify options (radio buttons, one checked at a time), laid out in
 * fragment_book_rank_item.
 */
public class TabControlView extends RadioGroup {

    public TabControlView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    /**
     * Called when the view is inflated from a layout; setOrientation runs after super, so an
     * orientation attribute in the XML is overridden.
     */
    public TabControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
