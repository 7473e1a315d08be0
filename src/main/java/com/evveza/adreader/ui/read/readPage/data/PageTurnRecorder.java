/*
 * A process-wide singleton that turns each page turn into read time. Every onPageTurn credits
 * ReadPageData with the capped gap since the previous turn in the same book. A change of chapter
 * or book flushes the counted time into the stored record. The last turn's time, book and chapter
 * are the shared state, and they are only touched under the instance lock.
 */
package com.evveza.adreader.ui.read.readPage.data;

/**
 * Counts reading time from page turns: the time between two turns is read time, up to
 * MAX_TURN_SECONDS (a longer pause counts as away). A turn into another chapter moves the counted
 * time and one read chapter into the day's read record.
 */
public class PageTurnRecorder {
    /**
     * The longest gap, in seconds, that one turn can add.
     */
    private static final int MAX_TURN_SECONDS = 60;
    private static volatile PageTurnRecorder instance;

    private long lastTurnTime;
    private int lastBookId;
    private int lastChapterId;

    public static PageTurnRecorder getInstance() {
        if (instance == null) {
            synchronized (PageTurnRecorder.class) {
                if (instance == null) {
                    instance = new PageTurnRecorder();
                }
            }
        }
        return instance;
    }

    /**
     * @param next true for a forward turn, false for a backward one; both count as reading.
     */
    public synchronized void onPageTurn(int bookId, int chapterId, boolean next) {
        long now = System.currentTimeMillis();
        ReadPageData data = ReadPageData.getInstance();
        // The first turn ever, and the first turn in another book, add no time. Turns 25 s apart
        // add 25. Turns 200 s apart add 60. A clock set back gives a negative gap, which is
        // clamped to 0.
        if (lastTurnTime > 0 && bookId == lastBookId) {
            int seconds = (int) ((now - lastTurnTime) / 1000L);
            data.addReadSeconds(Math.min(Math.max(seconds, 0), MAX_TURN_SECONDS));
        }
        // lastChapterId 0 means there was no earlier turn. flush(1) stores the seconds gathered so
        // far together with one finished chapter, then zeroes the seconds.
        if (lastChapterId != 0 && (chapterId != lastChapterId || bookId != lastBookId)) {
            data.flush(1);
        }
        // These are updated only after the checks, so the next turn is compared against this one.
        lastTurnTime = now;
        lastBookId = bookId;
        lastChapterId = chapterId;
    }
}
