/*
 * A single-method contract: the loader gets the activity, the request, the preload flag and the
 * handler it reports back to.
 */
package com.evveza.sea.ad.base.handle;

import android.app.Activity;

/**
 * Loads the ads of one placement for its handler: the handler hears onAdsLoaded with the ads, or
 * onNoAdLoad.
 */
public interface AdLoader<B> {
    void load(Activity activity, AdRequest request, boolean preload, BaseAdHandler<B, ?> handler);
}
