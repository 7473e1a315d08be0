/*
 * Keeps one device's identity and environment strings plus an install timestamp, mirrored into the
 * shared MultiDataManager handler under the table "phone_info". Each setter updates its field and
 * at once puts the new value under its key. loadMulti pulls all seventeen values back, using the
 * current fields as fallbacks, and saveMulti pushes all seventeen at once. saveByObj copies
 * another PhoneInfo through those same setters, so each copied field whose reference differs is
 * written as well. Field names and keys match, except userAgent, which is stored under "ua".
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiClassData;
import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.MultiDataManager;
import com.gallatec.multi.MultiGson;

/**
 * The fields are inherited from PhoneInfo. This subclass adds the write-through setters, the load
 * and save hooks of IMultiData, and the whole-object copy of IMultiClassData.
 */
public final  class   PhoneInfoImp  extends  PhoneInfo  implements IMultiData,IMultiClassData<PhoneInfo>{

    /**
     * Sets every string to "" and installTime to 0, so getters return non-null values before
     * loadMulti runs. Nothing is put to the handler here.
     */
    public PhoneInfoImp(){
        
                meid = "";
                sysVersion = "";
                phoneType = "";
                imsi = "";
                installTime = 0;
                userAgent = "";
                utId = "";
                deviceId = "";
                uuId = "";
                mac = "";
                serialNo = "";
                netIsp = "";
                aaId = "";
                imei = "";
                sysModel = "";
                oaId = "";
                androidId = "";
            }
    
        
    @Override
    public void setUtId(String key) {
        // The == test compares references, not contents. Passing the very same String instance
        // skips the write, while an equal but distinct string is stored again. Every String setter
        // in this class follows the same pattern.
        if(key == utId)
        return;
        
    // Null becomes "" before storing. Example: with utId already "", setUtId(null) passes the
    // reference check (null is not the "" instance), turns into "", and puts "" again.
    if(key == null)
                key = "";
        utId = key;
        // The field is assigned before the handler call, so if put throws, memory already holds
        // the new value.
        MultiDataManager.INSTANCE.getHandler().put("phone_info", "utId", key);
    }
        
    @Override
    public void setUuId(String key) {
        if(key == uuId)
        return;
        
    if(key == null)
                key = "";
        uuId = key;
        MultiDataManager.INSTANCE.getHandler().put("phone_info", "uuId", key);
    }
    
    /**
     * key must be non-null, or the first getter call throws NullPointerException. Values go
     * through this class's setters rather than straight into the fields, so nulls from the source
     * become "" and each changed value also reaches the handler.
     */
    @Override
    public void saveByObj(PhoneInfo key) {
        
            setMeid(key.getMeid());
            setSysVersion(key.getSysVersion());
            setPhoneType(key.getPhoneType());
            setImsi(key.getImsi());
            // installTime has no equality check, so it is put to the handler on every copy, even
            // when unchanged.
            setInstallTime(key.getInstallTime());
            setUserAgent(key.getUserAgent());
            setUtId(key.getUtId());
            setDeviceId(key.getDeviceId());
            setUuId(key.getUuId());
            setMac(key.getMac());
            setSerialNo(key.getSerialNo());
            setNetIsp(key.getNetIsp());
            setAaId(key.getAaId());
            setImei(key.getImei());
            setSysModel(key.getSysModel());
            setOaId(key.getOaId());
            setAndroidId(key.getAndroidId());
        }
    
    @Override
    public String tableName() {
        return "phone_info";
    }
        
    /**
     * Reads each key from the handler and passes the value now in memory as the fallback. A key
     * absent from the store therefore keeps the constructor default, or whatever a setter assigned
     * earlier.
     */
    @Override
    public void loadMulti(boolean isImmediately) {
        MultiDataManager multi = MultiDataManager.INSTANCE;
                // The null check turns a null field into "", so the fallback handed to get is
                // never null.
                meid = multi.getHandler().get("phone_info", "meid", meid == null ? "":meid );
                sysVersion = multi.getHandler().get("phone_info", "sysVersion", sysVersion == null ? "":sysVersion );
                phoneType = multi.getHandler().get("phone_info", "phoneType", phoneType == null ? "":phoneType );
                imsi = multi.getHandler().get("phone_info", "imsi", imsi == null ? "":imsi );
                // installTime is a primitive long, so it needs no null guard. Its fallback is 0
                // until something sets it.
                installTime = multi.getHandler().get("phone_info", "installTime", installTime );
                // The stored key is "ua", not "userAgent". setUserAgent and saveMulti use the same
                // key, so all three must change together.
                userAgent = multi.getHandler().get("phone_info", "ua", userAgent == null ? "":userAgent );
                utId = multi.getHandler().get("phone_info", "utId", utId == null ? "":utId );
                deviceId = multi.getHandler().get("phone_info", "deviceId", deviceId == null ? "":deviceId );
                uuId = multi.getHandler().get("phone_info", "uuId", uuId == null ? "":uuId );
                mac = multi.getHandler().get("phone_info", "mac", mac == null ? "":mac );
                serialNo = multi.getHandler().get("phone_info", "serialNo", serialNo == null ? "":serialNo );
                netIsp = multi.getHandler().get("phone_info", "netIsp", netIsp == null ? "":netIsp );
                aaId = multi.getHandler().get("phone_info", "aaId", aaId == null ? "":aaId );
                imei = multi.getHandler().get("phone_info", "imei", imei == null ? "":imei );
                sysModel = multi.getHandler().get("phone_info", "sysModel", sysModel == null ? "":sysModel );
                oaId = multi.getHandler().get("phone_info", "oaId", oaId == null ? "":oaId );
                androidId = multi.getHandler().get("phone_info", "androidId", androidId == null ? "":androidId );
            }
        
    @Override
    public String getAaId() {
        return aaId;
    }

    @Override
    public void setSysModel(String newSysModel) {
        if(newSysModel == sysModel)
        return;
        
    if(newSysModel == null)
                newSysModel = "";
        sysModel = newSysModel;
        MultiDataManager.INSTANCE.getHandler().put("phone_info", "sysModel", newSysModel);
    }
        
    @Override
    public void setSysVersion(String newSysVersion) {
        if(newSysVersion == sysVersion)
        return;
        
    if(newSysVersion == null)
                newSysVersion = "";
        sysVersion = newSysVersion;
        MultiDataManager.INSTANCE.getHandler().put("phone_info", "sysVersion", newSysVersion);
    }
        
    @Override
    public void setUserAgent(String ua) {
        if(ua == userAgent)
        return;
        
    if(ua == null)
                ua = "";
        userAgent = ua;
        MultiDataManager.INSTANCE.getHandler().put("phone_info", "ua", ua);
    }
        
    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getAndroidId() {
        return androidId;
    }

    @Override
    public String getImei() {
        return imei;
    }

    @Override
    public String getImsi() {
        return imsi;
    }

    @Override
    public long getInstallTime() {
        return installTime;
    }

    @Override
    public String getMac() {
        return mac;
    }

    @Override
    public String getMeid() {
        return meid;
    }

    @Override
    public String getNetIsp() {
        return netIsp;
    }

    @Override
    public String getOaId() {
        return oaId;
    }

    @Override
    public String getPhoneType() {
        return phoneType;
    }

    @Override
    public String getSerialNo() {
        return serialNo;
    }

    @Override
    public String getSysModel() {
        return sysModel;
    }

    @Override
    public String getSysVersion() {
        return sysVersion;
    }

    @Override
    public String getUserAgent() {
        return userAgent;
    }

    @Override
    public String getUtId() {
        return utId;
    }

    @Override
    public String getUuId() {
        return uuId;
    }

    @Override
    public void setAaId(String key) {
        if(key == aaId)
        return;
        
    if(key == null)
                key = "";
        aaId = key;
        MultiDataManager.INSTANCE.getHandler().put("phone_info", "aaId", key);
    }
        
    @Override
    public void setAndroidId(String androidId) {
        // The parameter shadows the field, so the comparison and assignment reach the field only
        // through this.
        if(androidId == this.androidId)
        return;
        
    if(androidId == null)
                androidId = "";
        this.androidId = androidId;
        MultiDataManager.INSTANCE.getHandler().put("phone_info", "androidId", androidId);
    }
        
    @Override
    public void setDeviceId(String deviceId) {
        if(deviceId == this.deviceId)
        return;
        
    if(deviceId == null)
                deviceId = "";
        this.deviceId = deviceId;
        MultiDataManager.INSTANCE.getHandler().put("phone_info", "deviceId", deviceId);
    }
        
    @Override
    public void setImei(String key) {
        if(key == imei)
        return;
        
    if(key == null)
                key = "";
        imei = key;
        MultiDataManager.INSTANCE.getHandler().put("phone_info", "imei", key);
    }
        
    @Override
    public void setImsi(String key) {
        if(key == imsi)
        return;
        
    if(key == null)
                key = "";
        imsi = key;
        MultiDataManager.INSTANCE.getHandler().put("phone_info", "imsi", key);
    }
        
    /**
     * Unlike the String setters, there is no early return, so equal values are written again on
     * each call.
     */
    @Override
    public void setInstallTime(long installTime) {
        
        this.installTime = installTime;
        MultiDataManager.INSTANCE.getHandler().put("phone_info", "installTime", installTime);
    }
        
    @Override
    public void setMac(String key) {
        if(key == mac)
        return;
        
    if(key == null)
                key = "";
        mac = key;
        MultiDataManager.INSTANCE.getHandler().put("phone_info", "mac", key);
    }
        
    @Override
    public void setMeid(String key) {
        if(key == meid)
        return;
        
    if(key == null)
                key = "";
        meid = key;
        MultiDataManager.INSTANCE.getHandler().put("phone_info", "meid", key);
    }
        
    @Override
    public void setNetIsp(String key) {
        if(key == netIsp)
        return;
        
    if(key == null)
                key = "";
        netIsp = key;
        MultiDataManager.INSTANCE.getHandler().put("phone_info", "netIsp", key);
    }
        
    @Override
    public void setOaId(String key) {
        if(key == oaId)
        return;
        
    if(key == null)
                key = "";
        oaId = key;
        MultiDataManager.INSTANCE.getHandler().put("phone_info", "oaId", key);
    }
        
    @Override
    public void setPhoneType(String key) {
        if(key == phoneType)
        return;
        
    if(key == null)
                key = "";
        phoneType = key;
        MultiDataManager.INSTANCE.getHandler().put("phone_info", "phoneType", key);
    }
        
    @Override
    public void setSerialNo(String key) {
        if(key == serialNo)
        return;
        
    if(key == null)
                key = "";
        serialNo = key;
        MultiDataManager.INSTANCE.getHandler().put("phone_info", "serialNo", key);
    }
        
    /**
     * Writes all seventeen values unconditionally, including ones unchanged since their last
     * setter call, under the same keys loadMulti reads.
     */
    @Override
    public void saveMulti() {
        MultiDataManager multi = MultiDataManager.INSTANCE;
        multi.getHandler().put("phone_info", "meid", meid);
                multi.getHandler().put("phone_info", "sysVersion", sysVersion);
                multi.getHandler().put("phone_info", "phoneType", phoneType);
                multi.getHandler().put("phone_info", "imsi", imsi);
                multi.getHandler().put("phone_info", "installTime", installTime);
                multi.getHandler().put("phone_info", "ua", userAgent);
                multi.getHandler().put("phone_info", "utId", utId);
                multi.getHandler().put("phone_info", "deviceId", deviceId);
                multi.getHandler().put("phone_info", "uuId", uuId);
                multi.getHandler().put("phone_info", "mac", mac);
                multi.getHandler().put("phone_info", "serialNo", serialNo);
                multi.getHandler().put("phone_info", "netIsp", netIsp);
                multi.getHandler().put("phone_info", "aaId", aaId);
                multi.getHandler().put("phone_info", "imei", imei);
                multi.getHandler().put("phone_info", "sysModel", sysModel);
                multi.getHandler().put("phone_info", "oaId", oaId);
                multi.getHandler().put("phone_info", "androidId", androidId);
            }
        
    @Override
    public boolean isLazy() {
        return false;
    }

    
    @Override
    public String toString() {
        // Builds JSON from the object's fields through the shared MultiGson.GSON instance rather
        // than a hand-written format.
        return MultiGson.GSON.toJson(this);
    }

}
