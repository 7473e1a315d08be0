/*
 * Wraps a single int value that is fixed when constructed.
 */
package com.evveza.adreader.service.event;

public class FontSwitchEvent {
    private int value;

    public int getValue() {
        return value;
    }

    public FontSwitchEvent(int value) {
        this.value = value;
    }
}
