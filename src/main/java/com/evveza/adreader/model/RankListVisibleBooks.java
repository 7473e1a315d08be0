/*
 * Tracks which books of a rank list have been reported as shown, for the list's source. Callers
 * keep the last first-visible position and count in the two fields, which are -1 until set.
 * checkBook reports a book that is not in bookSet and addBook records it, so the same book is
 * reported again unless addBook follows.
 */
package com.evveza.adreader.model;

import com.evveza.adreader.service.db.EventTracker;

import java.util.HashSet;
import java.util.Set;

/**
 * The books on screen in a rank list. A book that scrolls into view and was not visible before is
 * reported once as shown.
 */
public class RankListVisibleBooks {
    private final String source;
    private int firstVisibleItem = -1;
    private int visibleItemCount = -1;
    private final Set<Integer> bookSet = new HashSet<>();

    public RankListVisibleBooks(String source) {
        this.source = source;
    }

    public int getFirstVisibleItem() {
        return firstVisibleItem;
    }

    public void setFirstVisibleItem(int firstVisibleItem) {
        this.firstVisibleItem = firstVisibleItem;
    }

    public int getVisibleItemCount() {
        return visibleItemCount;
    }

    public void setVisibleItemCount(int visibleItemCount) {
        this.visibleItemCount = visibleItemCount;
    }

    /**
     * Reports the show event with this list's source but does not add the book to the set.
     */
    public void checkBook(int bookId) {
        if (!bookSet.contains(bookId)) {
            EventTracker.getInstance().reportEvent("33-8-1", "show",
                    EventTracker.getInstance().buildEventParams(bookId, source, ""));
        }
    }

    public void addBook(int bookId) {
        bookSet.add(bookId);
    }

    public void clearBookSet() {
        bookSet.clear();
    }
}
