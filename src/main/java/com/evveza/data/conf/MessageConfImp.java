package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.mx9_2;
import com.gallatec.multi.mxa_2;

/**
 * Implements AppConfig but keeps only lastMsgId, under table "message_conf".
 */
public final class MessageConfImp implements IMultiData, AppConfig {

    public int lastMsgId = 0;
    @Override
    public void loadMulti(boolean def){
        mx9_2 instance = mx9_2.mx8;
        // 0 is the fallback when no value has been stored.
        lastMsgId = instance.mx9().mx0("message_conf" ,"lastMsgId" , lastMsgId);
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
        // The field is set before the mx8 call, so getLastMsgId returns the new value right after
        // this call.
        this.lastMsgId = v;
        mx9_2.mx8.mx9().mx8("message_conf", "lastMsgId", v);
    }

    @Override
    public void saveMulti() {
        mx9_2 instance = mx9_2.mx8;
        instance.mx9().mx8("message_conf", "lastMsgId", this.lastMsgId);
    }
    @Override
    public String tableName() {
        return "message_conf";
    }

    @Override
    public String toString() {
        return mxa_2.mx9.toJson(this);
    }
}
