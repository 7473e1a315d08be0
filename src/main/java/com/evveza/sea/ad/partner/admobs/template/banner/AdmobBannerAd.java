/*
 * Wraps a loaded AdMob AdView as a template ad whose view is the AdView itself. Lifecycle calls
 * are forwarded to the SDK view: pause and resume pass through, and destroy releases the view
 * before the base cleanup. The ad counts as shown for thirty minutes from the start time in its ad
 * info.
 */
package com.evveza.sea.ad.partner.admobs.template.banner;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.evveza.sea.ad.base.request.AdRequest;
import com.evveza.sea.ad.base.response.base.AdInteractionListener;
import com.evveza.sea.ad.base.response.template.TemplateAdObject;

import callback.AdLoadListener;

public class AdmobBannerAd extends TemplateAdObject<AdView> {

    public AdmobBannerAd(AdView adData, AdRequest request) {
        super(adData, request);
    }


    @Override
    public View createView(Context context) {
        // Returns the same SDK view on every call, so it can be attached to only one parent at a
        // time.
        return adData;
    }

    @Override
    public void setAdListener(AdInteractionListener listener) {
        super.setAdListener(listener);
    }

    @Override
    public void show(int containerId, int slotIndex, String providerName, AdLoadListener loadListener) {
    }

    @Override
    public void attachView(View view) {
    }

    @Override
    public int getAdStyle() {
        return 0;
    }

    @Override
    public void destroy() {
        if (adData != null){
            adData.destroy();
        }
        super.destroy();
    }

    @Override
    public void pause() {
        if (adData != null){
            adData.pause();
        }
    }

    @Override
    public void resume() {
        // The base resume runs before the SDK view resumes.
        super.resume();
        if (adData != null){
            adData.resume();
        }
    }

    @Override
    public void refresh() {}

    @Override
    public void reset() {

    }

    @Override
    public void setAdStatus(int status) {

    }

    @Override
    public boolean isShown() {
        // The limit is inclusive, so exactly 30 minutes after the start time still returns true.
        return (System.currentTimeMillis() - getAdInfo().getStartTime())
                <= 1000L * 60 * 30;
    }

    @Override
    public int getSlotIndex() {
        return 0;
    }

    @Override
    public void onAdVisible() {

    }

    @Override
    public boolean isVerticalVideo() {
        return false;
    }
}
