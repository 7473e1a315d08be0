/*
 * Ad controller that can be bound to an activity and an insert callback.
 */
package com.evveza.sea.ad.base.response.insert;

import android.app.Activity;

import app.adcallback.AdController;

public interface InsertBinder extends AdController {
	void attach(Activity activity, InsertCallback listener);
}
