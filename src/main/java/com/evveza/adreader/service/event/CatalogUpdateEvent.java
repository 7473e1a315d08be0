/*
 * Holds one int value, given to the constructor and read through getValue.
 */
package com.evveza.adreader.service.event;

public class CatalogUpdateEvent {
    private int value;

    public int getValue() {
        return value;
    }

    public CatalogUpdateEvent(int value) {
        this.value = value;
    }
}
