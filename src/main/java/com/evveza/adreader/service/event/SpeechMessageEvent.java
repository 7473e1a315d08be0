/*
 * Carries one message string, fixed at construction and read through getMessage.
 */
package com.evveza.adreader.service.event;

public class SpeechMessageEvent {
    private String message;

    public String getMessage() {
        return message;
    }

    public SpeechMessageEvent(String message) {
        this.message = message;
    }
}
