/*
 * Holds one ad in a fixed container. show records the factory and response, gives the factory to
 * the response and binds. onBind clears the container, lets the factory draw the ad into it and
 * registers this holder; onUnbind undoes those steps.
 */
package com.evveza.sea.ad.base.view.single;

import android.view.ViewGroup;

import com.evveza.sea.ad.base.response.base.render.RenderAdResponse;
import com.evveza.sea.ad.base.view.base.BaseAdView;
import com.evveza.sea.ad.base.view.base.ViewContent;
import com.evveza.sea.ad.base.view.factory.AdViewFactory;

/**
 * The container one ad is rendered into. {@link #show} hands the ad and this holder to the ad's
 * view factory, which draws the ad's views into {@link #container}.
 */
public class AdViewHolder extends BaseAdView implements ViewContent {
    protected RenderAdResponse response;
    protected AdViewFactory factory;

    public AdViewHolder(ViewGroup container) {
        this.container = container;
        this.contentView = container;
        init();
    }

    /** Renders the ad into the container with the given factory. */
    public void show(AdViewFactory factory, RenderAdResponse response) {
        this.factory = factory;
        this.response = response;
        // response must not be null here, since the factory is set on it before binding.
        response.setViewFactory(factory);
        onBind();
    }

    @Override
    public RenderAdResponse getRenderResponse() {
        return response;
    }

    @Override
    public int getLayoutType() {
        return response == null ? 0 : response.getLayout();
    }

    @Override
    public void onBind() {
        // Binding before show has supplied both is a no-op.
        if (factory == null || response == null) {
            return;
        }
        container.removeAllViews();
        factory.bindView(container.getContext(), response, this);
        register(this);
    }

    @Override
    public void onUnbind() {
        unregister();
        container.removeAllViews();
        // With the response cleared, getLayoutType returns 0 and onBind does nothing until show
        // runs again.
        response = null;
    }
}
