/*
 * Wraps AdRequests.fetchReadInit for one book id and passes only a non-null AdResult to the
 * caller's Callback, through YYHandler's UI runner.
 */
package com.evveza.sea.ad.scene;

import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.sea.ad.api.AdRequests;

import adconfig.AdResult;

/**
 * Loads the reader scene's ad config (/api/ad/conf/readInit) for a book and hands it to the
 * reader on the UI thread. A failed request hands nothing over.
 */
public class SceneAdManager {

    public interface Callback {
        void onResult(AdResult result);
    }

    public static void loadSceneAd(int bookId, Callback callback) {
        AdRequests.fetchReadInit(bookId, new NewApiListener<AdResult>() {
            @Override
            public void onSuccess(AdResult result) {
                // A success with no result is dropped as well, so onResult is never called with
                // null.
                if (result == null) {
                    return;
                }
                YYHandler.getInstance().runOnUi(() -> callback.onResult(result));
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only logged under tag SceneAd with the code and message; the callback is not
                // told.
                YYLog.logE("SceneAd", "readInit failed: " + code + " " + msg);
            }
        });
    }
}
