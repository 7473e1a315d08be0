/*
 * Per-uid sign info kept in the userSign map of NewSignConfig. getSign reads from that map and
 * setSign puts into it.
 */
package com.evveza.data.conf;

public final class SignStore {

    public static NewSignConfig.SignInfo getSign(String uid){
        NewSignConfig.SignInfo signInfo =  com.gallatec.multi.MultiData.INSTANCE.get(NewSignConfig.class).getUserSign().get(uid);
        // When uid has no entry, getSign returns a fresh SignInfo that is not put into the map, so
        // edits to it are stored only after setSign.
        return signInfo != null ? signInfo : new NewSignConfig.SignInfo();
    }

    public static void setSign(String uid,NewSignConfig.SignInfo signInfo){
        com.gallatec.multi.MultiData.INSTANCE.get(NewSignConfig.class).getUserSign().put(uid,signInfo);
    }
}
