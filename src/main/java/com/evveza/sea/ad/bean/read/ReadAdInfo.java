/*
 * Plain data with no logic; readAge, enabled, amount and name are zero, false and null until
 * filled.
 */
package com.evveza.sea.ad.bean.read;

/**
 * The reader's coins-for-VIP offer shown on the page-ad cover: enabled by the server's popup
 * switch, after readAge of today's reading, the cheapest level's name and amount.
 */
public class ReadAdInfo {
    public int readAge;
    public boolean enabled;
    public int amount;
    public String name;
}
