/*
 * Exposes an ad's position, ad type and response extension alongside the native ad contract
 * methods.
 */
package app.ad.response;

import com.evveza.sea.ad.base.response.render.NativeAdContract;
import com.evveza.sea.api.response.AdResponseExt;

/**
 * 广告渲染信息
 */
public interface AdRenderInfo extends NativeAdContract {
    int getPosition();

    int getAdType();

    AdResponseExt getResponse();
}
