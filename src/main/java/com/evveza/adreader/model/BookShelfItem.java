/*
 * Holds one shelf book with its metadata, its reading and listening positions, and display flags,
 * as a Serializable bean of getters and setters. isNetType and isLocal derive the source from
 * bookType: 1 is a server book, 2 a local one, and any other value is neither. Unset fields stay
 * null, 0 or false, so a caller building an item must set bookType itself for the two checks to
 * work.
 */
package com.evveza.adreader.model;

import java.io.Serializable;

/**
 * A book on the shelf with the reading position. Stored as JSON (shortcut_last_book, shelf).
 */
public class BookShelfItem implements Serializable {
    private int bookId;
    private String bookName;
    private String bookCover;
    private String author;
    private String copyrightName;
    private String source;
    private String tips;
    private int bookType;
    private int feeState;
    private int chapterCount;
    /**
     * Chapter being read; displayOffset, dataOffset and offsetType locate the position inside it.
     */
    private int chapterIndex;
    private String chapterName;
    private int displayOffset;
    private int dataOffset;
    private int offsetType;
    /**
     * Listening position, kept apart from the reading position so the two can differ.
     */
    private int listenChapterIndex;
    private int listenOffset;
    private int readCount;
    private long readTimer;
    private int read;
    private boolean finished;
    private boolean payBook;
    private boolean ad;
    private boolean addMore;

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookCover() {
        return bookCover;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCopyrightName() {
        return copyrightName;
    }

    public void setCopyrightName(String copyrightName) {
        this.copyrightName = copyrightName;
    }

    public String getSource() {
        return source;
    }

    public String getTips() {
        return tips;
    }

    public int getBookType() {
        return bookType;
    }

    public int getFeeState() {
        return feeState;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getDisplayOffset() {
        return displayOffset;
    }

    public void setDisplayOffset(int displayOffset) {
        this.displayOffset = displayOffset;
    }

    public void setDataOffset(int dataOffset) {
        this.dataOffset = dataOffset;
    }

    public int getOffsetType() {
        return offsetType;
    }

    public void setOffsetType(int offsetType) {
        this.offsetType = offsetType;
    }

    public int getListenChapterIndex() {
        return listenChapterIndex;
    }

    public int getListenOffset() {
        return listenOffset;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public long getReadTimer() {
        return readTimer;
    }

    /**
     * Returns the int read state, not a boolean, so callers compare it with a number.
     */
    public int isRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isPayBook() {
        return payBook;
    }

    public boolean isAd() {
        return ad;
    }

    public boolean isAddMore() {
        return addMore;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setBookCover(String bookCover) {
        this.bookCover = bookCover;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setFeeState(int feeState) {
        this.feeState = feeState;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setReadTimer(long readTimer) {
        this.readTimer = readTimer;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public void setAddMore(boolean addMore) {
        this.addMore = addMore;
    }

    /** A book of the server (book type 1). */
    public boolean isNetType() {
        return bookType == 1;
    }

    /** A book imported from a local file (book type 2). */
    public boolean isLocal() {
        return bookType == 2;
    }
}
