package com.evveza.common;

import android.content.Context;
import android.net.Uri;

import com.evveza.adreader.util.AdConfigCipher;
import com.evveza.common.util.EncryptUtil;
import com.evveza.common.util.YYAppUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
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
            String _s = EncryptUtil.encryptMD5ToString(deviceId + userId);
            String otherParamsString = buildQueryString(params);
            // st is 4 when params yields at least one pair, else 3.
            int st = "".equals(otherParamsString) ? 3 : 4;
            url += YYUtils.format("&platId=17&appId=%s&appVersion=%s&appKey=%s&time=%s&_s=%s&verCode=%d"
                    , pkgName, appVersion, appKey, timeStamp, _s, verCode);
            url = url.replace("?&", "?");
            String extraParamsString = YYUtils.format("deviceId=%s&userId=%s&oaid=%s&androidId=%s&mac=%s&tmpToken=%s&openId=%s&unionId=%s&userType=%s&st=%d"
                    , deviceId, userId, oaid, androidId, mac, sessionToken, openId, unionId, userType, st);

            String sign = extraParamsString + "&sign=" + signAndEncode(context, url + "&" + extraParamsString, otherParamsString);
            String _p = AdConfigCipher.encryptSignedParams(context, sign);
            try {
                _p = URLEncoder.encode(_p, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            url = encodeQueryValues(url);
            return url + "&_p=" + _p;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    private static String signAndEncode(Context context, String url, String otherParamString) {
        Uri uri = Uri.parse(url);
        String toSignUrl = uri.getPath() + uri.getEncodedQuery();
        if (!"".equals(otherParamString)) {
            toSignUrl += "&" + otherParamString;
        }
        String encryptData = AdConfigCipher.encryptParams(context, toSignUrl);
        try {
            encryptData = URLEncoder.encode(encryptData, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encryptData;
    }

    /**
     * Sorted "k=v" pairs joined by "&", skipping null or empty values; "" for none.
     */
    private static String buildQueryString(Map<String, String> requestParamsMap) {
        if (requestParamsMap == null || requestParamsMap.isEmpty()) {
            return "";
        }
        List<String> keys = new ArrayList<String>(requestParamsMap.keySet());
        Collections.sort(keys);
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            String value = requestParamsMap.get(key);
            if (value != null && !"".equals(value)) {
                if (builder.length() > 0) {
                    builder.append("&");
                }
                builder.append(key).append("=").append(value);
            }
        }
        return builder.toString();
    }

    /**
     * Only values are URL-encoded; a pair without exactly one key and one value gets an empty value.
     */
    private static String encodeQueryValues(String url) {
        String paramsString = url.substring(url.indexOf("?") + 1);
        String start = url.substring(0, url.indexOf("?") + 1);
        String[] pairs = paramsString.split("&");
        StringBuilder builder = new StringBuilder(start);
        for (String param : pairs) {
            String[] keyValue = param.split("=");
            if (keyValue.length != 2) {
                builder.append("&").append(keyValue[0]).append("=");
            } else {
                try {
                    builder.append("&").append(keyValue[0]).append("=").append(URLEncoder.encode(keyValue[1], "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString().replace("?&", "?");
    }
}
