/*
 * Adds render, click and exposure state to a loaded ad and gathers touch, position and device
 * details into a tracking map. onClick and onExposure record times and click geometry. The first
 * resume after a click adds request and creative details and sends everything as one tracking
 * event, and never again for that object. resetState clears the render, click and expose states
 * but leaves the map and the sent flag as they are.
 */
package com.evveza.sea.ad.base.response.base.render;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;

import com.evveza.common.util.Util;
import com.evveza.common.util.YYAppUtil;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.base.request.AdRequest;
import com.evveza.sea.ad.base.response.base.BaseAdResponse;
import com.evveza.sea.ad.base.response.render.NativeAdContract;
import com.evveza.sea.ad.base.view.factory.AdViewFactory;
import com.evveza.sea.ad.ui.container.AdTouchContainer;

import java.util.HashMap;

public abstract class BaseRenderAdResponse<T> extends BaseAdResponse<T> implements RenderAdResponse {
    /**
     * Set once the post-click event is sent, so resume reports at most once per object.
     */
    private boolean resumed;
    protected int clickState;
    protected int exposeState;
    int layoutRes = 0;
    int showState = 0;

    protected int renderState = 0;

    public AdViewFactory viewFactory;
    /**
     * Gathers tracking values across onClick, onExposure and resume; a repeated key overwrites the
     * old value, and resetState does not clear the map.
     */
    private final HashMap<String, String> trackParams = new HashMap<>();
    public ViewGroup adContainer;

    public BaseRenderAdResponse(T data, AdRequest slotRequest) {
        super(data, slotRequest);
    }

    // 递归查找触摸容器并记录抬起坐标
    private void findTouchContainer(ViewGroup adBannerParent) {
        int childCount = adBannerParent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = adBannerParent.getChildAt(i);
            if (childAt instanceof AdTouchContainer) {
                trackParams.put("upX", "" + ((AdTouchContainer) childAt).getUpX());
                trackParams.put("upY", "" + ((AdTouchContainer) childAt).getUpY());
                break;
            }
            if (childAt instanceof ViewGroup) {
                // The break ends only this level's loop; after a nested call returns, later
                // siblings are still scanned, so a touch container found further on overwrites the
                // recorded coordinates.
                findTouchContainer((ViewGroup) childAt);
            }
        }
    }

    @Override
    public boolean isSameAdAs(RenderAdResponse response) {
        if (response == null) {
            return false;
        }

        // Matches when both sides' getAdInfo() report the same getErrorMessage(), which
        // BaseAdResponse fills from the request id, so two ads from one request compare equal.
        return getAdInfo().getErrorMessage().equals(response.getAdInfo().getErrorMessage());
    }

    @Override
    public boolean hasClicked() {
        // Any positive click state counts here, while isClickedState requires exactly 2.
        return clickState > 0;
    }

    @Override
    public void setExposeState(int value) {
        exposeState = value;
    }

    @Override
    public int getExposeState() {
        return exposeState;
    }

    @Override
    public void setShowState(int value) {
        showState = value;
    }

    @Override
    public int getShowState() {
        return showState;
    }

    @Override
    public void setLayoutRes(int value) {
        layoutRes = value;
    }

    @Override
    public int getLayout() {
        return layoutRes;
    }

    /** The slot's display type 1 shows its ads as feed items. */
    @Override
    public boolean isFeedStyle() {
        return request != null && request.slotConfig != null && request.slotConfig.config.displayType == 1;
    }

    @Override
    public void resetState() {
        renderState = 0;
        clickState = 0;
        exposeState = 0;
    }

    @Override
    public void setViewFactory(AdViewFactory value) {
        viewFactory = value;
    }

    @Override
    public ViewGroup createContainer(Context context) {
        return null;
    }

    @Override
    public boolean isLoading() {
        // Any nonzero render state counts as loading; resetState returns it to 0.
        return renderState != 0;
    }

    @Override
    public boolean isClickedState() {
        return clickState == 2;
    }

    @Override
    public void setRenderState(int state) {
        renderState = state;
    }

    @Override
    public int getRenderState() {
        return renderState;
    }

    @Override
    public boolean isRenderable() {
        return false;
    }

    @Override
    public void setClickState(int state) {
        clickState = state;
    }

    @Override
    public int getClickState() {
        return clickState;
    }

    @Override
    @CallSuper
    public void onClick() {
        try {
            // click_time is stored first so that, even if a later step throws, resume still sees a
            // click and sends its event.
            trackParams.put("click_time", "" + System.currentTimeMillis());
            View adView = getAdView().getContentView();
            // The content view may itself be the touch container; otherwise its descendants are
            // searched for one.
            if (adView instanceof AdTouchContainer) {
                trackParams.put("upX", "" + ((AdTouchContainer) adView).getUpX());
                trackParams.put("upY", "" + ((AdTouchContainer) adView).getUpY());
            } else if (adView instanceof ViewGroup) {
                findTouchContainer((ViewGroup) adView);
            }

            int[] xy = new int[2];
            adView.getLocationOnScreen(xy);
            // Stored as x*y screen coordinates, e.g. 0*1520 for a view at the left edge and 1520
            // px down.
            trackParams.put("bannerLoc", xy[0] + "*" + xy[1]);
            trackParams.put("bannerH", "" + adView.getHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @CallSuper
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onExposure() {
        try {
            trackParams.put("exposed_time", "" + System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @CallSuper
    @Override
    public void resume() {
        // 点击后首次回到前台时上报一次
        try {
            // Needs a prior click, meaning click_time was set by onClick, and no earlier report
            // from this object.
            if (trackParams.containsKey("click_time") && !resumed) {
                if (this instanceof NativeAdContract) {
                    trackParams.put("materialId", getAdInfo().getResponse().materialId);
                    trackParams.put("materialType", "" + getAdInfo().getCloseCount());
                    trackParams.put("title", ((NativeAdContract) this).getTitle());
                    trackParams.put("desc", ((NativeAdContract) this).getDescription());
                    trackParams.put("ctaStr", ((NativeAdContract) this).getActionText());
                }
                trackParams.put("siteId", "" + getAdInfo().getResponse().siteId);
                trackParams.put("requestId", getAdInfo().getRequest().requestId);
                trackParams.put("networkCp", getAdInfo().getNetworkName());
                trackParams.put("networkPlaceId", getAdInfo().getCreativeId());
                // Screen size as width*height, e.g. 1080*2340.
                trackParams.put("wh", Util.Size.getScreenWidth() + "*" + Util.Size.getScreenHeight());
                trackParams.put("resume_time", "" + System.currentTimeMillis());
                trackParams.put("brand", Build.BRAND + " " + Build.MODEL);
                trackParams.put("ver", YYAppUtil.getAppFullVersionName());
                trackParams.put("metaClose", getRequest().isMetaClose() ? "1" : "0");
                trackParams.put("bannerRefresh", getRequest().isBannerRefresh() ? "1" : "0");
                trackParams.put("metaBannerPos", "" + getRequest().getMetaBannerPos());
                AdManager.trackEvent("66-3-1", "show", 0, "", trackParams);
                // Set only after trackEvent returns; an exception before this point leaves it
                // false, so the next resume tries again.
                resumed = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @CallSuper
    @Override
    public void destroy() {
        // Only the network ad object is dropped; the view, container, factory and tracking map
        // stay referenced.
        adData = null;
    }
}
