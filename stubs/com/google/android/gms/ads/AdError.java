// Stand-in for Google Mobile Ads (AdMob, play-services-ads, an ad service, not served): the
// members the app calls, under their real names. Every load with an ad unit id fills, on the main
// thread, with a plain placeholder: banner and native ads are a solid-colour view with the word
// "Ad", full-screen ads a full-screen page with "Ad" and a close button (no network, no real ad).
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
