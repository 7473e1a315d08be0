/*
 * Keeps one int amount under the table "user_account_cache" and the key "user_amount".
 * setUserAmount assigns and puts at once with no equality check. loadMulti reads the key with the
 * current value as fallback, and saveMulti writes it back.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.MultiDataManager;
import com.gallatec.multi.MultiGson;

public final  class   UserAccountCacheImp  implements IMultiData,UserAccountCache{

    /**
     * The field is public and starts at 0. Direct assignment skips the handler until the next
     * saveMulti.
     */
    public int userAmount;

    public UserAccountCacheImp(){
        
                userAmount = 0;
            }
    
        
    @Override
    public String tableName() {
        return "user_account_cache";
    }
        
    @Override
    public void loadMulti(boolean isImmediately) {
        MultiDataManager multi = MultiDataManager.INSTANCE;
                userAmount = multi.getHandler().get("user_account_cache", "user_amount", userAmount );
            }
        
    @Override
    public void setUserAmount(int userAmount) {
        
        this.userAmount = userAmount;
        MultiDataManager.INSTANCE.getHandler().put("user_account_cache", "user_amount", userAmount);
    }
        
    @Override
    public int getUserAmount() {
        return userAmount;
    }

        
    @Override
    public void saveMulti() {
        MultiDataManager multi = MultiDataManager.INSTANCE;
        multi.getHandler().put("user_account_cache", "user_amount", userAmount);
            }
        
    @Override
    public boolean isLazy() {
        return false;
    }

    
    @Override
    public String toString() {
        return MultiGson.GSON.toJson(this);
    }

}
