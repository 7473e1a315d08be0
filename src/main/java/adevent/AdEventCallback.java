/*
 * The interface through which one ad load reports its progress to the caller.
 */
package adevent;

import app.adcallback.AdController;

/** The events of one ad load: loaded, failed, completed, prepared. */
public interface AdEventCallback {
    void onAdLoaded(AdController ad);

    void onError(int code, String message);

    void onComplete();

    void onPrepared();
}
