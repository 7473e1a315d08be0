/*
 * Gson type token for VipInfo, built as a subclass so the type argument is kept at runtime, and
 * holding a ReadActivity reference.
 */
package com.evveza.adreader.activity;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.bean.user.VipInfo;

class VipInfoTypeToken extends TypeToken<VipInfo> {
    final ReadActivity readActivity;

    VipInfoTypeToken(ReadActivity readActivity) {
        this.readActivity = readActivity;
    }
}
