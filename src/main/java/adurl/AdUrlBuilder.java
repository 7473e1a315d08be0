/*
 * Builds a signed ad request URL. buildAdUrl strips earlier platform parameters and appends app
 * and channel fields. It then passes the user fields and a signature through AdConfigCipher into
 * one _p parameter. buildQueryString and signAndEncode feed the signature, and encodeQueryValues
 * encodes the visible values before _p is appended last.
 */
package adurl;

import android.content.Context;
import android.net.Uri;

import com.evveza.adreader.util.AdConfigCipher;
import com.evveza.common.YYUtils;
import com.evveza.common.util.EncryptUtil;
import com.evveza.common.util.YYAppUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AdUrlBuilder {

    /**
     * Any exception, including one from a null url, is caught, and the url is returned as far as
     * it had been rebuilt.
     */
    public static String buildAdUrl(Context context, String url, String channelId, String srcChannelId, String userId
            , String deviceId, String sex, String uthSource, String tmpToken, String utId, Map<String, String> otherParams
            , int mode, String oaid, String insTs, String udid) {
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
            String verName = YYAppUtil.getAppVersionName(context);
            String pkgName = context.getPackageName();
            String timeStamp = YYUtils.getTimeStamp();
            String _s = EncryptUtil.encryptMD5ToString(deviceId + userId);
            String uth = AdConfigCipher.encryptToken(context, uthSource + "&" + timeStamp);
            String otherParamsString = buildQueryString(otherParams);
            // st is 3 when otherParams yields no pairs and 4 otherwise. otherParams reach only the
            // signature and st, never the returned url.
            int st = "".equals(otherParamsString) ? 3 : 4;
            url += YYUtils.format("&platId=17&appId=%s&channelId=%s&appVersion=%s&srcChannelId=%s&time=%s&_s=%s&mode=%d&verCode=%d&insTs=%s"
                    , pkgName, channelId, verName, srcChannelId, timeStamp, _s, mode, verCode, insTs);
            // A url that ended in a bare ? now reads ?&platId=..., so the empty pair is removed.
            url = url.replace("?&", "?");
            String extraParamsString = YYUtils.format("utId=%s&deviceId=%s&userId=%s&sex=%s&tmpToken=%s&st=%d&uth=%s&oaid=%s&udid=%s"
                    , utId, deviceId, userId, sex, tmpToken, st, uth, oaid, udid);

            // The signature covers the visible url plus the extra fields, and those fields then
            // travel only inside the ciphered _p value.
            String sign = extraParamsString + "&sign=" + signAndEncode(context, url + "&" + extraParamsString, otherParamsString);
            String _p = AdConfigCipher.encryptSignedParams(context, sign);
            try {
                _p = URLEncoder.encode(_p, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Encoding runs after signing, so the signature was computed over the unencoded
            // values. _p is appended afterwards so it is not encoded twice.
            url = encodeQueryValues(url);
            return url + "&_p=" + _p;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    public static String signAndEncode(Context context, String url, String otherParamString) {
        Uri uri = Uri.parse(url);
        // Only the path and raw query are signed, joined with no separator, so the scheme and host
        // never affect the result.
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

    public static String buildQueryString(Map<String, String> requestParamsMap) {
        // Keys are sorted so that equal maps give the same string, and null or empty values are
        // skipped. For example, {b=2, a=1, c=} gives a=1&b=2, while a null, empty or all-empty map
        // gives "".
        if (requestParamsMap != null && requestParamsMap.size() > 0) {
            List<String> keys = new ArrayList<String>(requestParamsMap.keySet());
            Collections.sort(keys);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < keys.size(); i++) {
                String key = keys.get(i);
                String value = requestParamsMap.get(key);
                if (value != null && !"".equals(value)) {
                    builder.append(key);
                    builder.append("=");
                    builder.append(value);
                    builder.append("&");
                }
            }

            if (builder.length() <= 0) {
                return "";
            } else {
                return builder.substring(0, builder.length() - 1);
            }
        } else {
            return "";
        }
    }

    public static String encodeQueryValues(String url) {
        String paramsString = url.substring(url.indexOf("?") + 1);
        String start = url.substring(0, url.indexOf("?") + 1);
        String[] params = paramsString.split("&");
        StringBuilder builder = new StringBuilder(start);
        for (String param : params) {
            String[] keyValue = param.split("=");
            // A pair that does not split into exactly two parts, such as a bare key or a value
            // containing =, is written as key= with no value. An encoding failure omits the pair
            // entirely.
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
