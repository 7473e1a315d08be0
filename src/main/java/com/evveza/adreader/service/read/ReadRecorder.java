package com.evveza.adreader.service.read;

import com.evveza.common.database.DefaultKV;

/**
 * Keeps a book's last read position (chapter and page) in the default store, one entry per book.
 */
public class ReadRecorder {

    private static final String KEY_PREFIX = "read_position_";

    private final int bookId;

    public ReadRecorder(int bookId) {
        this.bookId = bookId;
    }

    public void record(int chapterId, int pageNo) {
        DefaultKV.putString(KEY_PREFIX + bookId, chapterId + ":" + pageNo);
    }
}
