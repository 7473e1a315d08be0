/*
 * Gson type token for VipInfo, used by onVipInfoResult to parse responses.
 */
package com.evveza.adreader.ui.bookdetail;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.bean.user.VipInfo;

class VipInfoTypeToken extends TypeToken<VipInfo> {

    VipInfoTypeToken(BookDetailActivity aty) {

    }
}
