/*
 * Response listener with added ready and failed notices for full-screen ads.
 */
package com.evveza.sea.ad.base.response.fullscreen;

import com.evveza.sea.ad.base.response.base.AdResponseListener;

public interface FullScreenCallback extends AdResponseListener {
	void onReady();

	void onFailed();
}
