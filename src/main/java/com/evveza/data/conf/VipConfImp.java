/*
 * Hand-written IMultiData implementation of VipConf whose tableName equals the interface's table
 * annotation. loadMulti rebuilds both maps as MultiHashMap instances bound to their keys and
 * copies the stored entries in; it also reads vipExpireMsgKey, passing the current value as the
 * default. saveMulti puts all three keys. setVipExpireMsgKey writes its key at once, while the two
 * map setters copy entries into the existing maps, which stay null until loadMulti has run.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.MultiHashMap;

import java.util.Map;

public final class VipConfImp implements IMultiData, VipConf {


    /**
     * Starts as ""; setVipExpireMsgKey maps null to "" before assigning.
     */
    public String vipExpireMsgKey = "";
    //google支付数据
    public Map<String, String> googlePayData = null;
    //google支付成功的数据
    public Map<String, String> googlePaySucData = null;

    @Override
    public String getVipExpireMsgKey() {
        return vipExpireMsgKey;
    }

    /**
     * 设置google支付数据
     */
    @Override
    public void setGooglePayData(Map<String, String> googlePayData) {
        // The same map instance has nothing to copy.
        if (googlePayData == this.googlePayData)
            return;

        Map<String, String> oGooglePayData = googlePayData;

        // Null becomes an empty map, so setGooglePayData(null) leaves googlePayData with zero
        // entries after the copy below.
        if (oGooglePayData == null)
            oGooglePayData = new MultiHashMap<>(tableName(), "googlePayData");

        // The map is refilled in place, so references obtained from getGooglePayData stay current.
        this.googlePayData.clear();
        this.googlePayData.putAll(oGooglePayData);
    }

    /**
     * 获取google支付成功的数据
     */
    @Override
    public Map<String, String> getGooglePaySucData() {
        // Returns the stored map itself; callers change stored state through it.
        return googlePaySucData;
    }

    /**
     * 设置google支付成功的数据
     */
    @Override
    public void setGooglePaySucData(Map<String, String> googlePaySucData) {
        if (googlePaySucData == this.googlePaySucData)
            return;

        Map<String, String> oGooglePaySucData = googlePaySucData;

        // Same as setGooglePayData: null empties the map, and other input replaces every entry.
        if (oGooglePaySucData == null)
            oGooglePaySucData = new MultiHashMap<>(tableName(), "googlePaySucData");

        this.googlePaySucData.clear();
        this.googlePaySucData.putAll(oGooglePaySucData);
    }

    /**
     * 获取google支付数据
     */
    @Override
    public Map<String, String> getGooglePayData() {
        return googlePayData;
    }

    @Override
    public void setVipExpireMsgKey(String vipExpireMsgKey) {
        // Passing the same reference skips the write; null becomes "" before storing.
        if (vipExpireMsgKey == this.vipExpireMsgKey)
            return;
        if (vipExpireMsgKey == null)
            vipExpireMsgKey = "";

        this.vipExpireMsgKey = vipExpireMsgKey;

        com.gallatec.multi.MultiDataManager.INSTANCE.getHandler().put(tableName(), "vipExpireMsgKey", vipExpireMsgKey);
    }


    @Override
    public String tableName() {
        // This is the table passed to every handler call and to each MultiHashMap built in this
        // class.
        return "VipConf";
    }

    @Override
    public boolean isLazy() {
        return true;
    }

    @Override
    public String toString() {
        return com.gallatec.multi.MultiGson.GSON.toJson(this);
    }

    @Override
    public void saveMulti() {
        // The maps go in as objects under the same keys that loadMulti reads.
        com.gallatec.multi.MultiDataManager.INSTANCE.getHandler().put(tableName(), "vipExpireMsgKey", this.vipExpireMsgKey);
        com.gallatec.multi.MultiDataManager.INSTANCE.getHandler().put(tableName(), "googlePayData", this.googlePayData);
        com.gallatec.multi.MultiDataManager.INSTANCE.getHandler().put(tableName(), "googlePaySucData", this.googlePaySucData);

    }

    @Override
    public void loadMulti(boolean isLazyLoad) {
        this.vipExpireMsgKey = com.gallatec.multi.MultiDataManager.INSTANCE.getHandler().get(tableName(), "vipExpireMsgKey", this.vipExpireMsgKey == null ? "" : this.vipExpireMsgKey);
        // anonymous subclasses keep the generic type for deserialization
        Map<String, String> oGooglePayData = new MultiHashMap<String>(tableName(), "googlePayData") {};
        this.googlePayData = new MultiHashMap<>(tableName(), "googlePayData");
        // The typed anonymous map is the default passed to get; whatever get returns is copied
        // into the fresh map.
        this.googlePayData.putAll(com.gallatec.multi.MultiDataManager.INSTANCE.getHandler().get(tableName(), "googlePayData", oGooglePayData));
        Map<String, String> oGooglePaySucData = new MultiHashMap<String>(tableName(), "googlePaySucData") {};
        this.googlePaySucData = new MultiHashMap<>(tableName(), "googlePaySucData");
        // Same steps as googlePayData, using the googlePaySucData key.
        this.googlePaySucData.putAll(com.gallatec.multi.MultiDataManager.INSTANCE.getHandler().get(tableName(), "googlePaySucData", oGooglePaySucData));

    }
}
