/*
 * Counts today's recommendation popups and keeps the books and activity configs they showed as
 * comma-separated id strings. addBook and addActive both grow their own string through append.
 */
package com.evveza.adreader.bean.shelf;

/** Today's recommendation popups: how many were shown, and the books and activities they showed. */
public class RecommendRecord {
    public String simpleData;
    public int count;
    public String exposeBookIds;
    public String exposeActivityCfgIds;

    /** Adds a shown book to the comma-separated exposeBookIds. */
    public void addBook(int bookId) {
        exposeBookIds = append(exposeBookIds, bookId);
    }

    /** Adds a shown activity config to the comma-separated exposeActivityCfgIds. */
    public void addActive(int cfgId) {
        exposeActivityCfgIds = append(exposeActivityCfgIds, cfgId);
    }

    /**
     * A null or empty list starts with the bare id; otherwise ",id" is added. For example, null
     * then 7 then 9 gives "7,9". Duplicates are kept.
     */
    private static String append(String ids, int id) {
        if (ids == null || ids.isEmpty()) {
            return String.valueOf(id);
        }
        return ids + "," + id;
    }
}
