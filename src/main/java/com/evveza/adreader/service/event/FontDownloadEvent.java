/*
 * Holds one int value, set at construction and read through getValue.
 */
package com.evveza.adreader.service.event;

public class FontDownloadEvent {
    private int value;

    public int getValue() {
        return value;
    }

    public FontDownloadEvent(int value) {
        this.value = value;
    }
}
