/*
 * Static helpers for AdMob results: gating event reports on the request's config, reading a
 * placement id from the loaded adapter's credentials, and mapping the mediation adapter class to a
 * short source label. The methods share no state and can be called in any order.
 */
package com.evveza.sea.ad.partner.admobs;

import android.os.BaseBundle;
import android.text.TextUtils;

import com.google.ads.mediation.facebook.FacebookMediationAdapter;
import com.google.ads.mediation.pangle.PangleMediationAdapter;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ResponseInfo;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.base.request.AdRequest;
import com.evveza.sea.ad.utils.AdEcpmReporter;

public class AdMobUtils {

    /**
     * 上报广告事件
     *
     * @param adType  广告类型
     * @param adEvent 广告事件
     * @param message 事件信息
     * @param request 广告请求
     * @return 上报结果, 未启用时为0
     */
    public static int sendAdEvent(String adType, String adEvent, String message, AdRequest request) {
        // When the config is disabled the reporter is never called and 0 is returned.
        return request.config.isEnabled()
                ? AdEcpmReporter.getInstance().report(adType, adEvent, message, request) : 0;
    }

    /**
     * getPlacementId 获取广告位id
     *
     * @param def          默认值
     * @param responseInfo 广告响应信息
     * @return 广告位id
     */
    public static String getPlacementId(String def, ResponseInfo responseInfo) {
        // Each missing piece (response, loaded adapter, empty credentials bundle) falls back to
        // def.
        if (responseInfo == null) return def;
        AdapterResponseInfo adapterInfo = responseInfo.getLoadedAdapterResponseInfo();
        if (adapterInfo == null) return def;
        BaseBundle bundle = adapterInfo.getCredentials();
        if (bundle.isEmpty()) return def;

        // Two key spellings are tried and an empty value counts as absent, so placementid="" with
        // placement_id="42" yields "42", while both empty yields def.
        String placementId = bundle.getString("placementid", "");
        if (TextUtils.isEmpty(placementId)) {
            placementId = bundle.getString("placement_id", "");
        }
        return !TextUtils.isEmpty(placementId) ? placementId : def;
    }

    /**
     * 通过responseInfo 获取来源
     *
     * @param responseInfo 回应信息
     * @return 来源
     */
    public static String getAdSource(ResponseInfo responseInfo) {
        // A null response, a null adapter name or any adapter other than the two checked gives
        // "admob"; matching compares fully qualified class names.
        if (responseInfo == null) return "admob";
        String source = responseInfo.getMediationAdapterClassName();
        YYLog.logD("AdMob", "getSource: " + source);
        if (FacebookMediationAdapter.class.getName().equals(source)) {
            return "facebook";
        } else if (PangleMediationAdapter.class.getName().equals(source)) {
            return "pangle";
        } else {
            return "admob";
        }
    }
}
