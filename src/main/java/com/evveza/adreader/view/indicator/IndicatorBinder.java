/*
 * Forwards a ViewPager's three page-change events to a MagicIndicator unchanged, so the tabs'
 * scroll offset and selection track the pager.
 */
package com.evveza.adreader.view.indicator;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Joins a tab indicator to a view pager, so that the indicator follows the pager's scrolling and
 * selection.
 */
public class IndicatorBinder {

    public static void bind(final MagicIndicator indicator, ViewPager viewPager) {
        // Adds a listener and never removes it, so calling bind twice on one pager delivers every
        // event twice. The indicator is not told the current page here, only the events that
        // follow.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
    }
}
