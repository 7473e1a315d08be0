/*
 * Room entity of the reading history. bookId is the primary key, so the table holds one row per
 * book and the position fields describe only that book's latest stop.
 */
package com.evveza.data.database.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the reading history: the book, where reading stopped and when. lastReadTime holds
 * the time in milliseconds as text.
 */
@Entity
public class BookReadHistoryItem {
    @PrimaryKey
    public int bookId;
    public String bookName;
    public String bookCover;
    public int chapterCount;
    public int chapterIndex;
    public int displayOffset;
    public String lastReadTime;
    public String source;
    public String author;
    public String copyrightName;
    public String tips;
    public int readCount;
    /**
     * The column default matches the field initializer, so a row written without this column gets
     * the same 1 as a new object.
     */
    @ColumnInfo(defaultValue = "1")
    public int pushState = 1;
}
