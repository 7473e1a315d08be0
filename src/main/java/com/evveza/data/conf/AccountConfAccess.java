/*
 * Declares three per-user integer maps in the account_conf table: user_amount, user_coin and
 * coin_change. Each map has a Get and a Set method under one key. UserCoinStore reads and writes
 * the first two by uid.
 */
package com.evveza.data.conf;

import java.util.Map;

@storage.Table(name = "account_conf")
public interface AccountConfAccess {
    @storage.Set(name = "user_coin")
    void setUserCoin(Map<String, Integer> userCoin);

    @storage.Get(name = "user_amount")
    Map<String, Integer> getUserAmount();

    @storage.Get(name = "user_coin")
    Map<String, Integer> getUserCoin();


    @storage.Get(name = "coin_change")
    Map<String, Integer> getCoinChange();


    @storage.Set(name = "coin_change")
    void setCoinChange(Map<String, Integer> coinChange);

    @storage.Set(name = "user_amount")
    void setUserAmount(Map<String, Integer> userAmount);


}
