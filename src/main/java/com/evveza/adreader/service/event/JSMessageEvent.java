/*
 * Wraps one JSEvent kind, fixed at construction. The only kind defined is UPDATE_NIGHT_MODE.
 */
package com.evveza.adreader.service.event;

public class JSMessageEvent {
    private JSEvent event;

    public JSEvent getEvent() {
        return event;
    }

    public JSMessageEvent(JSEvent event) {
        this.event = event;
    }

    public enum JSEvent {
        UPDATE_NIGHT_MODE
    }
}
