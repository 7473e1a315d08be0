/*
 * Reading report payload on UserBase: the book, chapter and word count plus device ids, all
 * private and set only through setters, so nothing in this class reads them back.
 */
package com.evveza.adreader.bean.bi;

import com.evveza.adreader.bean.bi.base.UserBase;

public class Read extends UserBase {
    /**
     * bookId is an int here, unlike the string bookId of the login and activation payloads.
     */
    private int bookId;
    private String bookName;
    private int chapterId;
    /**
     * lastChapter and hasReported start false on a new instance until set.
     */
    private boolean lastChapter;
    /**
     * words is an int count; 0 when never set.
     */
    private int words;
    private boolean hasReported;
    private String src;
    private String umId;
    private String umUtdId;
    private String tdDeviceId;
    private String ua;
    private String insId;
    /**
     * readType is an int code, 0 by default.
     */
    private int readType;

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setLastChapter(boolean lastChapter) {
        this.lastChapter = lastChapter;
    }

    public void setWords(int words) {
        this.words = words;
    }

    public void setHasReported(boolean hasReported) {
        this.hasReported = hasReported;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setUmId(String umId) {
        this.umId = umId;
    }

    public void setUmUtdId(String umUtdId) {
        this.umUtdId = umUtdId;
    }

    public void setTdDeviceId(String tdDeviceId) {
        this.tdDeviceId = tdDeviceId;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public void setInsId(String insId) {
        this.insId = insId;
    }

    public void setReadType(int readType) {
        this.readType = readType;
    }
}
