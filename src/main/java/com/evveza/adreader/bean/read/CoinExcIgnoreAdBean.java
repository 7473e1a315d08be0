/*
 * Two public mutable fields with no logic; both start at zero until assigned.
 */
package com.evveza.adreader.bean.read;

/** The reader's record of the coin-exchange tip for ad-free reading: when it showed last, how often. */
public class CoinExcIgnoreAdBean {
    public long lastTime;
    public int count;
}
