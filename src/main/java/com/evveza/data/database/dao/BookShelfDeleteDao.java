/*
 * Declares a Room DAO for BookShelfDeleteItem rows. Room builds the implementation from the
 * annotations, and getAll returns rows by descending bookId.
 */
package com.evveza.data.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.evveza.data.database.model.BookShelfDeleteItem;

import java.util.List;

@Dao
public interface BookShelfDeleteDao {

    @Query("SELECT * FROM BookShelfDeleteItem order by bookId desc")
    List<BookShelfDeleteItem> getAll();

    @Insert
    void insert(BookShelfDeleteItem... items);

    @Delete
    void delete(BookShelfDeleteItem... items);

    @Insert(onConflict = 1)
    void update(BookShelfDeleteItem... items);

    /**
     * Returns only the bookId column, in no set order because the query has no ORDER BY.
     */
    @Query("SELECT bookId FROM BookShelfDeleteItem")
    Integer[] getIds();
}
