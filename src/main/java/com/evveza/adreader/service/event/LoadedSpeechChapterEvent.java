/*
 * Carries one chapter index in a public field that callers can change.
 */
package com.evveza.adreader.service.event;

public class LoadedSpeechChapterEvent {
    public int chapterIndex;

    public LoadedSpeechChapterEvent(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }
}
