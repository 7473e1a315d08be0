/*
 * A singleton that finds ad modules through the registry and reloads the reader's ad config
 * whenever the book changes.
 */
package com.evveza.sea.ad.base.manager;

import com.evveza.sea.ad.reader.controller.ReaderAdController;

/**
 * The reader's side of the ad module: the ad modules by type (kept by {@link AdManagerRegistry}),
 * and the reader's ad config, loaded again when the reader opens another book.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    /**
     * Starts at -1, so the first onChapterChanged with any other id triggers a load.
     */
    private int bookId = -1;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public <M extends AdModule<?>> M getModule(int adType, Class<M> type) {
        return AdManagerRegistry.getInstance().getHandler(adType, type);
    }

    /** Loads the ad config of the reader's slots. */
    public void loadAds() {
        ReaderAdController.getInstance().refresh();
    }

    /** The reader shows another chapter; another book's ads are asked for again. */
    public void onChapterChanged(int bookId, int chapterIdx) {
        // chapterIdx is not compared, so turning chapters within one book loads nothing; for
        // example, book 7 chapter 1 and then chapter 2 loads once.
        if (bookId != this.bookId) {
            this.bookId = bookId;
            loadAds();
        }
    }
}
