package com.evveza.adreader.service.download.book;

/**
 * What ChapterApi's batch downloads ask of their caller while they run.
 */
public interface ChapterDownloadListener {
    /**
     * Before a chapter of the batch is fetched: 0 fetches it, 3 skips it, any other value stops
     * the batch with that state.
     */
    int checkChapterState(int bookId, int chapterId);

    /** A chapter of the batch was saved. */
    void onChapterDownloaded(int bookId, int chapterId);

    /** After each archive of a batch: 0 goes on, any other value stops the batch with that state. */
    int checkBatchState(int bookId);
}
