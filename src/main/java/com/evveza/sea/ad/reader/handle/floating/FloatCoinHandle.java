/*
 * Loads one insert ad of type 63 through the PopAdManager module and shows a loading dialog while
 * the request runs. It then attaches the first returned binder to the activity with a
 * CoinAdListener. The module's onLoaded and onError callbacks are reposted to the main handler
 * before the dialog is hidden or the listener is touched. When the ad grants a reward,
 * requestReward reports it to the server and turns the reply into onRewardGranted or onError on
 * the main thread. setSlotId should be called before the reward fires, because the slot id is read
 * at that moment.
 */
package com.evveza.sea.ad.reader.handle.floating;

import android.app.Activity;
import android.content.Context;

import com.evveza.common.YYHandler;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.common.util.LoadingDialogUtil;
import com.evveza.sea.ad.AdSwitch;
import com.evveza.sea.ad.api.AdRequests;
import com.evveza.sea.ad.base.handle.AdRequest;
import com.evveza.sea.ad.base.handle.BaseAdHandler;
import com.evveza.sea.ad.base.manager.AdManager;
import com.evveza.sea.ad.base.response.insert.InsertBinder;
import com.evveza.sea.ad.bi.AdBidder;
import com.evveza.sea.ad.reader.manager.pop.PopAdManager;

import java.util.List;

public class FloatCoinHandle extends BaseAdHandler<InsertBinder, FloatCoinListener> {
    public final static String TAG = "YYAdFloatCoinHandle";
    /**
     * Request timeout in milliseconds; load replaces zero or negative values with 2000.
     */
    private final int timeoutMs;
    /**
     * Slot id sent with reward reports; it stays null until setSlotId is called. It is
     * package-private so CoinAdListener can read it.
     */
    String slotId;

    public FloatCoinHandle(int placementId, int position, int timeoutMs) {
        // Ad type 63 is fixed here, and load uses the same 63 as both ad type and source type of
        // the request.
        super(63, placementId, position);
        this.timeoutMs = timeoutMs;
        setModule(AdManager.getInstance().getModule(63, PopAdManager.class));
    }

    private static void showLoading(Activity activity) {
        LoadingDialogUtil.showLoading(activity, "loading...");
    }

    private void handleError(int code, String msg) {
        LoadingDialogUtil.hideLoading(activity);
        if (listener != null) {
            listener.onError(code, msg);
        }
    }

    private void handleSuccess(List<InsertBinder> adBinder) {
        LoadingDialogUtil.hideLoading(activity);
        // The dialog is hidden before this check, so it closes even when the activity is gone. A
        // finishing or destroyed activity drops the result without notifying the listener.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            if (listener != null) {
                listener.onPrepared();
            }

            // Assumes the module delivers at least one binder; only the first one is attached.
            InsertBinder binder = adBinder.get(0);
            binder.attach(activity, new CoinAdListener(this));
        }
    }

    @Override
    public void onConfigChange(Context ctx, boolean forceLoad, boolean forceDestroy) {

    }

    @Override
    public void onDestroy(Context reader) {

    }

    @Override
    public void onLoaded(List<InsertBinder> adBinder) {
        // Reposted to the main thread because handleSuccess hides a dialog and attaches views to
        // the activity.
        YYHandler.getInstance().mainHandler.post(() -> handleSuccess(adBinder));
    }

    @Override
    public void onEmpty() {
        // Not applicable here
    }

    @Override
    public void onError(int code, String msg) {
        YYHandler.getInstance().mainHandler.post(() -> handleError(code, msg));
    }

    @Override
    public void onClose() {
        super.onClose();
    }

    final void requestReward(String creativeId, String spaceId) {
        // The outcome comes back on the main thread through the two helpers below, so listener
        // calls never run on the network callback's thread.
        AdRequests.notifyVideo(adType, creativeId, spaceId, 0, new NewApiListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                YYHandler.getInstance().mainHandler.post(() -> notifyReward());
            }

            @Override
            public void onFailure(int statusCode, String cause) {
                YYHandler.getInstance().mainHandler.post(() -> notifyError(statusCode, cause));
            }

            private void notifyError(int code, String message) {
                if (listener != null) listener.onError(code, message);
            }

            private void notifyReward() {
                if (listener != null) listener.onRewardGranted();
            }
        });
    }

    @Override
    public void load(Activity context) {
        super.load(context);
        // While ads are switched off, load returns right after super.load, with no dialog, no
        // request and no listener call.
        if (AdSwitch.isBlocked()) return;

        YYHandler.getInstance().mainHandler.post(() -> showLoading(context));
        // Timeout example: timeoutMs 0 or -5 gives 2000, while 3500 stays 3500.
        AdRequest request = new AdRequest.AdRequestBuilder()
                .setAdType(63)
                .setSourceType(63)
                .setTimeout(timeoutMs <= 0 ? 2000 : timeoutMs)
                .build();
        // The bid is recorded before the module is prepared and asked for the ad. The module then
        // answers on this handle through onLoaded, onEmpty or onError.
        AdBidder.bid(request.source, request.adType);
        module.prepare();
        module.request(context, request, false, this);
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }
}
