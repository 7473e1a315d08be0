/*
 * A ViewPager with only the code and layout-inflation constructors; paging behavior is entirely
 * ViewPager's own.
 */
package com.evveza.adreader.view.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of a banner row in the book store and the classify pages: one picture per page.
 */
public class BannerPager extends ViewPager {

    public BannerPager(Context context) {
        this(context, null);
    }

    public BannerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
