/*
 * Holds three persisted maps from string keys to integers (user coin, coin change and user
 * amount), stored in the "account_conf" table under one key each. loadMulti must run first,
 * because the fields start null and the setters write into the existing maps. The setters replace
 * a map's contents in place, and saveMulti writes all three through the shared handler.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.MultiHashMap;
import com.gallatec.multi.MultiDataManager;
import com.gallatec.multi.MultiGson;

import java.util.Map;

public final class AccountConfImp implements IMultiData, AccountConfAccess {
    public Map<String, Integer> userCoin = null;
    public Map<String, Integer> coinChange = null;
    public Map<String, Integer> userAmount = null;

    @Override
    public void loadMulti(boolean fromDB) {
        // Each field gets a fresh map tied to its table and key, and the loaded entries are copied
        // into it. The field is therefore never the object get returned.
        userCoin = new MultiHashMap<>(tableName(), "user_coin");
        // Reads the stored map for this key, using an empty one as the default when nothing is
        // stored, and copies its entries into the new field map.
        userCoin.putAll(MultiDataManager.INSTANCE.getHandler().get(tableName(), "user_coin", new MultiHashMap<Integer>(tableName(),
                "user_coin") {
        }));
        coinChange = new MultiHashMap<>(tableName(), "coin_change");
        coinChange.putAll(MultiDataManager.INSTANCE.getHandler().get(tableName(), "coin_change", new MultiHashMap<Integer>(tableName(),
                "coin_change") {
        }));
        userAmount = new MultiHashMap<>(tableName(), "user_amount");
        userAmount.putAll(MultiDataManager.INSTANCE.getHandler().get(tableName(), "user_amount", new MultiHashMap<Integer>(tableName(),
                "user_amount") {
        }));
    }

    @Override
    public Map<String, Integer> getUserCoin() {
        // Returns the live map, so changes made by callers are in the map that saveMulti later
        // writes.
        return userCoin;
    }

    @Override
    public Map<String, Integer> getUserAmount() {
        return userAmount;
    }

    @Override
    public void setUserCoin(Map<String, Integer> userCoin) {
        // Passing the field's own map is a no-op, which also stops clear from emptying the source
        // before putAll copies it.
        if(userCoin == this.userCoin) return;
        // Null is treated as an empty map, so the stored entries are cleared.
        if (userCoin == null)
            userCoin = new MultiHashMap<>(tableName(), "user_coin");
        // The contents are swapped in place, so the field keeps its table-bound map and callers
        // holding it see the change.
        this.userCoin.clear();
        this.userCoin.putAll(userCoin);
    }

    @Override
    public Map<String, Integer> getCoinChange() {
        return coinChange;
    }

    @Override
    public void setUserAmount(Map<String, Integer> userAmount) {
        if(userAmount == this.userAmount) return;
        if (userAmount == null)
            userAmount = new MultiHashMap<>(tableName(), "user_amount");
        this.userAmount.clear();
        this.userAmount.putAll(userAmount);
    }

    @Override
    public void setCoinChange(Map<String, Integer> coinChange) {
        if(coinChange == this.coinChange) return;
        if (coinChange == null)
            coinChange = new MultiHashMap<>(tableName(), "coin_change");
        this.coinChange.clear();
        this.coinChange.putAll(coinChange);
    }


    @Override
    public void saveMulti() {
        MultiDataManager.INSTANCE.getHandler().put(tableName(), "user_coin", userCoin);
        MultiDataManager.INSTANCE.getHandler().put(tableName(), "coin_change", coinChange);
        MultiDataManager.INSTANCE.getHandler().put(tableName(), "user_amount", userAmount);
    }

    @Override
    public String tableName() {
        return "account_conf";
    }

    @Override
    public String toString() {
        return MultiGson.GSON.toJson(this);
    }

    @Override
    public boolean isLazy() {
        return false;
    }
}
