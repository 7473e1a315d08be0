/*
 * Provides static builders only, so the store and rank strips share one look. Titles are 15sp when
 * normal and 18sp when selected, coloured color_666666 when normal and color_222222 when selected.
 * The indicator is a fixed-width line whose sizes are given in dp and converted to pixels with the
 * screen density. Callers attach these views to a magicindicator navigator; the factory keeps no
 * state.
 */
package com.evveza.adreader.vest;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.evveza.adreader.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/** Makes the tab titles and the tab indicator in the app's look, for the store and rank strips. */
public final class VestFactory {

    private VestFactory() {
    }

    public static CustomerPagerTitleView createTitleView(Context context) {
        CustomerPagerTitleView titleView = new CustomerPagerTitleView(context, 15, 18);
        titleView.setNormalColor(ContextCompat.getColor(context, R.color.color_666666));
        titleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_222222));
        // Sets the normal colour now, so the title starts unselected before any selection
        // callback.
        titleView.setTextColor(titleView.getNormalColor());
        return titleView;
    }

    public static CustomerPagerTitleView createTitleView(Context context, String title) {
        CustomerPagerTitleView titleView = createTitleView(context);
        titleView.setText(title);
        return titleView;
    }

    /** A short rounded line in the theme colour under the selected title. */
    public static IPagerIndicator createIndicator(Context context) {
        // Density converts dp to pixels: at density 3, the line is 48px wide and 9px high with a
        // 4.5px radius.
        float density = context.getResources().getDisplayMetrics().density;
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY keeps the line at the set width, whatever the title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(16 * density);
        indicator.setLineHeight(3 * density);
        indicator.setRoundRadius(1.5f * density);
        // The start edge speeds up and the end edge slows down, so the line stretches and then
        // shrinks as it slides between tabs.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(ContextCompat.getColor(context, R.color.color_theme));
        return indicator;
    }
}
