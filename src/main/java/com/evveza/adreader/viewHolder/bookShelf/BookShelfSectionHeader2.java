/*
 * Binds a shelf section's header row. Each render stores the section and shows the right-hand
 * "more" link only when the section has a jump URL. A tap on that link opens the URL with a shelf
 * trace. The protected constructor accepts a ready binding so that a subclass can share this
 * wiring and extend onRender.
 */
package com.evveza.adreader.viewHolder.bookShelf;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import app.ui.binding.BookShelfSectionHeaderBinding;

/**
 * The head of a recommended section on the shelf without a picture of its own
 * (module_view_holder_book_shelf_section_header2): its "more" link opens the section's page.
 */
public class BookShelfSectionHeader2 extends BaseViewHolder {

    protected final BookShelfSectionHeaderBinding binding;
    /**
     * Set by onRender and read by the click handler; it stays null until the first render.
     */
    protected BookShelfRenderObject section;

    public BookShelfSectionHeader2(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        this(BookShelfSectionHeaderBinding.inflate(inflater, parent, false), activity);
    }

    protected BookShelfSectionHeader2(BookShelfSectionHeaderBinding binding, Activity activity) {
        super(binding.getRoot(), activity);
        this.binding = binding;
        // The listener is attached once, here. It reads section at tap time, so it always acts on
        // the most recently rendered section.
        binding.headerDefaultRightMore.setOnClickListener(this::onMoreClick);
    }

    @Override
    protected void onRender(Object obj, boolean editMode, boolean selected) {
        // The cast assumes the adapter only hands this holder BookShelfRenderObject instances; any
        // other type throws ClassCastException.
        section = (BookShelfRenderObject) obj;
        boolean hasJump = !TextUtils.isEmpty(section.sectionJumpUrl);
        binding.headerDefaultRightMore.setVisibility(hasJump ? View.VISIBLE : View.GONE);
        binding.headerDefaultRightMore.setText(section.sectionJumpTitle);
    }

    private void onMoreClick(View v) {
        // A tap that arrives before any render, or on a section with an empty jump URL, opens
        // nothing.
        if (section == null || TextUtils.isEmpty(section.sectionJumpUrl)) {
            return;
        }
        // The trace is built from the shared shelf trace id, the "section" tag and the section id
        // as text.
        String trace = EventTracker.getInstance().buildTrace(ShelfBookReport.SHELF_TRACE, "section",
                String.valueOf(section.sectionId));
        JsonUtil.jumpToUrl(activity, section.sectionJumpUrl, section.sectionTitle, trace);
    }
}
