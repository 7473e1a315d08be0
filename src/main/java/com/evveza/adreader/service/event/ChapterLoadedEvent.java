/*
 * Carries only a chapter id and no book id; it is set at construction.
 */
package com.evveza.adreader.service.event;

public class ChapterLoadedEvent {
    private int chapterId;

    public int getChapterId() {
        return chapterId;
    }

    public ChapterLoadedEvent(int chapterId) {
        this.chapterId = chapterId;
    }
}
