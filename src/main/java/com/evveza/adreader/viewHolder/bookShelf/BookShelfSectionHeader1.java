/*
 * Renders a shelf section header the same way as its parent, then loads the section's own picture
 * into the header background view. It passes a newly inflated binding to the parent's protected
 * constructor, so it reuses the parent's fields and its "more" click handling.
 */
package com.evveza.adreader.viewHolder.bookShelf;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.BookShelfSectionHeaderBinding;
import imageload.ImageLoader;

/**
 * The head of a recommended section that has its own picture (sectionHeaderUrl), shown over the
 * header's background; otherwise as {@link BookShelfSectionHeader2}.
 */
public class BookShelfSectionHeader1 extends BookShelfSectionHeader2 {

    public BookShelfSectionHeader1(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(BookShelfSectionHeaderBinding.inflate(inflater, parent, false), activity);
    }

    @Override
    protected void onRender(Object obj, boolean editMode, boolean selected) {
        // The parent must run first because it assigns section, and the next line reads
        // section.sectionHeaderUrl.
        super.onRender(obj, editMode, selected);
        ImageLoader.loadUrl(binding.headerDefaultBg, section.sectionHeaderUrl);
    }
}
