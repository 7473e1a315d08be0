/*
 * Pairs a buy flag with a trace string; both are set by the constructor and only read afterwards.
 */
package com.evveza.adreader.service.event;

public class BuyVipEvent {
    private boolean buy;
    private String trace;

    public boolean isBuy() {
        return buy;
    }

    public String getTrace() {
        return trace;
    }

    public BuyVipEvent(boolean buy, String trace) {
        this.buy = buy;
        this.trace = trace;
    }
}
