/*
 * Exposes one static entry point that takes an ad response listener together with the ad
 * controller it concerns.
 */
package com.evveza.sea.ad.base.response.base;

import app.adcallback.AdController;

public final class AdResponseHelper
{
    public static void attachListener(AdResponseListener listener, AdController info) {
    }
}
