/*
 * Extends SimplePagerTitleView, which switches between the normal and selected colours; the
 * overrides below also change the size and weight. Sizes are in sp, so they follow the user's font
 * scale; VestFactory uses 15 and 18.
 */
package com.evveza.adreader.vest;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * The app's text tab title (made by {@link VestFactory}): the selected title is bold and larger
 * in the selected colour, the others plain in the normal colour.
 */
public class CustomerPagerTitleView extends SimplePagerTitleView {

    private final float normalSize;
    private final float selectedSize;

    public CustomerPagerTitleView(Context context, float normalSize, float selectedSize) {
        super(context);
        this.normalSize = normalSize;
        this.selectedSize = selectedSize;
        // Starts at the normal size so a tab looks unselected before any selection callback.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, normalSize);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // The base class changes the colour first; the size and bold face are added after it.
        super.onSelected(index, totalCount);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedSize);
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        // Goes back to the normal size and a plain face so only one tab looks selected.
        super.onDeselected(index, totalCount);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, normalSize);
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }
}
