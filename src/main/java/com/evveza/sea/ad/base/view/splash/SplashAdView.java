/*
 * Splash holder with no behavior of its own; it binds exactly as AdViewHolder does.
 */
package com.evveza.sea.ad.base.view.splash;

import android.view.ViewGroup;

import com.evveza.sea.ad.base.view.single.AdViewHolder;

/** The container a splash ad (layouts 100, 101 and 408) is rendered into. */
public class SplashAdView extends AdViewHolder {

    public SplashAdView(ViewGroup container) {
        super(container);
    }
}
