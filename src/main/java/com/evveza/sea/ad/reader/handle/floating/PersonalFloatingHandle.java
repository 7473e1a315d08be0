/*
 * Requests a floating ad through the FloatingAdManager module. It either renders the ad into the
 * listener's container at once or, in deferred mode, only binds it to the activity and holds a
 * reward until the handle closes. The request builder is set up once in the constructor and turned
 * into a fresh AdRequest on each load. Rendered views get a PersonalFloatingListener that forwards
 * their events to this handle's listener.
 */
package com.evveza.sea.ad.reader.handle.floating;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.evveza.sea.ad.AdSwitch;
import com.evveza.sea.ad.base.handle.AdRequest;
import com.evveza.sea.ad.base.handle.BaseAdHandler;
import com.evveza.sea.ad.base.manager.AdManager;
import com.evveza.sea.ad.base.view.single.SingleAdView;
import com.evveza.sea.ad.bi.AdBidder;
import com.evveza.sea.ad.reader.manager.floating.FloatingAdManager;

import java.util.List;

import adbinder.FloatBinder;
import adfloat.FloatCallback;

public class PersonalFloatingHandle extends BaseAdHandler<FloatBinder, FloatCallback> {
    final String handleName = "PersonalFloatingHandle";
    /**
     * Passed as the first argument to showAt, with 0 as the second.
     */
    public int adPosition;
    /**
     * Set when a deferred ad is bound; onClose consumes it once, firing onReward and clearing it.
     */
    boolean rewardPending = false;
    /**
     * Read only when an ad arrives in onLoaded, so setDeferred must be called before load to
     * affect that ad.
     */
    boolean deferred = false;

    public PersonalFloatingHandle(int adType, int placementId, int position) {
        super(adType, placementId, position);
        setModule(AdManager.getInstance().getModule(adType, FloatingAdManager.class));
        // Built once and reused: each load calls build on this same builder, so every request
        // carries the same type, position and place id.
        requestBuilder = new AdRequest.AdRequestBuilder()
                .setAdType(this.adType)
                .setPosition(positionId)
                .setPlaceId(placeId)
                .setSourceType(this.adType)
                .setExtra("");
    }

    @Override
    public void onConfigChange(Context ctx, boolean forceLoad, boolean forceDestroy) {
        // Not applicable here
    }

    @Override
    public void onDestroy(Context reader) {
        // Not applicable here
    }

    @Override
    public void onLoaded(List<FloatBinder> adBinder) {
        FloatBinder binder = adBinder.get(0);
        if (deferred) {
            // the reward is delivered later, when the handle is closed
            rewardPending = true;
            // In deferred mode nothing is rendered and the listener gets no onPrepared.
            binder.bindActivity(activity);
        } else {
            // Rendering is asynchronous; showInView runs with the finished view.
            binder.renderInto(activity, this::showInView);
        }
    }

    private void showInView(SingleAdView adView) {
        listener.onPrepared();
        ViewGroup container = listener.getContainer();
        // Clears the container first, so the new ad is the only view in it.
        container.removeAllViews();
        adView.attachTo(container);
        adView.showAt(adPosition, 0);
        adView.setListener(new PersonalFloatingListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onEmpty() {
        listener.onNoFill();
    }

    @Override
    public void onError(int code, String msg) {
        listener.onError(code, msg);
    }

    @Override
    public void load(Activity context) {
        super.load(context);
        if (AdSwitch.isBlocked()) return;
        AdRequest request = requestBuilder.build();
        AdBidder.bid(request.source, request.adType);
        module.prepare();
        module.request(context, request, false, this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClose() {
        super.onClose();
        // The flag is cleared after firing, so a second close does not grant the reward again.
        if (rewardPending) {
            listener.onReward();
            rewardPending = false;
        }
    }

    public void setDeferred(boolean deferred) {
        this.deferred = deferred;
    }
}
