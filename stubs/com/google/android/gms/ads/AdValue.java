// Stand-in for Google Mobile Ads (AdMob, play-services-ads, an ad service, not served): the
// members the app calls, under their real names. Every load with an ad unit id fills, on the main
// thread, with a plain placeholder: banner and native ads are a solid-colour view with the word
// "Ad", full-screen ads a full-screen page with "Ad" and a close button (no network, no real ad).
package com.google.android.gms.ads;

public final class AdValue {
    private final int precisionType;
    private final String currencyCode;
    private final long valueMicros;

    public AdValue(int precisionType, String currencyCode, long valueMicros) {
        this.precisionType = precisionType;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    public int getPrecisionType() {
        return precisionType;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
