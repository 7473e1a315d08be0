/*
 * Runs when deletion is confirmed in the shelf delete dialog. It reports a click event, removes
 * every selected book and its local record, and posts a deleteBook event per book. It then leaves
 * edit mode and reloads the shelf.
 */
package com.evveza.adreader.ui.main.bookshelf;

import android.view.View;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.model.LocalBookItem;
import com.evveza.adreader.service.db.BookDatabase;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.service.event.BookEvent;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.view.dlg.BookShelfDeleteDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import app.core.Logger;

class DeleteBooksListener implements BookShelfDeleteDialog.DeleteConfirmCallback {

    final BookShelfFragment fragment;

    DeleteBooksListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        Map<String, String> map = new HashMap<>();
        EventTracker.getInstance().reportEvent("20-15-2",
                "click", map);

        // Keys of the fragment's selection map are book ids; each one is removed with the second
        // argument true, and local books also lose their LocalBookItem row.
        for (Map.Entry<Integer, BookShelfItem> entry : fragment.selectedBooks.entrySet()) {
            int bookId = entry.getKey();
            BookShelfManager.getInstance().removeBook(bookId, true);
            if (BookShelfUtils.isLocalBook(bookId)) {
                BookDatabase.getInstance().delete(LocalBookItem.class.getSimpleName(), "bookId=?", new String[]{String.valueOf(bookId)});
            }

            // 通知某本书被删除
            try {
                // The post is wrapped per book, so one failed post is logged and the loop goes on
                // with the next book.
                EventBus.getDefault().post(
                        new BookEvent("deleteBook", 0, bookId));
            } catch (Exception e) {
                Logger.errorWithThrowable("", "", e);
            }
        }

        // The view is refreshed and listeners are notified only after every selected book is gone;
        // then the edit menu and its bottom padding are removed before the reload.
        fragment.updateShelfViewOnUi();
        BookShelfManager.getInstance().notifyShelfChanged();
        fragment.editMenuView.setVisibility(View.GONE);
        fragment.setListBottomPadding(false);
        EvveZaApplication.isEditMenuShow = false;
        fragment.showNormalViews();
        fragment.scheduleRefresh();
        fragment.loadShelfBooks();
    }

}
