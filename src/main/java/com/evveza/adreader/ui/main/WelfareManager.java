/*
 * Holds ticket and coin counts in one eagerly created shared instance. Both start at zero, and the
 * setters store any int, negatives included.
 */
package com.evveza.adreader.ui.main;

public class WelfareManager {

    private static final WelfareManager INSTANCE = new WelfareManager();

    private int ticketCount = 0;
    private int coinCount = 0;

    public static WelfareManager getInstance() {
        return INSTANCE;
    }

    public int getCoinCount() {
        return coinCount;
    }

    public int getTicketCount() {
        return ticketCount;
    }

    public void setTicketCount(int ticketCount) {
        this.ticketCount = ticketCount;
    }

    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }
}
