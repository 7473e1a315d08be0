/*
 * Looks up the advertising ID on a newly started thread and delivers it to the callback on that
 * same thread, not the caller's; any exception is printed and reported to the callback as an empty
 * string.
 */
package com.evveza.adreader.util;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class AdvertisingIdUtil {

    public interface AdIdCallback {
        void onAdIdLoaded(String adId);
    }

    public static void getAdvertisingId(final Context context, final AdIdCallback callback) {
        new Thread(() -> {
            try {
                String gaid = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
                callback.onAdIdLoaded(gaid);
            } catch (Exception e) {
                e.printStackTrace();
                callback.onAdIdLoaded("");
            }
        }).start();
    }
}
