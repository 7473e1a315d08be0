package com.evveza.sea.ad.base.response.splash;

import com.evveza.sea.ad.base.response.base.render.RenderAdResponse;

/** A loaded splash ad that the factory renders into a SplashAdView. */
public interface SplashAdInfo extends RenderAdResponse {
}
