/*
 * Form fields for the section-books request: the task's section id and book id string, plus the
 * book id returned by getFirstAboveReadCount(9), or 0 when it returns null.
 */
package com.evveza.adreader.ui.main.bookshelf;

import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;

import java.util.HashMap;

class SectionBooksParams extends HashMap<String, String> {

    final SectionBooksTask task;

    SectionBooksParams(SectionBooksTask task) {
        this.task = task;
        BookReadHistoryItem item = AppDatabase.getInstance().getReadHistoryDao().getFirstAboveReadCount(9);
        int readerBookId = item != null ? item.bookId : 0;
        put("sectionId", task.sectionId + "");
        put("bookIds", task.bookIds);
        put("readerBookId", readerBookId + "");
    }
}
