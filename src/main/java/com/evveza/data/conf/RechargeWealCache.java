/*
 * Declares the recharge_weal_cache table: a done flag and a map of show counts that WealDailyLimit
 * keys by a yyyyMMdd date and caps at three.
 */
package com.evveza.data.conf;

import java.util.Map;

import storage.Get;
import storage.Set;
import storage.Table;

@Table(name = "recharge_weal_cache", lazy = true)
public interface RechargeWealCache {

    @Get(name = "isWealDone")
    boolean isWealDone();

    @Set(name = "isWealDone")
    void setWealDone(boolean done);


    @Get(name = "showNum")
    Map<String, Integer> getShowNum();

    @Set(name = "showNum")
    void setShowNum(Map<String, Integer> showNum);
}
