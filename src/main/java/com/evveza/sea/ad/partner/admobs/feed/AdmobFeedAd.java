/*
 * Declares a native feed ad contract that also exposes the AdMob media content used for rendering.
 */
package com.evveza.sea.ad.partner.admobs.feed;

import com.google.android.gms.ads.MediaContent;
import com.evveza.sea.ad.base.response.render.NativeAdContract;

public interface AdmobFeedAd extends NativeAdContract {
    /**
     * 获取媒体内容内容；
     * @return 媒体内容
     */
    MediaContent getMediaContent();
}
