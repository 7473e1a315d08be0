/*
 * Static helpers with no instances, answering from ChapterStore alone whether a book's chapter can
 * be read without fetching it.
 */
package com.evveza.adreader.service.db;

import android.content.Context;

import com.evveza.adreader.bean.chapter.ChapterInfo;

import java.util.List;

/**
 * Shelf-side questions about a book's saved files (ChapterStore).
 */
public final class ShelfDbUtils {

    private ShelfDbUtils() {
    }

    /**
     * Whether the chapter at chapterIndex of the book's saved catalog has its text saved, so the
     * book opens there without a network.
     */
    public static boolean hasCachedChapter(Context context, int bookId, int chapterIndex) {
        List<ChapterInfo> list = ChapterStore.getChapterList(context, bookId);
        // A missing catalog, or an index outside it (e.g. 5 in a 5-chapter list), answers false
        // before any lookup by chapter id.
        if (list == null || chapterIndex < 0 || chapterIndex >= list.size()) {
            return false;
        }
        return ChapterStore.hasChapter(context, bookId, list.get(chapterIndex).getChapterID());
    }
}
