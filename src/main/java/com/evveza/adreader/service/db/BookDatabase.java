/*
 * Opens one SQLite file through SQLiteOpenHelper and maps rows to plain objects by reflection. A
 * class's simple name is its table and its non-static fields are the columns: query builds one
 * object per row, and insert turns an object's fields into ContentValues. The data methods are
 * synchronized on the single shared instance, so calls from different threads run one at a time.
 * updateBook does not touch SQLite at all and goes to BookShelfManager instead.
 */
package com.evveza.adreader.service.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.common.util.Util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * The app's book tables in SQLite ("book.db"). A table is named after its row class
 * (LocalBookItem) and has one column per field of that class; rows are read into and written from
 * objects of the class.
 */
public class BookDatabase extends SQLiteOpenHelper {
    private static final String DB_NAME = "book.db";
    private static final int DB_VERSION = 1;

    private static volatile BookDatabase instance;

    private BookDatabase(Context context) {
        // The application context is kept, so the long-lived helper does not hold the context that
        // was passed in.
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
    }

    public static BookDatabase getInstance() {
        return getInstance(Util.getApp());
    }

    public static BookDatabase getInstance(Context context) {
        // Double-checked locking; only the first caller's context is used, and later contexts are
        // ignored.
        if (instance == null) {
            synchronized (BookDatabase.class) {
                if (instance == null) {
                    instance = new BookDatabase(context);
                }
            }
        }
        return instance;
    }

    /**
     * The shelf books' store: an updated shelf item is written through the shelf manager, which
     * keeps the shelf.
     */
    public static BookDatabase getBookDao(Context context) {
        // Returns the same shared helper as getInstance.
        return getInstance(context);
    }

    public void updateBook(BookShelfItem item) {
        BookShelfManager.getInstance().updateBook(item);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only LocalBookItem is created; its column names must equal the row class's field names
        // for the reflective mapping to fill them.
        db.execSQL("CREATE TABLE IF NOT EXISTS LocalBookItem (bookId INTEGER PRIMARY KEY, bookName TEXT, "
                + "path TEXT, createTime INTEGER, importTime INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF NOT EXISTS lets this run again on an existing database; tables that are already there
        // are left as they are.
        onCreate(db);
    }

    /**
     * Adds every row of the class's table to list.
     */
    public synchronized <T> void queryAll(List<T> list, Class<T> clazz) {
        query(list, clazz, null, null);
    }

    /**
     * Adds the rows of the class's table that match where (with ? for args) to list.
     */
    public synchronized <T> void query(List<T> list, Class<T> clazz, String where, String[] args) {
        // The class's simple name is the table name; null columns select all of them, and
        // try-with-resources closes the cursor.
        try (Cursor cursor = getReadableDatabase().query(clazz.getSimpleName(), null, where, args, null, null, null)) {
            while (cursor.moveToNext()) {
                // Each row class needs a no-argument constructor; reflective errors are rethrown
                // as IllegalStateException.
                T row = clazz.getDeclaredConstructor().newInstance();
                for (Field field : columns(clazz)) {
                    int index = cursor.getColumnIndex(field.getName());
                    // A field with no matching column, or with a NULL value, keeps its constructor
                    // default.
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    // Only int, long, boolean and String fields are filled; a boolean is true for
                    // any non-zero int, e.g. 2. Fields of other types stay at their default.
                    if (type == int.class) {
                        field.setInt(row, cursor.getInt(index));
                    } else if (type == long.class) {
                        field.setLong(row, cursor.getLong(index));
                    } else if (type == boolean.class) {
                        field.setBoolean(row, cursor.getInt(index) != 0);
                    } else if (type == String.class) {
                        field.set(row, cursor.getString(index));
                    }
                }
                list.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Writes the row into its class's table, replacing the row with the same key.
     */
    public synchronized void insert(Object row) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(row.getClass())) {
                // Primitive fields come back boxed, which is why the branches test Integer, Long
                // and Boolean.
                Object value = field.get(row);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Integer) {
                    values.put(field.getName(), (Integer) value);
                } else if (value instanceof Long) {
                    values.put(field.getName(), (Long) value);
                } else if (value instanceof Boolean) {
                    // Booleans are stored as 1 or 0, matching how query reads them back.
                    values.put(field.getName(), ((Boolean) value) ? 1 : 0);
                } else {
                    // Any other value is written as its toString, e.g. a String as itself.
                    values.put(field.getName(), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // CONFLICT_REPLACE swaps out the row whose key clashes, e.g. a second insert with bookId 5
        // replaces the first one.
        getWritableDatabase().insertWithOnConflict(row.getClass().getSimpleName(), null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized int delete(String table, String where, String[] args) {
        // Unlike query and insert, the table is named directly; the result is the number of rows
        // deleted.
        return getWritableDatabase().delete(table, where, args);
    }

    private static Field[] columns(Class<?> clazz) {
        // Keeps only the non-static fields, packed to the front of the same array and then
        // trimmed: fields [static TAG, bookId, path] give [bookId, path]. setAccessible lets
        // private fields be read and set.
        Field[] fields = clazz.getDeclaredFields();
        int n = 0;
        for (Field field : fields) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                fields[n++] = field;
            }
        }
        return java.util.Arrays.copyOf(fields, n);
    }
}
