package com.evveza.adreader.service.event;

public class BuyVipEvent {
    private boolean buy;
    private String trace;

    public String getTrace() {
        return trace;
    }

    public BuyVipEvent(boolean buy, String trace) {
        this.buy = buy;
        this.trace = trace;
    }
}
