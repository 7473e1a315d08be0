/*
 * Carries one event string, fixed at construction and read through getEvent.
 */
package com.evveza.adreader.service.event;

public class WebViewEvent {
    private String event;

    public String getEvent() {
        return event;
    }

    public WebViewEvent(String event) {
        this.event = event;
    }
}
