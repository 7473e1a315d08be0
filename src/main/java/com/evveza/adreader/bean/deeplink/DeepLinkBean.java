/*
 * Java serialization of this bean also writes adsData, so that object must be serializable
 * whenever it is not null.
 */
package com.evveza.adreader.bean.deeplink;

import com.evveza.adreader.deeplink.platform.AdsDataReNew;
import java.io.Serializable;

public class DeepLinkBean implements Serializable {
    public int bookId;
    public String channel;
    public long deeplinkTs;
    public AdsDataReNew adsData;
}
