/*
 * Holds counters, a config id, an interval, flags, two string markers and a map of UserSign values
 * under the table "SignConf". Scalar setters assign and put in one step. setUserSign instead
 * rewrites the map that loadMulti creates, so loadMulti has to run before it. loadMulti and
 * saveMulti share one set of keys, several of which differ from the field names.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.MultiHashMap;
import com.gallatec.multi.MultiDataManager;
import com.gallatec.multi.MultiGson;

import java.util.Map;

public final  class   SignConfImp  implements IMultiData,SignConfig{

    /**
     * Stored under "signScreenPageExposedCount" and reached through the
     * get/setSignScreenPageExposedCount pair.
     */
    public String screenExposedInfo;
    /**
     * Stored under "isInFirstCycle".
     */
    public boolean inFirstCycle;
    public String cofId;
    public int popCount;
    public int showSignDlgCount;
    /**
     * Null until loadMulti runs. After that it is a MultiHashMap bound to table "SignConf" and key
     * "userSign", and each load swaps in a new instance.
     */
    public Map<String, UserSign> userSign;
    /**
     * Stored under "signScreenPageExposedReadTime".
     */
    public String screenExposedReadTime;
    public int interval;
    public int showCycleSignDlgCount;
    /**
     * Stored under "IsAutoSign" with a capital I, a key shared by loadMulti, setAutoSign and
     * saveMulti.
     */
    public boolean autoSign;

    public SignConfImp(){
        
                screenExposedInfo = "";
                inFirstCycle = false;
                cofId = "";
                popCount = 0;
                showSignDlgCount = 0;
                userSign = null;
                screenExposedReadTime = "";
                interval = 0;
                showCycleSignDlgCount = 0;
                autoSign = false;
            }
    
        
    @Override
    public void setUserSign(Map<String, UserSign> userSign) {
        // An argument that is the same instance returns early, and null becomes an empty map that
        // clears every entry. Entries are copied into the existing map, so later changes to the
        // caller's map are not seen here. this.userSign must already exist from loadMulti, or
        // clear throws.
        if(userSign == this.userSign)
        return;
        
    if(userSign == null)
                userSign = new MultiHashMap<>("SignConf", "userSign");
        
        this.userSign.clear();
        this.userSign.putAll(userSign);
    }
        
    @Override
    public void setSignScreenPageExposedReadTime(String key) {
        // Uses the same reference comparison as the other String setters. With the field at "", a
        // null argument still turns into "" and is written once more.
        if(key == screenExposedReadTime)
        return;
        
    if(key == null)
                key = "";
        screenExposedReadTime = key;
        MultiDataManager.INSTANCE.getHandler().put("SignConf", "signScreenPageExposedReadTime", key);
    }
        
    @Override
    public String tableName() {
        return "SignConf";
    }
        
    @Override
    public void loadMulti(boolean isImmediately) {
        MultiDataManager multi = MultiDataManager.INSTANCE;
                // Each fallback is the current field, so values missing from the store keep the
                // constructor defaults (empty strings, zeros, false) or earlier setter values.
                screenExposedInfo = multi.getHandler().get("SignConf", "signScreenPageExposedCount", screenExposedInfo == null ? "":screenExposedInfo );
                inFirstCycle = multi.getHandler().get("SignConf", "isInFirstCycle", inFirstCycle );
                cofId = multi.getHandler().get("SignConf", "cofId", cofId == null ? "":cofId );
                popCount = multi.getHandler().get("SignConf", "popCount", popCount );
                showSignDlgCount = multi.getHandler().get("SignConf", "showSignDlgCount", showSignDlgCount );
                userSign = new MultiHashMap<>("SignConf", "userSign");
                // As in the recharge cache, the anonymous subclass keeps UserSign as a runtime
                // type argument on the fallback map.
                userSign.putAll( multi.getHandler().get("SignConf", "userSign", (new MultiHashMap<UserSign>("SignConf", "userSign") {}) ) );
                screenExposedReadTime = multi.getHandler().get("SignConf", "signScreenPageExposedReadTime", screenExposedReadTime == null ? "":screenExposedReadTime );
                interval = multi.getHandler().get("SignConf", "interval", interval );
                showCycleSignDlgCount = multi.getHandler().get("SignConf", "showCycleSignDlgCount", showCycleSignDlgCount );
                autoSign = multi.getHandler().get("SignConf", "IsAutoSign", autoSign );
            }
        
    @Override
    public Map<String, UserSign> getUserSign() {
        return userSign;
    }

        
    @Override
    public String getSignScreenPageExposedReadTime() {
        return screenExposedReadTime;
    }

        
    @Override
    public String getSignScreenPageExposedCount() {
        return screenExposedInfo;
    }

        
    @Override
    public boolean isAutoSign() {
        return autoSign;
    }

        
    @Override
    public int getShowSignDlgCount() {
        return showSignDlgCount;
    }

        
    @Override
    public void setAutoSign(boolean isAutoSign) {
        
        this.autoSign = isAutoSign;
        MultiDataManager.INSTANCE.getHandler().put("SignConf", "IsAutoSign", isAutoSign);
    }
        
    @Override
    public void setShowCycleSignDlgCount(int showCycleSignDlgCount) {
        
        this.showCycleSignDlgCount = showCycleSignDlgCount;
        MultiDataManager.INSTANCE.getHandler().put("SignConf", "showCycleSignDlgCount", showCycleSignDlgCount);
    }
        
    @Override
    public void setShowSignDlgCount(int showSignDlgCount) {
        
        this.showSignDlgCount = showSignDlgCount;
        MultiDataManager.INSTANCE.getHandler().put("SignConf", "showSignDlgCount", showSignDlgCount);
    }
        
    @Override
    public boolean isInFirstCycle() {
        return inFirstCycle;
    }

        
    @Override
    public String getCofId() {
        return cofId;
    }

        
    @Override
    public int getInterval() {
        return interval;
    }

        
    @Override
    public int getPopCount() {
        return popCount;
    }

        
    /**
     * The boolean and int setters have no equality check, so each call writes, even if the value
     * is unchanged.
     */
    @Override
    public void setInFirstCycle(boolean key) {
        
        this.inFirstCycle = key;
        MultiDataManager.INSTANCE.getHandler().put("SignConf", "isInFirstCycle", key);
    }
        
    @Override
    public void setSignScreenPageExposedCount(String key) {
        if(key == screenExposedInfo)
        return;
        
    if(key == null)
                key = "";
        screenExposedInfo = key;
        MultiDataManager.INSTANCE.getHandler().put("SignConf", "signScreenPageExposedCount", key);
    }
        
    @Override
    public void setPopCount(int key) {
        
        this.popCount = key;
        MultiDataManager.INSTANCE.getHandler().put("SignConf", "popCount", key);
    }
        
    @Override
    public void setCofId(String key) {
        if(key == cofId)
        return;
        
    if(key == null)
                key = "";
        cofId = key;
        MultiDataManager.INSTANCE.getHandler().put("SignConf", "cofId", key);
    }
        
    @Override
    public void setInterval(int interval) {
        
        this.interval = interval;
        MultiDataManager.INSTANCE.getHandler().put("SignConf", "interval", interval);
    }
        
    @Override
    public int getShowCycleSignDlgCount() {
        return showCycleSignDlgCount;
    }

        
    @Override
    public void saveMulti() {
        MultiDataManager multi = MultiDataManager.INSTANCE;
        multi.getHandler().put("SignConf", "signScreenPageExposedCount", screenExposedInfo);
                multi.getHandler().put("SignConf", "isInFirstCycle", inFirstCycle);
                multi.getHandler().put("SignConf", "cofId", cofId);
                multi.getHandler().put("SignConf", "popCount", popCount);
                multi.getHandler().put("SignConf", "showSignDlgCount", showSignDlgCount);
                // userSign is handed over as one value; called before loadMulti, this passes null.
                multi.getHandler().put("SignConf", "userSign", userSign);
                multi.getHandler().put("SignConf", "signScreenPageExposedReadTime", screenExposedReadTime);
                multi.getHandler().put("SignConf", "interval", interval);
                multi.getHandler().put("SignConf", "showCycleSignDlgCount", showCycleSignDlgCount);
                multi.getHandler().put("SignConf", "IsAutoSign", autoSign);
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
