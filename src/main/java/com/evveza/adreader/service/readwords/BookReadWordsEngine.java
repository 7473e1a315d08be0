/*
 * Reads and writes one JSON value per book in DefaultKV through the shared Gson instance. save
 * takes the key's book id from the object itself, so after save, getReadWords for that id returns
 * its word count. Each save replaces the whole stored object for that book.
 */
package com.evveza.adreader.service.readwords;

import android.content.Context;

import com.evveza.adreader.model.BookReadWords;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.util.Util;

/**
 * Keeps, per book, the number of words read: the reader reads it when a book opens and saves it
 * with the reading position. Stored as the BookReadWords JSON under "book_read_words_&lt;bookId&gt;".
 */
public class BookReadWordsEngine {
    private final DefaultKV kv;

    public BookReadWordsEngine(Context context) {
        // Keeps the application context, so the engine does not hold on to the screen that created
        // it.
        kv = DefaultKV.getInstance(context.getApplicationContext());
    }

    private static String key(int bookId) {
        return "book_read_words_" + bookId;
    }

    /**
     * The words read in the book, 0 when none were saved.
     */
    public int getReadWords(int bookId) {
        // When nothing was saved, the default value parses to null and 0 is returned.
        BookReadWords words = Util.Gson.fromJson(kv.getValue(key(bookId), ""), BookReadWords.class);
        return words != null ? words.getWords() : 0;
    }

    public void save(BookReadWords words) {
        // A null object is ignored and nothing is written.
        if (words == null) {
            return;
        }
        kv.putValue(key(words.getBookId()), Util.Gson.toJson(words));
    }
}
