/*
 * Pairs an open flag with an entrance string. Both are fixed at construction and read through
 * getters.
 */
package com.evveza.adreader.service.event;

public class OpenVipEvent {
    private boolean open;
    private String entrance;

    public boolean isOpen() {
        return open;
    }

    public String getEntrance() {
        return entrance;
    }

    public OpenVipEvent(boolean open, String entrance) {
        this.open = open;
        this.entrance = entrance;
    }
}
