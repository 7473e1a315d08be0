package com.evveza.common.eventbus;

/**
 * EventBus event with a numeric code and a boolean value.
 */
public class BusBooleanEvent {
    public int code;
    public boolean event;

    public BusBooleanEvent(int code, boolean event) {
        this.code = code;
        this.event = event;
    }
}
