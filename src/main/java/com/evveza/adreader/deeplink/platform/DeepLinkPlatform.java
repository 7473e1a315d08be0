/*
 * Contract for one attribution source: setStore hands over storage, fetch registers a listener and
 * reports a result asynchronously, parse turns a raw string into attribution data, and release
 * drops the listener. Its constants are implicitly public, static and final and are shared by
 * every implementation.
 */
package com.evveza.adreader.deeplink.platform;

import com.evveza.adreader.deeplink.AttributionData;
import com.evveza.adreader.deeplink.FetchResultListener;

/**
 * 深度链接平台
 */
public interface DeepLinkPlatform {

    boolean FLAG_ENABLED = false;
    /**
     * GoogleReferrerFetcher reconnects up to this many times after failed setup codes, and reports
     * this value as the attempt count on final failure.
     */
    int RETRY_COUNT = 3;
    String SOURCE_CLIPBOARD = "Clipboard";
    String SAMPLE_UTM_URL = "utm_source=google&utm_medium=banner&utm_term=top1&utm_content=yycontent&utm_campaign=sampleaccount181_%E9%98%85%E5%8F%8B_Android_TW%2FHK%2FMO_install_facebook_237563_%5Bcv300fb-yy56-BWFB-1026_1_237563%5D_1012_sxy_1&anid=admob";
    String[] SAMPLE_LINKS = new String[]{
            "yueyoureader://host:8082/read?_src_=fb&bookInfo=eXVleW91OumcuOaAu%2BWAkui%2Fve%2B8mui0oumYgOWJjeWmu%2BS9oOmrmOaUgOS4jei1tzw7PjAyMzcxNDg8Oz4wPDs%2BYWRwbGluaw%3D%3D&channelId=cv300wq-yy34-BWFB-1044_1_237148&hideSplash=1",
            "yueyoureader://host:8082/read?_src_=fb&bookInfo=eXVleW91OuWGsuWWnOaWsOWomO%2B8mumcjeWwkeWkqeS7t%2BWwj%2BWoh%2BWmuzw7PjAyMzc1NjM8Oz4wPDs%2BYWRwbGluaw%3D%3D&channelId=cv300wq-yy34-BWFB-1026_1_237563&hideSplash=1",
    };
    int RETRY_LIMIT = 9;
    void setStore(DeepLinkStore store);

    /**
     * 获取深链接，异步回调
     */
    void fetch(FetchResultListener callback);

    /**
     * 解析深链接
     * @param rawData 原始数据
     */
    AttributionData parse(String rawData);

    /**
     * 释放资源
     */
    void release();
}
