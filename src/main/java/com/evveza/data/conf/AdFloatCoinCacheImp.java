/*
 * Keeps three string values (exposedCount, receivedCoinCount and lastExposedReadTime) in the
 * "ad_float_coin" table. Each setter stores the new value in its field and hands it to the shared
 * handler at once. loadMulti and saveMulti move all three between the fields and storage together.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.MultiDataManager;
import com.gallatec.multi.MultiGson;

public final class AdFloatCoinCacheImp implements IMultiData, AdFloatCoinCache {
    /**
     * Counts and the time are held as strings. The setters turn null into "", so the fields stay
     * non-null through them.
     */
    public String exposedCount = "";
    public String receivedCoinCount = "";
    public String lastExposedReadTime = "";

    @Override
    public String getExposedCount() {
        return exposedCount;
    }

    @Override
    public void setExposedCount(String exposedCount) {
        // The check compares references, so an equal string held in a different object is still
        // stored again.
        if(exposedCount == this.exposedCount) return;
        if (exposedCount == null)
            exposedCount = "";
        this.exposedCount = exposedCount;
        // Hands the value to the handler right away instead of waiting for saveMulti.
        MultiDataManager.INSTANCE.getHandler().put(tableName(), "exposedCount", this.exposedCount);
    }

    @Override
    public String getReceivedCoinCount() {
        return receivedCoinCount;
    }

    @Override
    public void setReceivedCoinCount(String receivedCoinCount) {
        if(receivedCoinCount == this.receivedCoinCount) return;
        if (receivedCoinCount == null)
            receivedCoinCount = "";
        this.receivedCoinCount = receivedCoinCount;
        MultiDataManager.INSTANCE.getHandler().put(tableName(), "receivedCoinCount", this.receivedCoinCount);
    }

    @Override
    public String getLastExposedReadTime() {
        return lastExposedReadTime;
    }

    @Override
    public void setLastExposedReadTime(String lastExposedReadTime) {
        if(lastExposedReadTime == this.lastExposedReadTime) return;
        if (lastExposedReadTime == null)
            lastExposedReadTime = "";
        this.lastExposedReadTime = lastExposedReadTime;
        MultiDataManager.INSTANCE.getHandler().put(tableName(), "lastExposedReadTime", this.lastExposedReadTime);
    }



    @Override
    public void loadMulti(boolean fromDB) {
        // The current field value, or "" if it is null, is the default, so a key missing from
        // storage leaves the field's value as it was.
        exposedCount = MultiDataManager.INSTANCE.getHandler().get(tableName(), "exposedCount", exposedCount == null ? "" : exposedCount);
        receivedCoinCount = MultiDataManager.INSTANCE.getHandler().get(tableName(), "receivedCoinCount", receivedCoinCount == null ? "" : receivedCoinCount);
        lastExposedReadTime = MultiDataManager.INSTANCE.getHandler().get(tableName(), "lastExposedReadTime", lastExposedReadTime == null ? "" : lastExposedReadTime);
    }

    @Override
    public void saveMulti() {
        MultiDataManager.INSTANCE.getHandler().put(tableName(), "exposedCount", exposedCount);
        MultiDataManager.INSTANCE.getHandler().put(tableName(), "receivedCoinCount", receivedCoinCount);
        MultiDataManager.INSTANCE.getHandler().put(tableName(), "lastExposedReadTime", lastExposedReadTime);
    }

    @Override
    public String tableName() {
        return "ad_float_coin";
    }

    @Override
    public String toString() {
        return MultiGson.GSON.toJson(this);
    }

    @Override
    public boolean isLazy() {
        return true;
    }
}
