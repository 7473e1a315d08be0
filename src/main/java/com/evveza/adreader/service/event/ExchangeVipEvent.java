/*
 * Carries a single success flag, fixed at construction; isSuccess returns it unchanged.
 */
package com.evveza.adreader.service.event;

public class ExchangeVipEvent {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public ExchangeVipEvent(boolean success) {
        this.success = success;
    }
}
