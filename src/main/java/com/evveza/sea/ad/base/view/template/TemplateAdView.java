/*
 * Holder for ads that build their own view; it differs from AdViewHolder only in how it binds.
 */
package com.evveza.sea.ad.base.view.template;

import android.view.ViewGroup;

import com.evveza.sea.ad.base.view.single.AdViewHolder;

/**
 * The container a template ad (an ad that builds its own view) is shown in; the factory's
 * renderView puts the template's view into it.
 */
public class TemplateAdView extends AdViewHolder {

    public TemplateAdView(ViewGroup container) {
        super(container);
    }

    @Override
    public void onBind() {
        if (factory == null || response == null) {
            return;
        }
        container.removeAllViews();
        // renderView takes the place of the parent's bindView; the guard, the clearing and the
        // register step stay the same.
        factory.renderView(container.getContext(), response, this);
        register(this);
    }
}
