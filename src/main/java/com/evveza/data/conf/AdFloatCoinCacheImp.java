package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.mx9_2;
import com.gallatec.multi.mxa_2;

/**
 * Three string values under the table "ad_float_coin". Each one is written out as soon as its
 * setter changes it.
 */
public final class AdFloatCoinCacheImp implements IMultiData, AdFloatCoinCache {
    public String exposedCount = "";
    public String receivedCoinCount = "";
    public String lastExposedReadTime = "";

    @Override
    public String getExposedCount() {
        return exposedCount;
    }

    @Override
    public void setExposedCount(String exposedCount) {
        // This is an identity check: the same reference skips the write, but an equal, different
        // string is written again. Null is stored as "".
        if(exposedCount == this.exposedCount) return;
        if (exposedCount == null)
            exposedCount = "";
        this.exposedCount = exposedCount;
        mx9_2.mx8.mx9().mx8(tableName(), "exposedCount", this.exposedCount);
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
        mx9_2.mx8.mx9().mx8(tableName(), "receivedCoinCount", this.receivedCoinCount);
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
        mx9_2.mx8.mx9().mx8(tableName(), "lastExposedReadTime", this.lastExposedReadTime);
    }



    @Override
    public void loadMulti(boolean fromDB) {
        // The current value, or "" when it is null, is passed as the fallback for each key.
        exposedCount = mx9_2.mx8.mx9().mx0(tableName(), "exposedCount", exposedCount == null ? "" : exposedCount);
        receivedCoinCount = mx9_2.mx8.mx9().mx0(tableName(), "receivedCoinCount", receivedCoinCount == null ? "" : receivedCoinCount);
        lastExposedReadTime = mx9_2.mx8.mx9().mx0(tableName(), "lastExposedReadTime", lastExposedReadTime == null ? "" : lastExposedReadTime);
    }

    @Override
    public void saveMulti() {
        // Writes all three fields, the same calls the setters make one at a time.
        mx9_2.mx8.mx9().mx8(tableName(), "exposedCount", exposedCount);
        mx9_2.mx8.mx9().mx8(tableName(), "receivedCoinCount", receivedCoinCount);
        mx9_2.mx8.mx9().mx8(tableName(), "lastExposedReadTime", lastExposedReadTime);
    }

    @Override
    public String tableName() {
        return "ad_float_coin";
    }

    @Override
    public String toString() {
        return mxa_2.mx9.toJson(this);
    }

    @Override
    public boolean isLazy() {
        return true;
    }
}
