/*
 * Inflates the ReadChapterEndBannerBinding layout into itself on construction and adds no
 * behaviour of its own. The one-argument constructor delegates to the two-argument one, so views
 * built in code and views inflated from XML get the same children.
 */
package com.evveza.adreader.ui.read.readPage.recommend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.ui.binding.ReadChapterEndBannerBinding;

/**
 * The chapter-end banner (read_chapter_end_banner_view): holds the banner of read_chapter_end_banner,
 * its image under a mask with a title and a description.
 */
public class ChapterEndBannerView extends FrameLayout {

    public ChapterEndBannerView(Context context) {
        this(context, null);
    }

    public ChapterEndBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ReadChapterEndBannerBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
