/*
 * Static helpers shared by the grid and list book rows. trace builds a book's trace string,
 * reportShow sends the show event with the book id, and expose reports a book only when it was
 * absent from the previous pass's map.
 */
package com.evveza.adreader.viewHolder.bookShelf;

import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.db.EventTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * The reports of a shelf book row (event 60-3-2, as the shelf reports a book click), its trace and
 * its exposure key.
 */
final class ShelfBookReport {
    static final String EVENT_BOOK = "60-3-2";
    /**
     * The section header and section jump rows also use this as the first part of their traces.
     */
    static final String SHELF_TRACE = "20";

    private ShelfBookReport() {
    }

    static String trace(BookShelfItem item) {
        return EventTracker.getInstance().buildTrace(SHELF_TRACE, EVENT_BOOK, String.valueOf(item.getBookId()));
    }

    static void reportShow(BookShelfItem item) {
        // The extra map repeats the book id under "bookid" besides the id passed to
        // buildEventParams.
        HashMap<String, String> extra = new HashMap<>();
        extra.put("bookid", String.valueOf(item.getBookId()));
        EventTracker tracker = EventTracker.getInstance();
        tracker.reportEvent(EVENT_BOOK, "show", tracker.buildEventParams(item.getBookId(), SHELF_TRACE, extra));
    }

    /**
     * Puts the book in the map of what is on screen now; reports it shown when it was not on
     * screen at the last pass.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static void expose(BookShelfItem item, Map oldMap, Map newMap) {
        if (item == null || item.isAd() || item.isAddMore()) {
            return;
        }
        // The key depends only on the book id, so the same book in two rows shares one entry.
        String key = "book_" + item.getBookId();
        newMap.put(key, Boolean.TRUE);
        // Example: if book 42 was in oldMap it is only marked in newMap, while book 43, absent
        // before, is marked and reported once.
        if (!oldMap.containsKey(key)) {
            reportShow(item);
        }
    }
}
