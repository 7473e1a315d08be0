/*
 * Room DAO for BookShelfItem rows keyed by bookId, offering lookup, plain and replacing inserts,
 * update, and delete by bookId.
 */
package com.evveza.data.database.dao;

import androidx.room.Dao;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Update;

import com.evveza.data.database.model.BookShelfItem;

import java.util.List;

@Dao
public interface BookShelfDao {
    @Query("SELECT * FROM BookShelfItem")
    List<BookShelfItem> getAll();

    @Query("SELECT * FROM BookShelfItem WHERE bookId = :id")
    BookShelfItem findByBookId(int id);


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(BookShelfItem... bookShelfItems);

    /**
     * Uses Room's default ABORT strategy, so an existing bookId makes the call fail, unlike
     * insertOrReplace.
     */
    @Insert
    void insert(BookShelfItem... bookShelfItems);

    @Update
    void update(BookShelfItem... bookShelfItems);

    @Query("DELETE FROM BookShelfItem WHERE bookId=:id")
    void deleteByBookId(int id);
}
