/*
 * Load listener that starts loading an ad through a given full-screen binder.
 */
package com.evveza.sea.ad.base.response.fullscreen;

import app.adcallback.AdLoadListener;

public interface FullScreenLoader extends AdLoadListener {

    void loadAd(FullScreenBinder binder);
}
