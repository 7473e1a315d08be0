package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.MultiHashMap;
import com.gallatec.multi.mx9_2;
import com.gallatec.multi.mxa_2;

import java.util.Map;

public final class NewSignConfImp implements IMultiData, NewSignConfig {
    public Map<String, SignInfo> userSign = null;
    @Override
    public void loadMulti(boolean def){
        mx9_2 instance = mx9_2.mx8;
        // Rebuilt on each load, so earlier references from getUserSign go stale. The anonymous
        // subclass keeps the SignInfo type argument through getGenericSuperclass.
        userSign = new MultiHashMap<>("NewSignConf", "userSign");
        userSign.putAll(instance.mx9().mx0("NewSignConf" ,"userSign" , new MultiHashMap<SignInfo>("NewSignConf", "userSign") {
        }));
    }

    @Override
    public boolean isLazy() {
        return true;
    }

    @Override
    public void setUserSign(Map<String, SignInfo> val){
        // Requires loadMulti first, since userSign starts null. Passing the held map skips the
        // clear, and null empties it. No mx8 call is made here; saveMulti passes the map on.
        if (val != this.userSign) {
            final Map<String, SignInfo> newSigns = val == null ? new MultiHashMap<>("NewSignConf", "userSign") : val;
            this.userSign.clear();
            this.userSign.putAll(newSigns);
        }
    }
    @Override
    public Map<String, SignInfo> getUserSign(){
        return this.userSign;
    }

    @Override
    public void saveMulti() {
        mx9_2 instance = mx9_2.mx8;
        instance.mx9().mx8("NewSignConf", "userSign", this.userSign);
    }
    @Override
    public String tableName() {
        return "NewSignConf";
    }

    @Override
    public String toString() {
        return mxa_2.mx9.toJson(this);
    }
}
