/*
 * Carries an excId and a status, both ints fixed at construction. The class itself gives neither
 * value any meaning.
 */
package com.evveza.adreader.service.event;

public class RelieveH5CoinExcEvent {
    private int excId;
    private int status;

    public int getExcId() {
        return excId;
    }

    public int getStatus() {
        return status;
    }

    public RelieveH5CoinExcEvent(int excId, int status) {
        this.excId = excId;
        this.status = status;
    }
}
