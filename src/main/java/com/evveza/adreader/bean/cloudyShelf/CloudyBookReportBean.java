/*
 * Snapshots a shelf item's book id, chapter index, display offset and source at construction. It
 * also stamps the current time as formatted by Util.Time.millis2String. There are no setters, so a
 * later change on the shelf needs a new bean.
 */
package com.evveza.adreader.bean.cloudyShelf;

import com.evveza.adreader.model.BookShelfItem;
import com.evveza.common.util.Util;

/**
 * A pending cloud-shelf progress report for one book, kept until the server accepts it.
 */
public class CloudyBookReportBean {
    private int bookId;
    private int chapterIndex;
    private int displayOffset;
    private String updateTime;
    private String source;

    public int getBookId() {
        return bookId;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public int getDisplayOffset() {
        return displayOffset;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getSource() {
        return source;
    }

    /**
     * item must not be null, since its getters are called straight away.
     */
    public CloudyBookReportBean(BookShelfItem item) {
        this.bookId = item.getBookId();
        this.chapterIndex = item.getChapterIndex();
        this.displayOffset = item.getDisplayOffset();
        this.updateTime = Util.Time.millis2String(System.currentTimeMillis());
        this.source = item.getSource();
    }
}
