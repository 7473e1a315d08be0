/*
 * Carries one speaking flag, fixed at construction and read through isSpeaking.
 */
package com.evveza.adreader.service.event;

public class SpeechFloatingEvent {
    private boolean speaking;

    public boolean isSpeaking() {
        return speaking;
    }

    public SpeechFloatingEvent(boolean speaking) {
        this.speaking = speaking;
    }
}
