/*
 * Pairs an int code with a string in public, writable fields; event may be null.
 */
package com.evveza.common.eventbus;

/**
 * EventBus event with a numeric code and a string value.
 */
public class BusStringEvent {
    public int code;
    public String event;

    public BusStringEvent(int code, String event) {
        this.code = code;
        this.event = event;
    }
}
