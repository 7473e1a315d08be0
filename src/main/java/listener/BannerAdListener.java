/*
 * The callbacks a banner slot's host implements: it supplies the container, then receives the
 * load, start, end, close or error events.
 */
package listener;

import android.view.ViewGroup;

import app.adcallback.AdController;

/** A banner slot's host: gives the container the banner goes into and hears its events. */
public interface BannerAdListener {
    ViewGroup getContainer();

    void onAdLoaded(AdController ad);

    void onAdStart();

    void onAdEnd();

    void onAdClose();

    void onError(int code, String message);
}
