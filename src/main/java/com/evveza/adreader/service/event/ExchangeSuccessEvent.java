/*
 * Holds one success flag, set when the event is built and read through isSuccess.
 */
package com.evveza.adreader.service.event;

public class ExchangeSuccessEvent {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public ExchangeSuccessEvent(boolean success) {
        this.success = success;
    }
}
