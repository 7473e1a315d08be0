/*
 * Base for ad views that wraps a content view and answers AdViewNode geometry queries (size,
 * window location, hit bounds), forwarding lifecycle calls to a ViewTracker. init must run after
 * contentView is assigned. It creates the tracker used by register, attach, unregister, onExpose
 * and onDispose, and it points anchorView at the content view. Size and location come from
 * anchorView, while bounds and hit tests come from contentView. A reset requested while no view is
 * attached is deferred until the next onExpose.
 */
package com.evveza.sea.ad.base.view.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.base.response.base.render.RenderAdResponse;

public abstract class BaseAdView implements adview.AdViewNode {
    protected View contentView;
    public ViewGroup container;
    com.evveza.sea.ad.base.ViewTracker viewHandler;
    public float visibleRatio = 0.88f;
    public View anchorView;
    public int slotIndex;

    public RectF bounds;
    float downX;
    float downY;

    public int offsetX;
    public int offsetY;

    /**
     * Set when resetPending runs with no attached view; onExpose consumes it once.
     */
    private boolean pendingReset;
    public adview.AdViewNode attachedView = null;

    public boolean clickable = false;

    /**
     * Uses the content view's context only when it is a live Activity. A null content view, a
     * non-Activity context or a destroyed Activity falls back to AdManager's current activity.
     */
    public Context getSafeContext() {
        Context context = getViewContext();
        if (context instanceof Activity && !((Activity) context).isDestroyed()) {
            return context;
        }
        return AdManager.getCurrentActivity();
    }

    public void init() {
        viewHandler = new com.evveza.sea.ad.base.ViewTracker();
        setAnchorView(contentView);
    }

    public abstract int getLayoutType();

    public abstract void onBind();

    public abstract void onUnbind();

    @Override
    public void onReady() {

    }

    /**
     * Recomputed on every call in window coordinates. For example, location (20, 100) with size
     * 300x250 gives RectF(20, 100, 320, 350). A null content view yields an empty rect, so
     * contains returns false.
     */
    public void updateBounds() {
        if (contentView == null) {
            bounds = new RectF();
        } else {
            int[] location = new int[2];
            contentView.getLocationInWindow(location);

            float x = location[0];
            float y = location[1];

            float w = contentView.getWidth();
            float h = contentView.getHeight();

            bounds = new RectF(x, y, x + w, y + h);
        }
    }

    public void resetRender(RenderAdResponse renderAdResponse) {
        if (renderAdResponse == null) {
            return;
        }
        renderAdResponse.setExposeState(0);
        renderAdResponse.resetState();
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public <V extends View> V findView(int id) {
        // Throws if contentView is still null, so this is only usable after the content view is
        // set.
        return contentView.findViewById(id);
    }

    /**
     * 返回内容视图的 Context，内容视图为空时返回 null
     */
    public Context getViewContext() {
        if (contentView == null) {
            return null;
        }
        return contentView.getContext();
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void register(adview.AdViewNode content) {
        viewHandler.track(content);
    }

    @Override
    public void getSize(int[] outArray) {
        // With no anchor view the output array is left untouched, and callers keep whatever values
        // it already held.
        if (anchorView == null) {
            return;
        }
        outArray[0] = anchorView.getWidth();
        outArray[1] = anchorView.getHeight();
    }

    @Override
    public boolean contains(float x, float y) {
        updateBounds();
        return bounds.contains(x, y);
    }

    @Override
    public void attach() {
        viewHandler.attach(this);
    }

    @Override
    public void unregister() {
        viewHandler.detach(this);
    }

    @Override
    public void getLocation(int[] loc) {
        if (anchorView == null) {
            return;
        }
        anchorView.getLocationInWindow(loc);
    }

    @Override
    public void onExpose() {
        // Attaching first is required: resetPending only resets when attachedView is non-null, and
        // otherwise it would just set pendingReset again.
        markAttached();
        viewHandler.expose(this);
        if (pendingReset) {
            // Cleared before the call so the deferred reset runs exactly once.
            pendingReset = false;
            resetPending();
        }
    }

    @Override
    public void recordTouch(MotionEvent event, int adWidth, int adHeight, int[] viewLoc, adview.TouchReport reportData) {
        downX = adWidth;
        downY = adHeight;
    }

    @Override
    public void onDispose() {
        viewHandler.dispose(this);
    }

    public interface ViewState {
        int STATE_IDLE = 1;
        int STATE_LOADING = 2;
        int STATE_DONE = 3;
    }

    @Override
    public RectF getBounds() {
        updateBounds();
        return bounds;
    }

    @Override
    public void resetPending() {
        // With no attached view, the reset is deferred to the next onExpose. With one, its render
        // response is reset and, in debug mode, its background is cleared. attachedView is nulled
        // in both cases.
        if (this.attachedView == null) {
            pendingReset = true;
        }
        if (this.attachedView != null) {
            resetRender(this.attachedView.getRenderResponse());
            if (AdManager.settings.debugMode) {
                this.attachedView.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        this.attachedView = null;
    }

    @Override
    public void onBackground() {

    }

    public void markAttached() {
        // BaseAdView.this marks this view itself as the attached node.
        this.attachedView = BaseAdView.this;
    }

    @Override
    public void setBackgroundColor(int color) {
        contentView.setBackgroundColor(color);
    }
}
