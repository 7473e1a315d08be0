/*
 * Bundles three ints, type, status and amount, set together by the constructor in that order.
 * There are no setters, so an event never changes after it is built.
 */
package com.evveza.adreader.service.event;

public class CoinExchangeEvent {
    private int type;
    private int status;
    private int amount;

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getAmount() {
        return amount;
    }

    public CoinExchangeEvent(int type, int status, int amount) {
        this.type = type;
        this.status = status;
        this.amount = amount;
    }
}
