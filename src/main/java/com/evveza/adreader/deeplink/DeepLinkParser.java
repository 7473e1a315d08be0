/*
 * Static helpers that turn a channel or referrer string, or a deep-link Uri, into AttributionData.
 * The book id comes from the third underscore-separated field of the channel and must parse as an
 * int. parseUri falls back to the second "<;>" field of the decoded bookInfo parameter.
 * parseFromChannel returns null when there is no valid id, while parseUri returns an object for
 * any non-empty Uri, even with a null book id. With repeat set, the Base64 utm_info JSON can
 * update the stored renew-hour count.
 */
package com.evveza.adreader.deeplink;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.evveza.adreader.deeplink.platform.AdsDataReNew;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.common.YYLog;
import com.evveza.common.util.Util;

import app.core.Logger;

public class DeepLinkParser {


    /**
     * Example: if decoding yields "a<;>123<;>b<;>c", the result is "123". Fewer than four fields,
     * a null decode or any exception gives null.
     */
    private static String parseBookIdFromBookInfo(String bookInfo) {
        try {
            String decoded = JsonUtil.decode(bookInfo);
            if (decoded == null) {
                return null;
            }

            String[] parts = decoded.split("<;>");
            if (parts.length < 4) {
                return null;
            }

            return parts[1];
        } catch (Exception e) {
            Logger.errorWithThrowable("link_test", "parseBookIdFromBookInfo", e);
        }
        return null;
    }


    /**
     * Example: "cv300fb-x_y_123_z" gives book id "123", wrapped id "0123" and source "fb", and the
     * whole string is kept as the channel.
     */
    public static AttributionData parseFromChannel(String referrer) {
        if (TextUtils.isEmpty(referrer)) {
            return null;
        }
        try {
            String bookId = parseBookIdFromChannel(referrer);
            if (bookId == null) {
                return null;
            }

            AttributionData data = new AttributionData();
            data.setChannel(referrer);
            data.setBookId(bookId);
            data.setWrapBookId("0" + bookId);
            data.setSource(parseSourceFromChannel(referrer));

            return data;
        } catch (Exception e) {
            Logger.errorWithThrowable("link_test", "parseFromChannel", e);
        }
        return null;
    }

    /**
     * At least three "_" fields are needed. Too few fields, a null referrer, or a non-int third
     * field (including values beyond int range, such as "3000000000") are caught, logged and
     * returned as null.
     */
    private static String parseBookIdFromChannel(String referrer) {
        try {
            String[] parts = referrer.split("_");
            String bookId = parts[2];
            Integer.parseInt(bookId); // 验证数字
            return bookId;
        } catch (Exception e) {
            Logger.errorWithThrowable("link_test", "parseBookIdFromChannel", e);
        }
        return null;
    }

    /**
     * Same as parseUri without the utm handling.
     */
    public static AttributionData parse(Uri uri) {
        return parseUri(uri, false);
    }

    public static AttributionData parseUri(Uri uri,boolean repeat) {
        if (uri == null) {
            return null;
        }
        if (TextUtils.isEmpty(uri.toString())) {
            return null;
        }
        AttributionData data = new AttributionData();
        data.setChannel(uri.getQueryParameter("channelId"));
        // If channelId is absent or does not yield a book id, bookInfo is tried next.
        String bookId = parseBookIdFromChannel(data.getChannel());
        if (TextUtils.isEmpty(bookId)) {
            String bookInfo = uri.getQueryParameter("bookInfo");
            bookId = parseBookIdFromBookInfo(bookInfo);
        }
        data.setBookId(bookId);
        data.setWrapBookId("0" + bookId);
        if (repeat){
            String utm = uri.getQueryParameter("utm_info");
            if(!TextUtils.isEmpty(utm)){
                // Exceptions from Base64 decoding or Gson here are not caught and reach the
                // caller.
                byte[] decode = Base64.decode(utm, Base64.DEFAULT);
                String decodedString = new String(decode);
                YYLog.logD("link_test", "deeplink传递过来的 utm_info ：" + decodedString);
                AdsDataReNew config = Util.Gson.fromJson(decodedString, AdsDataReNew.class);
                // A JSON object without dpReNewHn leaves the int at 0, so nothing is stored.
                if(config!=null && config.getDpReNewHn() > 0){
                    Log.d("ActiveTAGN", "取到间隔配置: " + config.getDpReNewHn());
                    AppStateStore.setDpRenewHourCount(config.getDpReNewHn());
                }
                data.setUtmInfo(utm);
            }
        }

        // Source is set only from the "_src_" parameter and stays null when that is absent.
        String source = uri.getQueryParameter("_src_");
        if (!TextUtils.isEmpty(source)){
            data.setSource(source);
        }

        return data;
    }




    /**
     * split always returns at least one element, so the first piece exists. Example: "cv300fb-x"
     * gives "fb".
     */
    private static String parseSourceFromChannel(String referrer) {

        String [] split = referrer.split("-");
        try{
            return split[0].replace("cv300","");
        }catch (Exception e){
            Logger.errorWithThrowable("link_test", "parseSourceFromChannel", e);
        }
        return "";
    }
}
