/*
 * A LinearLayout for indicator dots; its constructor forces horizontal orientation and adds
 * nothing else.
 */
package com.evveza.adreader.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row of dots under a banner pager that marks the page shown.
 */
public class BannerIndicator extends LinearLayout {

    public BannerIndicator(Context context) {
        this(context, null);
    }

    public BannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super has read the attributes, so any orientation given in the layout XML is
        // overridden.
        setOrientation(HORIZONTAL);
    }
}
