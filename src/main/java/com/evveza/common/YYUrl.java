/*
 * Builds a signed request URL in steps. It normalizes the base URL, appends the platform query and
 * builds a private parameter string. It then signs the private string with AdUrlBuilder together
 * with the request parameters, seals the result with AdConfigCipher into _p, encodes the query
 * values, and appends _p at the end.
 */
package com.evveza.common;

import android.content.Context;

import com.evveza.adreader.util.AdConfigCipher;
import adurl.AdUrlBuilder;
import com.evveza.common.util.EncryptUtil;
import com.evveza.common.util.YYAppUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Signs app API URLs the way adurl.AdUrlBuilder signs ad URLs: platform values go in the plain
 * query, and user and device values are sealed into _p together with a signature over the plain
 * URL, those values and the sorted request parameters.
 */
public class YYUrl {

    /**
     * Returns the signed URL. If anything throws, it returns url as far as it was built, or null
     * for a null url.
     */
    public static String signUrl(Context context, String url, String appVersion, String userId, String oaid,
                                 String deviceId, String androidId, String mac, String sessionToken, String openId,
                                 Map<String, String> params, String appKey, String unionId, String userType) {
        try {
            url = url.trim();
            // Ensures a '?' so the appended query always has a separator. A URL that had no '?'
            // ends up with "?&", which the replace below turns into "?".
            if (!url.contains("?")) {
                url += "?";
            }
            // drop any platform parameters already present in the url
            int platIdIndex = url.indexOf("platId=");
            if (platIdIndex > 0) {
                url = url.substring(0, platIdIndex - 1);
                if (!url.contains("?")) {
                    url += "?";
                }
            }
            int verCode = YYAppUtil.getAppVersionCode(context);
            String pkgName = context.getPackageName();
            String timeStamp = YYUtils.getTimeStamp();
            // _s is the MD5 of deviceId followed by userId, joined as strings, so a null part
            // joins as "null".
            String _s = EncryptUtil.encryptMD5ToString(deviceId + userId);
            String otherParamsString = AdUrlBuilder.buildQueryString(params);
            // st is 4 when params yields at least one pair, else 3.
            int st = "".equals(otherParamsString) ? 3 : 4;
            url += YYUtils.format("&platId=17&appId=%s&appVersion=%s&appKey=%s&time=%s&_s=%s&verCode=%d"
                    , pkgName, appVersion, appKey, timeStamp, _s, verCode);
            // Removes the empty pair left behind when the base URL ended in '?'.
            url = url.replace("?&", "?");
            String extraParamsString = YYUtils.format("deviceId=%s&userId=%s&oaid=%s&androidId=%s&mac=%s&tmpToken=%s&openId=%s&unionId=%s&userType=%s&st=%d"
                    , deviceId, userId, oaid, androidId, mac, sessionToken, openId, unionId, userType, st);

            // The signature input is the plain URL joined to the private string by '&', plus the
            // request parameter string. The signed text keeps the private string in front of
            // "&sign=".
            String sign = extraParamsString + "&sign=" + AdUrlBuilder.signAndEncode(context, url + "&" + extraParamsString, otherParamsString);
            String _p = AdConfigCipher.encryptSignedParams(context, sign);
            try {
                _p = URLEncoder.encode(_p, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Query values are encoded only after signing, so the signature covers the unencoded
            // URL.
            url = AdUrlBuilder.encodeQueryValues(url);
            // _p goes last and was URL-encoded on its own before this point.
            return url + "&_p=" + _p;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception; url holds whatever the try block last assigned to it.
        return url;
    }
}
