package com.evveza.data.conf;

import java.util.Map;

/**
 * user_amount and user_coin are keyed by uid in UserCoinStore. Unlike most tables here, this one
 * has no lazy = true.
 */
@g3.mxa_2(name = "account_conf")
public interface AccountConfAccess {
    @g3.mx8_2(name = "user_coin")
    void setUserCoin(Map<String, Integer> userCoin);

    @g3.mx0_2(name = "user_amount")
    Map<String, Integer> getUserAmount();

    @g3.mx0_2(name = "user_coin")
    Map<String, Integer> getUserCoin();


    @g3.mx0_2(name = "coin_change")
    Map<String, Integer> getCoinChange();


    @g3.mx8_2(name = "coin_change")
    void setCoinChange(Map<String, Integer> coinChange);

    @g3.mx8_2(name = "user_amount")
    void setUserAmount(Map<String, Integer> userAmount);


}
