/*
 * Pairs an action string with a long delay. Both are fixed at construction and read through
 * getters.
 */
package com.evveza.adreader.service.event;

public class SpeechPermissionEvent {
    private String action;
    private long delay;

    public String getAction() {
        return action;
    }

    public long getDelay() {
        return delay;
    }

    public SpeechPermissionEvent(String action, long delay) {
        this.action = action;
        this.delay = delay;
    }
}
