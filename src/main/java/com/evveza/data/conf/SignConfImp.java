package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.MultiHashMap;
import com.gallatec.multi.mx9_2;
import com.gallatec.multi.mxa_2;

import java.util.Map;

public final  class   SignConfImp  implements IMultiData,SignConfig{

    /**
     * Four fields are stored under keys that differ from their names. screenExposedInfo is
     * "signScreenPageExposedCount", screenExposedReadTime is "signScreenPageExposedReadTime",
     * autoSign is "IsAutoSign" and inFirstCycle is "isInFirstCycle". Each setter, loadMulti and
     * saveMulti must use the same string.
     */
    public String screenExposedInfo;
    public boolean inFirstCycle;
    public String cofId;
    public int popCount;
    public int showSignDlgCount;
    /**
     * Null until loadMulti runs, so getUserSign returns null before then.
     */
    public Map<String, UserSign> userSign;
    public String screenExposedReadTime;
    public int interval;
    public int showCycleSignDlgCount;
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
    
        
    /**
     * Copies into the existing map rather than replacing it. loadMulti must have run first,
     * otherwise userSign is null and clear() throws. No direct write call is made, unlike the
     * other setters. A null argument clears the map.
     */
    @Override
    public void setUserSign(Map<String, UserSign> userSign) {
        // Keeps clear() from emptying the map when the caller passes the map this object already
        // holds.
        if(userSign == this.userSign)
        return;
        
    if(userSign == null)
                userSign = new MultiHashMap<>("SignConf", "userSign");
        
        this.userSign.clear();
        this.userSign.putAll(userSign);
    }
        
    /**
     * "==" compares String references, so only the same instance skips the write; an equal but
     * distinct string writes again. Null is stored and written as "".
     */
    @Override
    public void setSignScreenPageExposedReadTime(String key) {
        if(key == screenExposedReadTime)
        return;
        
    if(key == null)
                key = "";
        screenExposedReadTime = key;
        mx9_2.mx8.mx9().mx8("SignConf", "signScreenPageExposedReadTime", key);
    }
        
    @Override
    public String tableName() {
        return "SignConf";
    }
        
    @Override
    public void loadMulti(boolean isImmediately) {
        mx9_2 multi = mx9_2.mx8;
                screenExposedInfo = multi.mx9().mx0("SignConf", "signScreenPageExposedCount", screenExposedInfo == null ? "":screenExposedInfo );
                inFirstCycle = multi.mx9().mx0("SignConf", "isInFirstCycle", inFirstCycle );
                cofId = multi.mx9().mx0("SignConf", "cofId", cofId == null ? "":cofId );
                popCount = multi.mx9().mx0("SignConf", "popCount", popCount );
                showSignDlgCount = multi.mx9().mx0("SignConf", "showSignDlgCount", showSignDlgCount );
                // A new map is created on each load, so references handed out earlier by
                // getUserSign stop tracking this object.
                userSign = new MultiHashMap<>("SignConf", "userSign");
                // The {} anonymous subclass keeps UserSign visible as a type argument at runtime.
                userSign.putAll( multi.mx9().mx0("SignConf", "userSign", (new MultiHashMap<UserSign>("SignConf", "userSign") {}) ) );
                screenExposedReadTime = multi.mx9().mx0("SignConf", "signScreenPageExposedReadTime", screenExposedReadTime == null ? "":screenExposedReadTime );
                interval = multi.mx9().mx0("SignConf", "interval", interval );
                showCycleSignDlgCount = multi.mx9().mx0("SignConf", "showCycleSignDlgCount", showCycleSignDlgCount );
                autoSign = multi.mx9().mx0("SignConf", "IsAutoSign", autoSign );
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
        mx9_2.mx8.mx9().mx8("SignConf", "IsAutoSign", isAutoSign);
    }
        
    @Override
    public void setShowCycleSignDlgCount(int showCycleSignDlgCount) {
        
        this.showCycleSignDlgCount = showCycleSignDlgCount;
        mx9_2.mx8.mx9().mx8("SignConf", "showCycleSignDlgCount", showCycleSignDlgCount);
    }
        
    @Override
    public void setShowSignDlgCount(int showSignDlgCount) {
        
        this.showSignDlgCount = showSignDlgCount;
        mx9_2.mx8.mx9().mx8("SignConf", "showSignDlgCount", showSignDlgCount);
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

        
    @Override
    public void setInFirstCycle(boolean key) {
        
        this.inFirstCycle = key;
        mx9_2.mx8.mx9().mx8("SignConf", "isInFirstCycle", key);
    }
        
    @Override
    public void setSignScreenPageExposedCount(String key) {
        if(key == screenExposedInfo)
        return;
        
    if(key == null)
                key = "";
        screenExposedInfo = key;
        mx9_2.mx8.mx9().mx8("SignConf", "signScreenPageExposedCount", key);
    }
        
    /**
     * The int and boolean setters have no equality check and write on every call.
     */
    @Override
    public void setPopCount(int key) {
        
        this.popCount = key;
        mx9_2.mx8.mx9().mx8("SignConf", "popCount", key);
    }
        
    @Override
    public void setCofId(String key) {
        if(key == cofId)
        return;
        
    if(key == null)
                key = "";
        cofId = key;
        mx9_2.mx8.mx9().mx8("SignConf", "cofId", key);
    }
        
    @Override
    public void setInterval(int interval) {
        
        this.interval = interval;
        mx9_2.mx8.mx9().mx8("SignConf", "interval", interval);
    }
        
    @Override
    public int getShowCycleSignDlgCount() {
        return showCycleSignDlgCount;
    }

        
    /**
     * Writes all ten fields unconditionally. The keys must match loadMulti one for one.
     */
    @Override
    public void saveMulti() {
        mx9_2 multi = mx9_2.mx8;
        multi.mx9().mx8("SignConf", "signScreenPageExposedCount", screenExposedInfo);
                multi.mx9().mx8("SignConf", "isInFirstCycle", inFirstCycle);
                multi.mx9().mx8("SignConf", "cofId", cofId);
                multi.mx9().mx8("SignConf", "popCount", popCount);
                multi.mx9().mx8("SignConf", "showSignDlgCount", showSignDlgCount);
                multi.mx9().mx8("SignConf", "userSign", userSign);
                multi.mx9().mx8("SignConf", "signScreenPageExposedReadTime", screenExposedReadTime);
                multi.mx9().mx8("SignConf", "interval", interval);
                multi.mx9().mx8("SignConf", "showCycleSignDlgCount", showCycleSignDlgCount);
                multi.mx9().mx8("SignConf", "IsAutoSign", autoSign);
            }
        
    @Override
    public boolean isLazy() {
        return true;
    }

    
    @Override
    public String toString() {
        return mxa_2.mx9.toJson(this);
    }

}
