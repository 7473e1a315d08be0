/*
 * Ad controller that can be bound to an activity and a full-screen callback.
 */
package com.evveza.sea.ad.base.response.fullscreen;

import android.app.Activity;

import app.adcallback.AdController;

public interface FullScreenBinder extends AdController {
	void attach(Activity activity, FullScreenCallback listener);
}
