/*
 * Text helpers for the book rows. progress turns the item's chapter index into a last-read line,
 * and hasUpdate decides the update mark from the read flag.
 */
package com.evveza.adreader.viewHolder.bookShelf;

import android.content.Context;

import com.evveza.adreader.R;
import com.evveza.adreader.model.BookShelfItem;

/**
 * The texts of a shelf book row: how far it has been read, and whether it has news unread.
 */
final class ShelfBookText {
    private ShelfBookText() {
    }

    /** "Last read: chapter N", N being the chapter index less the book id, as the store shows it. */
    static String progress(Context context, BookShelfItem item) {
        // Example: a chapter index of 1005 with a book id of 1000 gives 5, so the string resource
        // is filled with "5".
        int chapter = item.getChapterIndex() - item.getBookId();
        // Zero or a negative value shows the author instead, or an empty string when the author is
        // null.
        if (chapter <= 0) {
            return item.getAuthor() == null ? "" : item.getAuthor();
        }
        return context.getString(R.string.top_read_to_chapter, String.valueOf(chapter));
    }

    /** A book not opened since it came to the shelf or was updated (its read flag is not 1). */
    static boolean hasUpdate(BookShelfItem item) {
        return item.isRead() != 1;
    }
}
