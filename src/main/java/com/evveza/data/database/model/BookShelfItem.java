/*
 * Room entity with only the book id as its primary key, so each book appears once.
 */
package com.evveza.data.database.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A book on the shelf, by id (the row type of BookShelfDao).
 */
@Entity
public class BookShelfItem {
    @PrimaryKey
    public int bookId;
}
