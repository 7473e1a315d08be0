/*
 * Read-only Gson answer to a callback check; if couldCbk is absent it reads false, and pixelId,
 * token and eventName stay null.
 */
package com.evveza.adreader.bean.bi;

import com.google.gson.annotations.SerializedName;

public class CheckCbkBean {
    @SerializedName("couldCbk")
    private boolean couldCbk;
    @SerializedName("pixelId")
    private String pixelId;
    @SerializedName("token")
    private String token;
    @SerializedName("eventName")
    private String eventName;

    public boolean isCouldCbk() {
        return couldCbk;
    }

    public String getPixelId() {
        return pixelId;
    }

    public String getToken() {
        return token;
    }

    public String getEventName() {
        return eventName;
    }
}
