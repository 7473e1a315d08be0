/*
 * Sends impressions and failures to AdBidder unless the request's skipReport flag is set.
 */
package app.adcallback;

import com.evveza.sea.ad.base.request.AdRequest;
import com.evveza.sea.ad.bi.AdBidder;

public final class AdReporter {

    public static void reportImpression(AdLoadListener listener, AdController adController) {
        AdRequest request = adController.getAdInfo().getRequest();
        if (request.skipReport) return;
        AdBidder.reportSuccess(adController);
    }

    public static void reportFailure(AdLoadListener listener, int code, String msg, AdRequest request) {
        if (request.skipReport) return;
        // Code and message are joined by an underscore, so code 3 with "timeout" is sent as
        // "3_timeout".
        AdBidder.reportError(request, code + "_" + msg);
    }
}
