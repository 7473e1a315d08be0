/*
 * Holds a boxed Boolean, so getLoaded can return null as well as true or false.
 */
package com.evveza.adreader.service.event;

public class CloudyLoadedEvent {
    private Boolean loaded;

    public Boolean getLoaded() {
        return loaded;
    }

    public CloudyLoadedEvent(Boolean loaded) {
        this.loaded = loaded;
    }
}
