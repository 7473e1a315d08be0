/*
 * An eagerly created singleton. preload submits one low-priority background task and returns at
 * once. The task first loads the read settings through ReadSettingManager, then reads the stored
 * read record. If that record belongs to a day other than today, the task clears ReadPageData's
 * runtime counts.
 */
package com.evveza.adreader.ui.read.readPage.data;

import com.evveza.adreader.bean.newUserRaffle.ReadRecord;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.util.AppInstallUtil;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;

/**
 * Loads the reader's stored data ahead of the reader on a background thread: the read settings,
 * and the day's read record, whose runtime counts are dropped when the record is from another day.
 */
public class ReadPageDataManager {
    private static final ReadPageDataManager INSTANCE = new ReadPageDataManager();

    public static ReadPageDataManager getInstance() {
        return INSTANCE;
    }

    public void preload() {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.LOW) {
            @Override
            public void run() {
                ReadSettingManager.getInstance().getReadSettingInfo();
                ReadRecord record = AppStateStore.getReadRecord();
                // A null record leaves the counts alone. The record's getData string is compared
                // with today's, and only a difference triggers clearCache.
                if (record != null && !AppInstallUtil.DateDiffUtil.getToday().equals(record.getData())) {
                    ReadPageData.getInstance().clearCache();
                }
            }
        });
    }
}
