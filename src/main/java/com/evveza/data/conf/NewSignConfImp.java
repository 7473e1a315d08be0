/*
 * Keeps a map of SignInfo entries keyed by string under table NewSignConf. loadMulti builds a
 * fresh map bound to that table and key and copies the stored entries into it. setUserSign then
 * replaces the contents in place, keeping that same instance. Writing the map back to the handler
 * happens in saveMulti.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.MultiHashMap;
import com.gallatec.multi.MultiDataManager;
import com.gallatec.multi.MultiGson;

import java.util.Map;

public final class NewSignConfImp implements IMultiData, NewSignConfig {
    public Map<String, SignInfo> userSign = null;
    @Override
    public void loadMulti(boolean def){
        MultiDataManager instance = MultiDataManager.INSTANCE;
        userSign = new MultiHashMap<>("NewSignConf", "userSign");
        // The empty braces make an anonymous subclass, keeping the SignInfo type argument readable
        // by reflection at run time.
        userSign.putAll(instance.getHandler().get("NewSignConf" ,"userSign" , new MultiHashMap<SignInfo>("NewSignConf", "userSign") {
        }));
    }

    @Override
    public boolean isLazy() {
        return true;
    }

    @Override
    public void setUserSign(Map<String, SignInfo> val){
        // Requires loadMulti first, since userSign starts null. Passing the held map skips the
        // clear, and null empties it. No put call is made here; saveMulti passes the map on.
        if (val != this.userSign) {
            final Map<String, SignInfo> newSigns = val == null ? new MultiHashMap<>("NewSignConf", "userSign") : val;
            this.userSign.clear();
            this.userSign.putAll(newSigns);
        }
    }
    @Override
    public Map<String, SignInfo> getUserSign(){
        // Returns the live map, so edits made through it change userSign directly but reach the
        // handler only when saveMulti runs.
        return this.userSign;
    }

    @Override
    public void saveMulti() {
        MultiDataManager instance = MultiDataManager.INSTANCE;
        instance.getHandler().put("NewSignConf", "userSign", this.userSign);
    }
    @Override
    public String tableName() {
        return "NewSignConf";
    }

    @Override
    public String toString() {
        return MultiGson.GSON.toJson(this);
    }
}
