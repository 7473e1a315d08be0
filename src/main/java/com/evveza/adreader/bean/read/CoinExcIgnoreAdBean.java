package com.evveza.adreader.bean.read;

/** The reader's record of the ignore-ad exchange tip: when it was last shown and how often. */
public class CoinExcIgnoreAdBean {
    public long lastTime;
    public int count;
}
