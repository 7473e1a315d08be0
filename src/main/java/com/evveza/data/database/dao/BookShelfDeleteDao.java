package com.evveza.data.database.dao;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.i_2;
import androidx.room.u_2;
import androidx.room.x1_2;

import com.evveza.data.database.model.BookShelfDeleteItem;

import java.util.List;

@Dao
public interface BookShelfDeleteDao {

    @Query("SELECT * FROM BookShelfDeleteItem order by bookId desc")
    List<BookShelfDeleteItem> getAll();

    @i_2
    void insert(BookShelfDeleteItem... items);

    @x1_2
    void delete(BookShelfDeleteItem... items);

    @u_2(onConflict = 1)
    void update(BookShelfDeleteItem... items);

    /**
     * No ORDER BY clause is given, so callers must not rely on the order of the returned ids.
     */
    @Query("SELECT bookId FROM BookShelfDeleteItem")
    Integer[] getIds();
}
