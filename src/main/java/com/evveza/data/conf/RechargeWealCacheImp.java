/*
 * Caches a string-to-count map and a done flag under the table "recharge_weal_cache", with the
 * flag stored as "isWealDone". The map stays null until loadMulti replaces it with a MultiHashMap
 * bound to the same table and key and fills it from the handler. setShowNum then edits that map in
 * place, and saveMulti puts both values.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.MultiHashMap;
import com.gallatec.multi.MultiDataManager;
import com.gallatec.multi.MultiGson;

import java.util.Map;

public final  class   RechargeWealCacheImp  implements IMultiData,RechargeWealCache{

    public Map<String, Integer> showNum;
    public boolean wealDone;

    public RechargeWealCacheImp(){
        
                showNum = null;
                wealDone = false;
            }
    
        
    @Override
    public String tableName() {
        return "recharge_weal_cache";
    }
        
    @Override
    public void loadMulti(boolean isImmediately) {
        // A fresh map is built on each load, so maps returned by earlier getShowNum calls are no
        // longer the live one.
        showNum = new MultiHashMap<>("recharge_weal_cache", "showNum");
        MultiDataManager multi = MultiDataManager.INSTANCE;
                // The empty braces make an anonymous subclass, which keeps the Integer type
                // argument in its generic superclass at runtime. That instance is passed as the
                // fallback.
                showNum.putAll( multi.getHandler().get("recharge_weal_cache", "showNum", (new MultiHashMap<Integer>("recharge_weal_cache", "showNum") {}) ) );
                wealDone = multi.getHandler().get("recharge_weal_cache", "isWealDone", wealDone );
            }
        
    @Override
    public void setWealDone(boolean isWealDone) {
        
        this.wealDone = isWealDone;
        MultiDataManager.INSTANCE.getHandler().put("recharge_weal_cache", "isWealDone", isWealDone);
    }
        
    @Override
    public boolean isWealDone() {
        return wealDone;
    }

        
    @Override
    public Map<String, Integer> getShowNum() {
        return showNum;
    }

        
    @Override
    public void setShowNum(Map<String, Integer> showNum) {
        if(showNum == this.showNum)
        return;
        
    // loadMulti must run first: this.showNum is cleared and refilled in place, and while it is
    // still null the clear throws. A null argument becomes an empty map, which empties the cache,
    // and passing the map from getShowNum itself returns early.
    if(showNum == null)
                showNum = new MultiHashMap<>("recharge_weal_cache", "showNum");
        
        // No direct handler put happens here, unlike the flag setter.
        this.showNum.clear();
        this.showNum.putAll(showNum);
    }
    
        
    @Override
    public void saveMulti() {
        MultiDataManager multi = MultiDataManager.INSTANCE;
        multi.getHandler().put("recharge_weal_cache", "showNum", showNum);
                multi.getHandler().put("recharge_weal_cache", "isWealDone", wealDone);
            }
        
    @Override
    public boolean isLazy() {
        return true;
    }

    
    @Override
    public String toString() {
        return MultiGson.GSON.toJson(this);
    }

}
