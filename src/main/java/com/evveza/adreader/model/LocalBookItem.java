/*
 * Plain bean of a locally imported book, with a getter and setter for each field. No value is
 * checked, so an unset one reads as null or 0.
 */
package com.evveza.adreader.model;

/**
 * A book imported from a local .txt file: its shelf id, title, the file it came from, the file's
 * time and when it was imported. Stored in BookDatabase's LocalBookItem table.
 */
public class LocalBookItem {
    private int bookId;
    private String bookName;
    private String path;
    private long createTime;
    private long importTime;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getImportTime() {
        return importTime;
    }

    public void setImportTime(long importTime) {
        this.importTime = importTime;
    }
}
