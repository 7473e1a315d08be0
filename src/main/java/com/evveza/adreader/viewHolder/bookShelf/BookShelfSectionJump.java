/*
 * The row that ends a shelf section. Rendering only stores the section object. A tap builds a
 * shelf trace and then opens exactly one URL: the shelf-bottom jump from the cached app basic info
 * when it is usable, otherwise the book store tab.
 */
package com.evveza.adreader.viewHolder.bookShelf;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import app.ui.binding.BookShelfAddMoreBinding;

/**
 * The row closing a shelf section whose books are all shown: a tap leads on to find more books,
 * where the app's basic info points the shelf's bottom, else to the book store tab.
 */
public class BookShelfSectionJump extends BaseViewHolder {

    private final BookShelfAddMoreBinding binding;
    /**
     * Last rendered section; it is read only to put its rankId into the trace.
     */
    private BookShelfRenderObject renderObject;

    public BookShelfSectionJump(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        this(BookShelfAddMoreBinding.inflate(inflater, parent, false), activity);
    }

    private BookShelfSectionJump(BookShelfAddMoreBinding binding, Activity activity) {
        super(binding.getRoot(), activity);
        this.binding = binding;
        // The whole row is the tap target, not a child view.
        itemView.setOnClickListener(this::onClick);
    }

    @Override
    protected void onRender(Object obj, boolean editMode, boolean selected) {
        renderObject = (BookShelfRenderObject) obj;
    }

    private void onClick(View v) {
        // The trace carries the section's rankId, or 0 when the row is tapped before any render.
        String trace = EventTracker.getInstance().buildTrace(ShelfBookReport.SHELF_TRACE, "section_jump",
                String.valueOf(renderObject == null ? 0 : renderObject.rankId));
        AppBasicInfo info = CacheManager.getInstance().getAppBasicInfo();
        // Each link in this chain may be absent. A null info, a null shelfBottomJump or an empty
        // jumpUrl all fall through to the store tab.
        if (info != null && info.shelfBottomJump != null && !TextUtils.isEmpty(info.shelfBottomJump.jumpUrl)) {
            JsonUtil.openUrl(activity, info.shelfBottomJump.jumpUrl, "", trace);
            // Returning here makes the two opens mutually exclusive, so each tap opens one URL.
            return;
        }
        // Both branches pass an empty title and the same trace.
        JsonUtil.openUrl(activity, "evveza://tab/bookStore", "", trace);
    }
}
