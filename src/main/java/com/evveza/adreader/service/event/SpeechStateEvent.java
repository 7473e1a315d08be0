/*
 * Carries one state string, fixed at construction and read through getState.
 */
package com.evveza.adreader.service.event;

public class SpeechStateEvent {
    private String state;

    public String getState() {
        return state;
    }

    public SpeechStateEvent(String state) {
        this.state = state;
    }
}
