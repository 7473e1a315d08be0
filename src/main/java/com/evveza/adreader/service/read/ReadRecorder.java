/*
 * Only writes; nothing here reads the entry back. The value is the chapter id and page number
 * joined by a colon, so chapter 12, page 3 of book 7 stores "12:3" under "read_position_7".
 */
package com.evveza.adreader.service.read;

import com.evveza.adreader.util.JsonUtil;


/**
 * Keeps a book's last read position (chapter and page) in the app store, one entry per book.
 */
public class ReadRecorder {

    private static final String KEY_PREFIX = "read_position_";

    private final int bookId;

    public ReadRecorder(int bookId) {
        this.bookId = bookId;
    }

    public void record(int chapterId, int pageNo) {
        JsonUtil.putString(KEY_PREFIX + bookId, chapterId + ":" + pageNo);
    }
}
