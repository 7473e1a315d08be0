/*
 * Load listener that starts loading an ad through a given insert binder.
 */
package com.evveza.sea.ad.base.response.insert;

import app.adcallback.AdLoadListener;

public interface InsertLoader extends AdLoadListener {

    void loadAd(InsertBinder binder);
}
