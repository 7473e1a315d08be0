/*
 * Tracks the last message id under table message_conf. loadMulti reads it with the field as
 * fallback, and setLastMsgId or saveMulti writes it.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.MultiDataManager;
import com.gallatec.multi.MultiGson;

public final class MessageConfImp implements IMultiData, AppConfig {

    /**
     * Zero is the value passed as the fallback on the first loadMulti of a new instance.
     */
    public int lastMsgId = 0;
    @Override
    public void loadMulti(boolean def){
        MultiDataManager instance = MultiDataManager.INSTANCE;
        lastMsgId = instance.getHandler().get("message_conf" ,"lastMsgId" , lastMsgId);
    }

    @Override
    public boolean isLazy() {
        return false;
    }
    @Override
    public int getLastMsgId(){
        return this.lastMsgId;
    }


    @Override
    public void setLastMsgId(int v) {
        // The field is set before the put call, so getLastMsgId returns the new value right after
        // this call.
        this.lastMsgId = v;
        MultiDataManager.INSTANCE.getHandler().put("message_conf", "lastMsgId", v);
    }

    @Override
    public void saveMulti() {
        MultiDataManager instance = MultiDataManager.INSTANCE;
        // Rewrites the current field value, so after a setLastMsgId call this repeats the same
        // value under the same key.
        instance.getHandler().put("message_conf", "lastMsgId", this.lastMsgId);
    }
    @Override
    public String tableName() {
        return "message_conf";
    }

    @Override
    public String toString() {
        return MultiGson.GSON.toJson(this);
    }
}
