/*
 * Carries a BookShelfItem together with an autoPlay flag and an int playMode, all fixed at
 * construction and read through getters. The class itself defines no set of values for playMode.
 */
package com.evveza.adreader.service.event;

import com.evveza.adreader.model.BookShelfItem;

public class SpeechBookShelfEvent {
    private BookShelfItem bookShelfItem;
    private boolean autoPlay;
    private int playMode;

    public BookShelfItem getBookShelfItem() {
        return bookShelfItem;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public int getPlayMode() {
        return playMode;
    }

    public SpeechBookShelfEvent(BookShelfItem bookShelfItem, boolean autoPlay, int playMode) {
        this.bookShelfItem = bookShelfItem;
        this.autoPlay = autoPlay;
        this.playMode = playMode;
    }
}
