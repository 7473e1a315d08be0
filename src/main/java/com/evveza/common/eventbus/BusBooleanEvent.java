/*
 * Pairs an int code with a boolean, both public and writable after posting.
 */
package com.evveza.common.eventbus;

/**
 * EventBus event with a numeric code and a boolean value.
 */
public class BusBooleanEvent {
    public int code;
    public boolean success;

    public BusBooleanEvent(int code, boolean success) {
        this.code = code;
        this.success = success;
    }
}
