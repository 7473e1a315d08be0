/*
 * Room database for read history and deleted shelf book ids that opens lazily on a background
 * thread and closes itself once 30 seconds pass with no further getInstance call. Each getInstance
 * cancels the pending close and schedules a new one. The delayed task acts only if its generation
 * number is still the latest and the instance hash still matches, all under the class lock. The
 * two DAO getters run legacy-data imports before handing out the DAO, and MIGRATION_1_2 and
 * MIGRATION_2_3 upgrade older schemas.
 */
package com.evveza.data.database;

import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.Job;
import com.gallatec.coroutine.handler.SchedulerKt;
import com.gallatec.multi.MultiData;
import com.evveza.common.YYLog;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.util.Util;
import com.evveza.data.conf.MigrationFlags;
import com.evveza.data.database.dao.BookReadHistoryDao;
import com.evveza.data.database.dao.BookShelfDeleteDao;
import com.evveza.data.database.exception.WrongThreadException;
import com.evveza.data.database.model.BookReadHistoryItem;
import com.evveza.data.database.model.BookShelfDeleteItem;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@Database(entities = {BookReadHistoryItem.class
        , BookShelfDeleteItem.class},
        version = 3, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static volatile AppDatabase instance;
    // Hash of the instance built last, passed to each scheduled close so that it only closes that
    // same instance.
    private static int instanceHash;
    private static volatile Job pendingClose;
    // Bumped by every scheduleClose: with calls at 0 s and 10 s, the first task sees generation 2
    // at 30 s and skips, and the second closes at 40 s.
    private static int closeGeneration;
    private static final int closeDelayMs = 30_000;

    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The DEFAULT gives existing rows pushState 1, which NOT NULL requires when adding a
            // column to a populated table.
            database.execSQL("ALTER TABLE `BookReadHistoryItem` ADD COLUMN `pushState` INTEGER NOT NULL DEFAULT 1");
        }
    };

    // 升级到version 3的变化
    // 1. 新增表 BookShelfDeleteItem `BookShelfDeleteItem`
    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE `BookShelfDeleteItem` (`bookId` INTEGER NOT NULL, PRIMARY KEY(`bookId`))");
        }
    };

    public static AppDatabase getInstance() {
        // Opening and querying block, so calls from the main thread are rejected before any lock
        // is taken.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            throw new WrongThreadException("AppDatabase can not called in main thread！");
        // Same monitor as the static synchronized scheduleClose and the close task, so open,
        // reschedule and close never interleave.
        synchronized (AppDatabase.class) {
            if (instance == null) {
                instance =
                        Room.databaseBuilder(Util.getApp(), AppDatabase.class, "yy_database.db")
                                .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                                .build();
                instanceHash = instance.hashCode();
                YYLog.logE("Database", "open");
            }
            if (pendingClose != null) {
                // 有挂起的关闭，先取消
                pendingClose.cancel();
                pendingClose = null;
            }
            // 无论如何，都安排一次新的延迟关闭
            scheduleClose(instanceHash);
        }
        return instance;
    }


    static synchronized void scheduleClose(int receivedHash) {
        int generation = ++closeGeneration;
        // The task re-takes the class lock before comparing generations, so a concurrent
        // getInstance either bumps the generation first, making the task skip, or waits for the
        // close and then rebuilds.
        pendingClose = SchedulerKt.postDelayed(Dispatcher.IO, () -> {
            synchronized (AppDatabase.class) {
                if (generation == closeGeneration) {
                    closeIfIdle(receivedHash);
                }
            }
        }, closeDelayMs);
    }

    private static void closeIfIdle(int receivedHash) {
        synchronized (AppDatabase.class) {
            // 仅在安排关闭后实例未被替换时才关闭
            if (receivedHash == instanceHash
                    && instance != null && instance.isOpen()) {
                instance.close();
                // Nulling the field makes the next getInstance build a fresh database.
                instance = null;
                YYLog.logE("Database", "closed");
            }
            // Cleared even when the hash no longer matches, since this task has already run.
            pendingClose = null;
        }
    }

    protected abstract BookReadHistoryDao readHistoryDao();

    public BookReadHistoryDao getReadHistoryDao() {
        BookReadHistoryDao dao = readHistoryDao();
        // Every call goes through the import under the DAO's monitor; after one success, the flag
        // reduces it to a flag read.
        synchronized (dao) {
            migrateReadHistory();
            return dao;
        }
    }

    // 从旧数据库迁移阅读历史，只执行一次
    private void migrateReadHistory() {
        try {
            // The flag is set only after loading and inserting succeed, so any exception leaves it
            // false and the import is retried on the next getReadHistoryDao.
            if (!MultiData.INSTANCE.get(MigrationFlags.class).isReadHistory()) {
                Class<?> clz = Class.forName("com.evveza.adreader.service.db.mx8");
                Object object = clz.getMethod("getInstance").invoke(null);
                Method method = clz.getMethod("loadData", List.class, Class.class);
                ArrayList<BookReadHistoryItem> histories = new ArrayList<>();
                method.invoke(object, histories, BookReadHistoryItem.class);
                if (histories.size() > 0) {
                    // REPLACE lets rows whose key is already present be overwritten instead of
                    // failing the batch.
                    readHistoryDao().insertOrReplace(histories.toArray(new BookReadHistoryItem[0]));
                    YYLog.logD("Database", "move up table 'BookReadHistoryItem' success!");
                }
                MultiData.INSTANCE.get(MigrationFlags.class).setReadHistory(true);
            }
        } catch (Exception e) {
            YYLog.logE("Database", "move BookReadHistoryItem table error");
        }
    }

    public BookShelfDeleteDao getShelfDao() {
        BookShelfDeleteDao dao = shelfDao();
        synchronized (dao) {
            migrateRemovedBookIds();
            return dao;
        }
    }

    private void migrateRemovedBookIds() {
        // Ids are kept as one '|'-separated string; for example, "12|abc||34" yields 12 and 34,
        // and the non-digit and empty parts are skipped.
        String removedIds = DefaultKV.getInstance(Util.getApp()).getValue("removed_bookid", "");
        if (TextUtils.isEmpty(removedIds)) {
            return;
        }
        String[] ids = removedIds.split("\\|");
        // split drops trailing empty strings, so a value such as "||" gives an empty array.
        if (ids.length <= 0) {
            return;
        }
        for (String id : ids) {
            if (TextUtils.isEmpty(id) || !TextUtils.isDigitsOnly(id))
                continue;
            BookShelfDeleteItem item = new BookShelfDeleteItem();
            // A digits-only id beyond int range, such as 9999999999, makes parseInt throw out of
            // getShelfDao before the key is cleared.
            item.bookId = Integer.parseInt(id);
            shelfDao().update(item);
        }
        // Clearing the key makes later calls return at the isEmpty check.
        DefaultKV.getInstance(Util.getApp()).putValue("removed_bookid", "");
    }

    protected abstract BookShelfDeleteDao shelfDao();
}
