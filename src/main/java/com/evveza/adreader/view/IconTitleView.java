/*
 * Pager tab title for the MagicIndicator common navigator that shows an image instead of text. It
 * loads the normal or the focus URL through ImageLoader as the navigator selects and deselects the
 * tab.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import imageload.ImageLoader;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A tab title drawn as a picture: the channel's name image while not selected and its focus
 * image while selected.
 */
public class IconTitleView extends AppCompatImageView implements IPagerTitleView {

    private final String url;
    private final String focusUrl;

    public IconTitleView(Context context, String url, String focusUrl) {
        super(context);
        this.url = url;
        this.focusUrl = focusUrl;
        setScaleType(ImageView.ScaleType.FIT_CENTER);
        setAdjustViewBounds(true);
        // 10 dp of horizontal padding in pixels and no vertical padding; the picture is scaled to
        // fit inside.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        ImageLoader.loadUrl(this, url);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        ImageLoader.loadUrl(this, focusUrl);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        ImageLoader.loadUrl(this, url);
    }

    /**
     * Left empty: the picture does not change while a swipe is in progress, only in onSelected and
     * onDeselected.
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
