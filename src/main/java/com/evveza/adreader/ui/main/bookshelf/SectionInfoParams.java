/*
 * Form fields for the section-info request: the book id from getFirstAboveReadCount(9), or 0 if it
 * returns null, and the shelf manager's string of shelf book ids.
 */
package com.evveza.adreader.ui.main.bookshelf;

import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;

import java.util.HashMap;

class SectionInfoParams extends HashMap<String, String> {

    final SectionInfoTask task;

    SectionInfoParams(SectionInfoTask task) {
        this.task = task;
        BookReadHistoryItem item = AppDatabase.getInstance().getReadHistoryDao().getFirstAboveReadCount(9);
        int readerBookId = item != null ? item.bookId : 0;
        put("readerBookId", readerBookId + "");
        put("shelfBookIds", BookShelfManager.getInstance().getShelfBookIdString());
    }
}
