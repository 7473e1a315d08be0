/*
 * Turns a raw referrer or link string into attribution data by trying three readings and keeping
 * the first non-null one. First it reads the whole string as a custom-scheme deep link, then the
 * text inside its last square brackets as a channel id, then the text from the first "_cv" onward
 * as a channel id. Empty input returns null at once.
 */
package com.evveza.adreader.deeplink.platform;

import android.net.Uri;
import android.text.TextUtils;

import com.evveza.adreader.deeplink.AttributionData;
import com.evveza.common.YYLog;

public final class AttributionParser {
    public static AttributionData parse(DeepLinkPlatform platform, String referrerData) {

        if (TextUtils.isEmpty(referrerData)) {
            return null;
        }

        AttributionData data = null;

        YYLog.logE("link_test", "归因原始数据：" + referrerData);
        if (referrerData.startsWith("yueyoureader://")) {
            try {
                Uri uri = Uri.parse(referrerData);
                data = com.evveza.adreader.deeplink.DeepLinkParser.parse(uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (data == null) {
            String channelIdString = "";
            int openBracketIndex = referrerData.lastIndexOf('[');
            int closeBracketIndex = referrerData.lastIndexOf(']');
            // A bracket at index 0 is ignored. For "a_[xy]_b" the id is "xy". If ']' comes before
            // the last '[', substring throws and is caught, so parseFromChannel still runs, with
            // an empty string.
            if (openBracketIndex > 0 && closeBracketIndex > 0) {
                try {
                    channelIdString = referrerData.substring(openBracketIndex + 1, closeBracketIndex);
                } catch (Exception e) {
                    YYLog.logE("link_test", "parseAttributionData：", e);
                }
            }
            data = com.evveza.adreader.deeplink.DeepLinkParser.parseFromChannel(channelIdString);
        }



        if (data == null) {
            int cvIdIdx = referrerData.indexOf("_cv");
            if (cvIdIdx > 0) {
                try {
                    // The +1 skips the underscore, so "camp_cv12_3" yields "cv12_3"; a match at
                    // index 0 is not used.
                    String channelIdString = referrerData.substring(cvIdIdx + 1);
                    data = com.evveza.adreader.deeplink.DeepLinkParser.parseFromChannel(channelIdString);
                } catch (Exception e) {
                    YYLog.logE("link_test", "parseAttributionData：", e);
                }
            }
        }

        return data;
    }

}
