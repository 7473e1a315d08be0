/*
 * Holds a single int type, set at construction and never changed afterwards.
 */
package com.evveza.adreader.service.event;

public class AutoSignEvent {
    private int type;

    public int getType() {
        return type;
    }

    public AutoSignEvent(int type) {
        this.type = type;
    }
}
