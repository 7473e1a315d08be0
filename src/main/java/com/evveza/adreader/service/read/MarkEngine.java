/*
 * Holds one book's marks in memory. reload loads them, and save writes the whole list back after
 * every add or delete, both under a key built from the book id. The list methods and the mutators
 * are synchronized on the engine, but the order flag is not. Adding is guarded by the same page
 * test that hasMark and deleteMark use, so all three agree on which page a mark belongs to.
 */
package com.evveza.adreader.service.read;

import android.content.Context;

import com.evveza.adreader.model.BookMarkItem;
import com.evveza.adreader.util.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * A book's bookmarks, kept in the app store as one JSON list per book. A mark stands at the offset
 * of its page's first line; a page holds a mark when that offset falls inside the page. The
 * display list is ordered by chapter and offset, ascending or descending as the user switched.
 */
public class MarkEngine {

    /**
     * Joined with the book id; book 42, for example, is stored under "book_marks_42".
     */
    private static final String KEY_PREFIX = "book_marks_";

    /**
     * Not final: reload can switch the engine to another book, and later saves then write under
     * that book's key.
     */
    private int bookId;
    private final List<BookMarkItem> markList = new ArrayList<>();
    /**
     * Starts ascending and is never stored, so every new engine begins in ascending order.
     */
    private boolean positiveOrder = true;

    public MarkEngine(Context context, int bookId) {
        reload(context, bookId);
    }

    public synchronized void reload(Context context, int bookId) {
        this.bookId = bookId;
        // Cleared before reading, so a missing or empty entry leaves no marks rather than those of
        // the previous book.
        markList.clear();
        String json = JsonUtil.getString(KEY_PREFIX + bookId, "");
        if (json == null || json.isEmpty()) {
            return;
        }
        // A malformed entry or a missing required key ends parsing. Marks read before the bad one
        // are kept and the rest are dropped.
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // chapterIndex, createTime and displayOffset are required. chapterName and
                // markName are read with optString, so they may be absent.
                markList.add(new BookMarkItem(o.getInt("chapterIndex"), o.optString("chapterName"),
                        new Date(o.getLong("createTime")), o.getInt("displayOffset"), o.optString("markName")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public synchronized List<BookMarkItem> getMarkList() {
        // Returns the live list, not a copy. Callers that change it alter what the next save
        // writes, and the lock no longer covers their iteration once this returns.
        return markList;
    }

    public synchronized List<BookMarkItem> getDisplayMarkList() {
        // Sorts a copy, so the stored list keeps its insertion order.
        List<BookMarkItem> list = new ArrayList<>(markList);
        // Compares chapter first, then offset; for example (1, 500) sorts before (2, 0). The
        // descending order reverses both keys.
        Comparator<BookMarkItem> byPosition = (a, b) -> a.getChapterIndex() != b.getChapterIndex()
                ? Integer.compare(a.getChapterIndex(), b.getChapterIndex())
                : Integer.compare(a.getDisplayOffset(), b.getDisplayOffset());
        Collections.sort(list, positiveOrder ? byPosition : Collections.reverseOrder(byPosition));
        return list;
    }

    public boolean isPositiveOrder() {
        return positiveOrder;
    }

    /**
     * Affects only later getDisplayMarkList calls. Unlike the list methods, it is not
     * synchronized.
     */
    public void switchOrder() {
        positiveOrder = !positiveOrder;
    }

    /** The page [startOffset, endOffset) of the chapter holds a mark. */
    public synchronized boolean hasMark(int chapterIndex, int startOffset, int endOffset) {
        for (BookMarkItem item : markList) {
            if (item.getChapterIndex() == chapterIndex && inPage(item.getDisplayOffset(), startOffset, endOffset)) {
                return true;
            }
        }
        return false;
    }

    public synchronized void addMark(Context context, String chapterName, String markName, int chapterIndex,
                                     int progress, int startOffset, int endOffset, int displayOffset) {
        // At most one mark per page: adding on a page that already holds one is ignored and
        // nothing is saved.
        if (hasMark(chapterIndex, startOffset, endOffset)) {
            return;
        }
        // The current time becomes createTime. startOffset and endOffset serve only the page test
        // above; displayOffset is what gets stored.
        markList.add(new BookMarkItem(chapterIndex, chapterName, new Date(), displayOffset, markName));
        save();
    }

    /** Removes the marks standing on the page [startOffset, endOffset) of the chapter. */
    public synchronized void deleteMark(Context context, int chapterIndex, int startOffset, int endOffset) {
        // Walks backwards so that removing index i does not shift items not yet visited.
        for (int i = markList.size() - 1; i >= 0; i--) {
            BookMarkItem item = markList.get(i);
            if (item.getChapterIndex() == chapterIndex && inPage(item.getDisplayOffset(), startOffset, endOffset)) {
                markList.remove(i);
            }
        }
        // Saves even when nothing was removed.
        save();
    }

    public synchronized void deleteMark(Context context, BookMarkItem mark) {
        // Removes the first item that is equal to mark; save runs whether or not one was found.
        markList.remove(mark);
        save();
    }

    public synchronized void clearMarks(Context context) {
        markList.clear();
        // Deletes the stored entry instead of writing an empty list.
        JsonUtil.remove(KEY_PREFIX + bookId);
    }

    private static boolean inPage(int offset, int startOffset, int endOffset) {
        // The start is inclusive and the end exclusive: page [100, 200) holds 100 and 199 but not
        // 200. When startOffset equals endOffset, only that exact offset matches.
        return offset == startOffset || (offset > startOffset && offset < endOffset);
    }

    /**
     * Called only from synchronized methods, so it always runs under the engine's lock.
     */
    private void save() {
        JSONArray array = new JSONArray();
        try {
            for (BookMarkItem item : markList) {
                JSONObject o = new JSONObject();
                o.put("chapterIndex", item.getChapterIndex());
                o.put("chapterName", item.getChapterName());
                // A null date is stored as 0, so that reload's getLong still finds a value.
                o.put("createTime", item.getCreateTime() != null ? item.getCreateTime().getTime() : 0L);
                o.put("displayOffset", item.getDisplayOffset());
                o.put("markName", item.getMarkName());
                array.put(o);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonUtil.putString(KEY_PREFIX + bookId, array.toString());
    }
}
