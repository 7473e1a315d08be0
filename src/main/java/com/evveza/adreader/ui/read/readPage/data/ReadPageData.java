/*
 * A lazily created singleton whose counters are guarded by its own lock. Seconds come in only
 * through addReadSeconds, which is package-private and fed by PageTurnRecorder. They leave only
 * through flush, which stores them, or clearCache, which drops them. ReadTimeData reads them
 * through getReadSeconds.
 */
package com.evveza.adreader.ui.read.readPage.data;

import com.evveza.adreader.service.db.AppStateStore;

/**
 * The reader's runtime counts for this process: seconds read that are not in the day's read
 * record yet, and whether the read-time task dialog was shown today.
 */
public class ReadPageData {
    private static volatile ReadPageData instance;

    private int readSeconds;
    private String shownDay = "";

    public static ReadPageData getInstance() {
        if (instance == null) {
            synchronized (ReadPageData.class) {
                if (instance == null) {
                    instance = new ReadPageData();
                }
            }
        }
        return instance;
    }

    public synchronized int getReadSeconds() {
        return readSeconds;
    }

    /**
     * Adds without capping; PageTurnRecorder passes at most 60 per call.
     */
    synchronized void addReadSeconds(int seconds) {
        readSeconds += seconds;
    }

    /**
     * Moves the counted seconds and chapters into the day's read record.
     */
    public synchronized void flush(int chapterCount) {
        // Nothing is written when there are neither seconds nor chapters. The seconds are reset to
        // 0 in every case.
        if (readSeconds > 0 || chapterCount > 0) {
            AppStateStore.addReadRecord(readSeconds, chapterCount);
        }
        readSeconds = 0;
    }

    /** The read-time task dialog was shown today. */
    public synchronized void markShown() {
        // Stores today's day string from DateDiffUtil.getToday. clearCache empties it again.
        shownDay = com.evveza.adreader.util.AppInstallUtil.DateDiffUtil.getToday();
    }

    /** Drops the runtime counts, e.g. when the account changes. */
    public synchronized void clearCache() {
        readSeconds = 0;
        shownDay = "";
    }
}
