/*
 * Room entity that holds a removed book id; as the primary key, each id appears once.
 */
package com.evveza.data.database.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The id of a book removed from the bookshelf.
 */
@Entity
public class BookShelfDeleteItem {
    @PrimaryKey
    public int bookId;
}
