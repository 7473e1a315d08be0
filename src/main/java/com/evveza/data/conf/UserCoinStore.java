/*
 * Static per-uid access to the user_amount and user_coin maps of AccountConfAccess. Getters return
 * 0 when uid has no entry. Setters put straight into the map returned by the getter instead of
 * calling setUserAmount or setUserCoin.
 */
package com.evveza.data.conf;

import java.util.Map;

public final class UserCoinStore {

    public static int getAmount(String uid) {
        Map<String, Integer> userAmountMap = com.gallatec.multi.MultiData.INSTANCE.get(AccountConfAccess.class).getUserAmount();
        Integer amount = userAmountMap.get(uid);
        // The null check prevents unboxing a missing entry; for example, an unknown uid yields 0.
        return amount != null ? amount : 0;
    }

    public static void setAmount(String uid, int amount) {
        com.gallatec.multi.MultiData.INSTANCE.get(AccountConfAccess.class).getUserAmount().put(uid, amount);
    }

    public static int getCoin(String uid) {
        Map<String, Integer> userCoinMap = com.gallatec.multi.MultiData.INSTANCE.get(AccountConfAccess.class).getUserCoin();
        Integer coin = userCoinMap.get(uid);
        return coin != null ? coin : 0;
    }

    public static void setCoin(String uid, int coin) {
        com.gallatec.multi.MultiData.INSTANCE.get(AccountConfAccess.class).getUserCoin().put(uid, coin);
    }
}
