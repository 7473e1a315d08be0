/*
 * Bundles accUpgrade, leftMoney and exchangeTime, all fixed at construction. The two strings are
 * returned exactly as passed, so they may be null if the sender gave null.
 */
package com.evveza.adreader.service.event;

public class BenefitInfoEvent {
    private String accUpgrade;
    private int leftMoney;
    private String exchangeTime;

    public String getAccUpgrade() {
        return accUpgrade;
    }

    public int getLeftMoney() {
        return leftMoney;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }

    public BenefitInfoEvent(String accUpgrade, int leftMoney, String exchangeTime) {
        this.accUpgrade = accUpgrade;
        this.leftMoney = leftMoney;
        this.exchangeTime = exchangeTime;
    }
}
