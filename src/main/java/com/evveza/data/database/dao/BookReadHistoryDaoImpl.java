/*
 * Implements BookReadHistoryDao on a Room database: writes run statements on BookReadHistoryItem
 * rows, and reads turn each cursor row into a BookReadHistoryItem. The constructor builds five
 * reusable statements tied to the single RoomDatabase that every method uses. Each write checks it
 * is not inside a suspending transaction, begins a transaction, runs, marks success and ends the
 * transaction in finally, so an exception rolls the work back. Each read acquires a
 * RoomSQLiteQuery, binds its arguments, looks up column indexes by name, and closes the cursor and
 * releases the query in finally.
 */
package com.evveza.data.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evveza.data.database.model.BookReadHistoryItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookReadHistoryDaoImpl implements BookReadHistoryDao {
  // The database that every adapter and statement below is compiled against and that every
  // transaction here runs on.
  private final RoomDatabase __db;

  // Built once and reused by insertOrReplace. Its bind order must match the column list in its
  // INSERT text.
  private final EntityInsertionAdapter<BookReadHistoryItem> __insertionAdapterOfBookReadHistoryItem;

  // Keyed on bookId only, so the other fields of an item passed to delete do not affect which row
  // is removed.
  private final EntityDeletionOrUpdateAdapter<BookReadHistoryItem> __deletionAdapterOfBookReadHistoryItem;

  // Has fourteen placeholders. The first thirteen set columns and the last is the WHERE key.
  private final EntityDeletionOrUpdateAdapter<BookReadHistoryItem> __updateAdapterOfBookReadHistoryItem;

  // Cached for deleteByBookId. Every acquire() must be paired with a release() so the cached
  // statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByBookId;

  // Cached for updatePushState under the same acquire/release pairing as the delete statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePushState;

  public BookReadHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookReadHistoryItem = new EntityInsertionAdapter<BookReadHistoryItem>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a conflicting row be replaced instead of failing, so inserting a bookId
        // that already exists overwrites the whole row.
        return "INSERT OR REPLACE INTO `BookReadHistoryItem` (`bookId`,`bookName`,`bookCover`,`chapterCount`,`chapterIndex`,`displayOffset`,`lastReadTime`,`source`,`author`,`copyrightName`,`tips`,`readCount`,`pushState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookReadHistoryItem value) {
        // Slot numbers follow the column order of the INSERT text, so bookId goes in slot 1 and
        // pushState in slot 13.
        stmt.bindLong(1, value.bookId);
        // Nullable string fields go through bindNull, so a null field is stored as SQL NULL and
        // read back as null.
        if (value.bookName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.bookName);
        }
        if (value.bookCover == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.bookCover);
        }
        // The numeric fields are bound without a null check.
        stmt.bindLong(4, value.chapterCount);
        stmt.bindLong(5, value.chapterIndex);
        stmt.bindLong(6, value.displayOffset);
        if (value.lastReadTime == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.lastReadTime);
        }
        if (value.source == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.source);
        }
        if (value.author == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.author);
        }
        if (value.copyrightName == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.copyrightName);
        }
        if (value.tips == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.tips);
        }
        // Slots 12 and 13 must stay the last two columns of the INSERT list. Adding a column means
        // extending both the SQL text and this binding.
        stmt.bindLong(12, value.readCount);
        stmt.bindLong(13, value.pushState);
      }
    };
    this.__deletionAdapterOfBookReadHistoryItem = new EntityDeletionOrUpdateAdapter<BookReadHistoryItem>(__db) {
      @Override
      public String createQuery() {
        // A bookId that matches no row deletes nothing and raises no error.
        return "DELETE FROM `BookReadHistoryItem` WHERE `bookId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookReadHistoryItem value) {
        stmt.bindLong(1, value.bookId);
      }
    };
    this.__updateAdapterOfBookReadHistoryItem = new EntityDeletionOrUpdateAdapter<BookReadHistoryItem>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT stops the statement on a constraint violation. Because SET and WHERE both take
        // the item's own bookId, this update cannot move a row to a new bookId.
        return "UPDATE OR ABORT `BookReadHistoryItem` SET `bookId` = ?,`bookName` = ?,`bookCover` = ?,`chapterCount` = ?,`chapterIndex` = ?,`displayOffset` = ?,`lastReadTime` = ?,`source` = ?,`author` = ?,`copyrightName` = ?,`tips` = ?,`readCount` = ?,`pushState` = ? WHERE `bookId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookReadHistoryItem value) {
        stmt.bindLong(1, value.bookId);
        if (value.bookName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.bookName);
        }
        if (value.bookCover == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.bookCover);
        }
        stmt.bindLong(4, value.chapterCount);
        stmt.bindLong(5, value.chapterIndex);
        stmt.bindLong(6, value.displayOffset);
        if (value.lastReadTime == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.lastReadTime);
        }
        if (value.source == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.source);
        }
        if (value.author == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.author);
        }
        if (value.copyrightName == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.copyrightName);
        }
        if (value.tips == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.tips);
        }
        stmt.bindLong(12, value.readCount);
        stmt.bindLong(13, value.pushState);
        // The WHERE slot repeats slot 1. For an item with bookId 7, both slots hold 7, so only row
        // 7 is rewritten.
        stmt.bindLong(14, value.bookId);
      }
    };
    this.__preparedStmtOfDeleteByBookId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Used by deleteByBookId, which binds the only placeholder.
        final String _query = "DELETE FROM BookReadHistoryItem WHERE bookId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePushState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The pushState placeholder comes first and bookId second, and updatePushState binds them
        // in that order.
        final String _query = "UPDATE BookReadHistoryItem SET pushState=? WHERE bookId =?";
        return _query;
      }
    };
  }

  // The list is empty because every column maps to a string or integer with no converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertOrReplace(BookReadHistoryItem... items) {
    // Room raises an error here if a blocking DAO call is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items are inserted in one transaction. If any insert throws, endTransaction runs
      // without success being set and none of the rows are kept. An empty array commits an empty
      // transaction.
      __insertionAdapterOfBookReadHistoryItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(BookReadHistoryItem... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each item by its bookId within the single transaction. The count of affected rows
      // is discarded.
      __deletionAdapterOfBookReadHistoryItem.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByBookId(int bookId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released only after endTransaction in
    // finally, so it goes back to the cache even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByBookId.acquire();
    _stmt.bindLong(1, bookId);
    __db.beginTransaction();
    try {
      // The count of affected rows is ignored. A missing bookId leaves the table unchanged.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByBookId.release(_stmt);
    }
  }

  @Override
  public void deleteByBookIds(ArrayList<Integer> bookIds) {
    __db.assertNotSuspendingTransaction();
    // The IN list is built on each call because the number of placeholders depends on the list
    // size. Three ids give "bookId in (?,?,?)".
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM BookReadHistoryItem WHERE bookId in (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call rather than cached, since the SQL text changes with the list
    // size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Placeholders are filled in list order starting at 1, matching the order that
    // appendPlaceholders wrote them.
    for (Integer _item : bookIds) {
      // A null element is bound as NULL, and "bookId in (NULL)" is never true in SQL, so it
      // deletes no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item.intValue());
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(BookReadHistoryItem... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each item rewrites the row with its own bookId. Items with no matching row change nothing
      // and raise no error.
      __updateAdapterOfBookReadHistoryItem.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePushState(int bookId, int pushState) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePushState.acquire();
    int _argIndex = 1;
    // updatePushState(7, 1) binds 1 to slot 1 and 7 to slot 2, which runs "SET pushState=1 WHERE
    // bookId=7".
    _stmt.bindLong(_argIndex, pushState);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, bookId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePushState.release(_stmt);
    }
  }

  @Override
  public List<BookReadHistoryItem> getAll() {
    // lastReadTime is bound as a string, so the order is by text. Newest-first order holds only if
    // the stored strings sort lexically in time order. SQLite puts NULL values last in a
    // descending sort.
    final String _sql = "SELECT * FROM BookReadHistoryItem order by lastReadTime desc";
    // Declares zero arguments. The pooled query object is returned in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means no copy of the cursor is made, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name once before the loop. A missing column throws here, before
      // any row is read.
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
      final int _cursorIndexOfBookCover = CursorUtil.getColumnIndexOrThrow(_cursor, "bookCover");
      final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterCount");
      final int _cursorIndexOfChapterIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterIndex");
      final int _cursorIndexOfDisplayOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOffset");
      final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadTime");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfCopyrightName = CursorUtil.getColumnIndexOrThrow(_cursor, "copyrightName");
      final int _cursorIndexOfTips = CursorUtil.getColumnIndexOrThrow(_cursor, "tips");
      final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "readCount");
      final int _cursorIndexOfPushState = CursorUtil.getColumnIndexOrThrow(_cursor, "pushState");
      // Sized to the row count so the list does not grow while it is filled.
      final List<BookReadHistoryItem> _result = new ArrayList<BookReadHistoryItem>(_cursor.getCount());
      // The cursor starts before the first row. An empty table gives an empty list, not null.
      while (_cursor.moveToNext()) {
        final BookReadHistoryItem _item;
        _item = new BookReadHistoryItem();
        _item.bookId = _cursor.getInt(_cursorIndexOfBookId);
        // The isNull checks keep SQL NULL as a Java null, the reverse of what bind does on writes.
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _item.bookName = null;
        } else {
          _item.bookName = _cursor.getString(_cursorIndexOfBookName);
        }
        if (_cursor.isNull(_cursorIndexOfBookCover)) {
          _item.bookCover = null;
        } else {
          _item.bookCover = _cursor.getString(_cursorIndexOfBookCover);
        }
        _item.chapterCount = _cursor.getInt(_cursorIndexOfChapterCount);
        _item.chapterIndex = _cursor.getInt(_cursorIndexOfChapterIndex);
        _item.displayOffset = _cursor.getInt(_cursorIndexOfDisplayOffset);
        if (_cursor.isNull(_cursorIndexOfLastReadTime)) {
          _item.lastReadTime = null;
        } else {
          _item.lastReadTime = _cursor.getString(_cursorIndexOfLastReadTime);
        }
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _item.source = null;
        } else {
          _item.source = _cursor.getString(_cursorIndexOfSource);
        }
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _item.author = null;
        } else {
          _item.author = _cursor.getString(_cursorIndexOfAuthor);
        }
        if (_cursor.isNull(_cursorIndexOfCopyrightName)) {
          _item.copyrightName = null;
        } else {
          _item.copyrightName = _cursor.getString(_cursorIndexOfCopyrightName);
        }
        if (_cursor.isNull(_cursorIndexOfTips)) {
          _item.tips = null;
        } else {
          _item.tips = _cursor.getString(_cursorIndexOfTips);
        }
        _item.readCount = _cursor.getInt(_cursorIndexOfReadCount);
        _item.pushState = _cursor.getInt(_cursorIndexOfPushState);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both happen even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BookReadHistoryItem getFirstAboveReadCount(int count) {
    // The comparison is strict. With count 2, only rows with readCount 3 or more qualify, and
    // among them the one with the greatest lastReadTime text is returned.
    final String _sql = "SELECT * FROM BookReadHistoryItem where readCount > ? order by lastReadTime desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is the threshold compared against readCount.
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
      final int _cursorIndexOfBookCover = CursorUtil.getColumnIndexOrThrow(_cursor, "bookCover");
      final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterCount");
      final int _cursorIndexOfChapterIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterIndex");
      final int _cursorIndexOfDisplayOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOffset");
      final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadTime");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfCopyrightName = CursorUtil.getColumnIndexOrThrow(_cursor, "copyrightName");
      final int _cursorIndexOfTips = CursorUtil.getColumnIndexOrThrow(_cursor, "tips");
      final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "readCount");
      final int _cursorIndexOfPushState = CursorUtil.getColumnIndexOrThrow(_cursor, "pushState");
      final BookReadHistoryItem _result;
      // Only the first row is read. The LIMIT 1 guarantees at most one row.
      if(_cursor.moveToFirst()) {
        _result = new BookReadHistoryItem();
        _result.bookId = _cursor.getInt(_cursorIndexOfBookId);
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _result.bookName = null;
        } else {
          _result.bookName = _cursor.getString(_cursorIndexOfBookName);
        }
        if (_cursor.isNull(_cursorIndexOfBookCover)) {
          _result.bookCover = null;
        } else {
          _result.bookCover = _cursor.getString(_cursorIndexOfBookCover);
        }
        _result.chapterCount = _cursor.getInt(_cursorIndexOfChapterCount);
        _result.chapterIndex = _cursor.getInt(_cursorIndexOfChapterIndex);
        _result.displayOffset = _cursor.getInt(_cursorIndexOfDisplayOffset);
        if (_cursor.isNull(_cursorIndexOfLastReadTime)) {
          _result.lastReadTime = null;
        } else {
          _result.lastReadTime = _cursor.getString(_cursorIndexOfLastReadTime);
        }
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _result.source = null;
        } else {
          _result.source = _cursor.getString(_cursorIndexOfSource);
        }
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _result.author = null;
        } else {
          _result.author = _cursor.getString(_cursorIndexOfAuthor);
        }
        if (_cursor.isNull(_cursorIndexOfCopyrightName)) {
          _result.copyrightName = null;
        } else {
          _result.copyrightName = _cursor.getString(_cursorIndexOfCopyrightName);
        }
        if (_cursor.isNull(_cursorIndexOfTips)) {
          _result.tips = null;
        } else {
          _result.tips = _cursor.getString(_cursorIndexOfTips);
        }
        _result.readCount = _cursor.getInt(_cursorIndexOfReadCount);
        _result.pushState = _cursor.getInt(_cursorIndexOfPushState);
      } else {
        // Null means no row passed the threshold, so callers must check before using the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BookReadHistoryItem findByBookId(int bookId) {
    // Matches on bookId by equality, and the lookup below reads only the first matching row.
    final String _sql = "SELECT * FROM BookReadHistoryItem WHERE bookId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the requested bookId into the single placeholder.
    _statement.bindLong(_argIndex, bookId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
      final int _cursorIndexOfBookCover = CursorUtil.getColumnIndexOrThrow(_cursor, "bookCover");
      final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterCount");
      final int _cursorIndexOfChapterIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterIndex");
      final int _cursorIndexOfDisplayOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOffset");
      final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadTime");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfCopyrightName = CursorUtil.getColumnIndexOrThrow(_cursor, "copyrightName");
      final int _cursorIndexOfTips = CursorUtil.getColumnIndexOrThrow(_cursor, "tips");
      final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "readCount");
      final int _cursorIndexOfPushState = CursorUtil.getColumnIndexOrThrow(_cursor, "pushState");
      final BookReadHistoryItem _result;
      // If no row has this bookId, moveToFirst fails and the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new BookReadHistoryItem();
        _result.bookId = _cursor.getInt(_cursorIndexOfBookId);
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _result.bookName = null;
        } else {
          _result.bookName = _cursor.getString(_cursorIndexOfBookName);
        }
        if (_cursor.isNull(_cursorIndexOfBookCover)) {
          _result.bookCover = null;
        } else {
          _result.bookCover = _cursor.getString(_cursorIndexOfBookCover);
        }
        _result.chapterCount = _cursor.getInt(_cursorIndexOfChapterCount);
        _result.chapterIndex = _cursor.getInt(_cursorIndexOfChapterIndex);
        _result.displayOffset = _cursor.getInt(_cursorIndexOfDisplayOffset);
        if (_cursor.isNull(_cursorIndexOfLastReadTime)) {
          _result.lastReadTime = null;
        } else {
          _result.lastReadTime = _cursor.getString(_cursorIndexOfLastReadTime);
        }
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _result.source = null;
        } else {
          _result.source = _cursor.getString(_cursorIndexOfSource);
        }
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _result.author = null;
        } else {
          _result.author = _cursor.getString(_cursorIndexOfAuthor);
        }
        if (_cursor.isNull(_cursorIndexOfCopyrightName)) {
          _result.copyrightName = null;
        } else {
          _result.copyrightName = _cursor.getString(_cursorIndexOfCopyrightName);
        }
        if (_cursor.isNull(_cursorIndexOfTips)) {
          _result.tips = null;
        } else {
          _result.tips = _cursor.getString(_cursorIndexOfTips);
        }
        _result.readCount = _cursor.getInt(_cursorIndexOfReadCount);
        _result.pushState = _cursor.getInt(_cursorIndexOfPushState);
      } else {
        // A missing bookId gives null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BookReadHistoryItem> getRecent(int limit) {
    // The limit is bound as an argument. getRecent(5) gives the five rows with the greatest
    // lastReadTime text, a limit of 0 gives an empty list, and SQLite treats a negative limit as
    // no limit.
    final String _sql = "SELECT * FROM BookReadHistoryItem order by lastReadTime desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the limit into the only placeholder, which sits after the ORDER BY.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
      final int _cursorIndexOfBookCover = CursorUtil.getColumnIndexOrThrow(_cursor, "bookCover");
      final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterCount");
      final int _cursorIndexOfChapterIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterIndex");
      final int _cursorIndexOfDisplayOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOffset");
      final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadTime");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfCopyrightName = CursorUtil.getColumnIndexOrThrow(_cursor, "copyrightName");
      final int _cursorIndexOfTips = CursorUtil.getColumnIndexOrThrow(_cursor, "tips");
      final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "readCount");
      final int _cursorIndexOfPushState = CursorUtil.getColumnIndexOrThrow(_cursor, "pushState");
      // Sized to the rows that survived the limit.
      final List<BookReadHistoryItem> _result = new ArrayList<BookReadHistoryItem>(_cursor.getCount());
      // Mapping is the same as in getAll, so changing the columns means editing every read method
      // here.
      while (_cursor.moveToNext()) {
        final BookReadHistoryItem _item;
        _item = new BookReadHistoryItem();
        _item.bookId = _cursor.getInt(_cursorIndexOfBookId);
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _item.bookName = null;
        } else {
          _item.bookName = _cursor.getString(_cursorIndexOfBookName);
        }
        if (_cursor.isNull(_cursorIndexOfBookCover)) {
          _item.bookCover = null;
        } else {
          _item.bookCover = _cursor.getString(_cursorIndexOfBookCover);
        }
        _item.chapterCount = _cursor.getInt(_cursorIndexOfChapterCount);
        _item.chapterIndex = _cursor.getInt(_cursorIndexOfChapterIndex);
        _item.displayOffset = _cursor.getInt(_cursorIndexOfDisplayOffset);
        if (_cursor.isNull(_cursorIndexOfLastReadTime)) {
          _item.lastReadTime = null;
        } else {
          _item.lastReadTime = _cursor.getString(_cursorIndexOfLastReadTime);
        }
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _item.source = null;
        } else {
          _item.source = _cursor.getString(_cursorIndexOfSource);
        }
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _item.author = null;
        } else {
          _item.author = _cursor.getString(_cursorIndexOfAuthor);
        }
        if (_cursor.isNull(_cursorIndexOfCopyrightName)) {
          _item.copyrightName = null;
        } else {
          _item.copyrightName = _cursor.getString(_cursorIndexOfCopyrightName);
        }
        if (_cursor.isNull(_cursorIndexOfTips)) {
          _item.tips = null;
        } else {
          _item.tips = _cursor.getString(_cursorIndexOfTips);
        }
        _item.readCount = _cursor.getInt(_cursorIndexOfReadCount);
        _item.pushState = _cursor.getInt(_cursorIndexOfPushState);
        _result.add(_item);
      }
      // The list is never null. With no rows it is empty.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
