/*
 * Receives a load outcome: a ready controller, or a failure or fallback with reason, message and
 * request.
 */
package app.adcallback;

import com.evveza.sea.ad.base.request.AdRequest;

public interface AdLoadListener {

    void onAdReady(AdController controller);

    void onAdFailed(int reason, String msg, AdRequest request);

    void onAdFallback(int reason, String msg, AdRequest request);
}
