// Stand-in for Google Mobile Ads (AdMob, play-services-ads, an ad service, not served): the
// members the app calls, under their real names. Every load with an ad unit id fills, on the main
// thread, with a plain placeholder: banner and native ads are a solid-colour view with the word
// "Ad", full-screen ads a full-screen page with "Ad" and a close button (no network, no real ad).
package com.google.android.gms.ads;

public final class ResponseInfo {
    private final AdapterResponseInfo loadedAdapterResponseInfo;

    public ResponseInfo(AdapterResponseInfo loadedAdapterResponseInfo) {
        this.loadedAdapterResponseInfo = loadedAdapterResponseInfo;
    }

    public String getMediationAdapterClassName() {
        return loadedAdapterResponseInfo != null ? loadedAdapterResponseInfo.getAdapterClassName() : null;
    }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return loadedAdapterResponseInfo;
    }
}
