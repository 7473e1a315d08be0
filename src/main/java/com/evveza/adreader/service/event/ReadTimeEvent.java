/*
 * Holds three ints set once at construction and a consumed flag that starts false. The flag only
 * ever turns true, through consume, so anyone holding the same event later can see that a
 * subscriber already acted on it.
 */
package com.evveza.adreader.service.event;

/**
 * A read-time or coin-exchange result. A subscriber that acts on it calls consume().
 */
public class ReadTimeEvent {
    private int type;
    private int mode;
    private int value;
    private boolean consumed;

    public int getType() {
        return type;
    }

    public int getMode() {
        return mode;
    }

    public int getValue() {
        return value;
    }

    public boolean isConsumed() {
        return consumed;
    }

    public ReadTimeEvent(int type, int mode, int value) {
        this.type = type;
        this.mode = mode;
        this.value = value;
    }

    /**
     * Nothing resets the flag, so calling this twice has the same effect as calling it once.
     */
    public void consume() {
        consumed = true;
    }
}
