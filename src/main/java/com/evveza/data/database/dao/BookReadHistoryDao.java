/*
 * Room DAO over the BookReadHistoryItem table: reads sorted newest-first by lastReadTime,
 * replace-on-conflict inserts, and updates or deletes by entity or by bookId.
 */
package com.evveza.data.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.evveza.data.database.model.BookReadHistoryItem;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface BookReadHistoryDao {
    @Query("SELECT * FROM BookReadHistoryItem order by lastReadTime desc")
    List<BookReadHistoryItem> getAll();

    @Query("SELECT * FROM BookReadHistoryItem WHERE bookId = :id")
    BookReadHistoryItem findByBookId(int id);

    /**
     * Also used by the one-time history import, where re-imported books overwrite existing rows.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(BookReadHistoryItem... bookReadHistories);

    @Query("SELECT * FROM BookReadHistoryItem order by lastReadTime desc limit :size")
    List<BookReadHistoryItem> getRecent(int size);

    @Delete
    void delete(BookReadHistoryItem... bookReadHistoires);

    @Update
    void update(BookReadHistoryItem... bookReadHistoires);

    /**
     * With chapter 5, this returns the most recently read book whose readCount is 6 or more, or
     * null when none qualifies.
     */
    @Query("SELECT * FROM BookReadHistoryItem where readCount > :chapter order by lastReadTime desc limit 1")
    BookReadHistoryItem getFirstAboveReadCount(int chapter);

    @Query("DELETE FROM BookReadHistoryItem WHERE bookId=:id")
    void deleteByBookId(int id);

    /**
     * Room expands the list into the IN clause, one bound parameter per id.
     */
    @Query("DELETE FROM BookReadHistoryItem WHERE bookId in (:ids)")
    void deleteByBookIds(ArrayList<Integer> ids);

    @Query("UPDATE BookReadHistoryItem SET pushState=:pushState WHERE bookId =:bookId")
    void updatePushState(int bookId, int pushState);
}
