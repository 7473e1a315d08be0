// Stand-in for Google Mobile Ads (AdMob, play-services-ads, an ad service, not served): the
// members the app calls, under their real names. Ads never fill here: every load ends in
// onAdFailedToLoad with code 3 (no fill), posted on the main thread.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + ", domain=" + domain + "}";
    }
}
