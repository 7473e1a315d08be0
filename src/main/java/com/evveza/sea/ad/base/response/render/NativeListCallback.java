/*
 * Load listener that receives the loaded native ads as one non-null list.
 */
package com.evveza.sea.ad.base.response.render;

import annotation.NotNull;

import java.util.List;

import app.adcallback.AdLoadListener;

public interface NativeListCallback extends AdLoadListener {

    void onNativeLoaded(@NotNull List<NativeAdContract> ads);
}
