/*
 * Scales and recolours a pager tab title as the pager moves. While swiping, onEnter and onLeave
 * get a 0..1 fraction: the colour is blended channel by channel between the inherited normal and
 * selected colours, and the scale is interpolated between minScale and 1. onSelected and
 * onDeselected snap the scale to its end values once a page settles.
 */
package com.evveza.adreader.view.pagertitle;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A tab title whose colour and size follow the pager: the entered title blends to the selected
 * colour and grows to full size, the left one blends back to the normal colour and shrinks to
 * {@code minScale}.
 */
public class TabTitleView extends SimplePagerTitleView {

    /**
     * The scale of a title that is not selected, kept for the interpolations below.
     */
    private final float minScale;

    public TabTitleView(Context context, float minScale) {
        super(context);
        this.minScale = minScale;
        // Titles start at the small scale until the pager selects one.
        setScaleX(minScale);
        setScaleY(minScale);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScaleX(1f);
        setScaleY(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScaleX(minScale);
        setScaleY(minScale);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(blend(mSelectedColor, mNormalColor, leavePercent));
        // Goes from 1 at leavePercent 0 to minScale at 1; with minScale 0.8 and leavePercent 0.25
        // it gives 1 + (-0.2 × 0.25) = 0.95.
        float scale = 1f + (minScale - 1f) * leavePercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(blend(mNormalColor, mSelectedColor, enterPercent));
        // The mirror of onLeave; with minScale 0.8 and enterPercent 0.5 the scale is 0.8 + 0.2 ×
        // 0.5 = 0.9.
        float scale = minScale + (1f - minScale) * enterPercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    /** The colour a fraction of the way from {@code from} to {@code to}, channel by channel. */
    static int blend(int from, int to, float fraction) {
        // Alpha uses the unsigned shift so it stays in 0..255; the other channels are masked after
        // the signed shift. Blending 0xFF000000 to 0xFFFFFFFF at 0.5 gives alpha 255 and each
        // colour channel (int)(255 × 0.5) = 127, so 0xFF7F7F7F.
        int a = blendChannel(from >>> 24, to >>> 24, fraction);
        int r = blendChannel((from >> 16) & 0xff, (to >> 16) & 0xff, fraction);
        int g = blendChannel((from >> 8) & 0xff, (to >> 8) & 0xff, fraction);
        int b = blendChannel(from & 0xff, to & 0xff, fraction);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int blendChannel(int from, int to, float fraction) {
        // The cast truncates toward zero, so fractional results round down for rising channels and
        // up for falling ones.
        return (int) (from + (to - from) * fraction);
    }
}
