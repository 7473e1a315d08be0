/*
 * Shows a banner whose content is a View built by feedAd.createView. The view is placed centered
 * at wrap-content size inside the container of the ad_banner_template layout. bindMediaView does
 * nothing here.
 */
package com.evveza.sea.ad.partner.admobs.views.banner;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.template.TemplateRenderer;
import com.evveza.sea.ad.base.view.template.TemplateAdView;
import com.evveza.sea.ad.partner.base.views.banner.BaseBannerView;

/**
 * AdMob展示banner模版
 */
public class AdMobBannerTemplateView extends BaseBannerView {

    public AdMobBannerTemplateView(Context context, TemplateRenderer templateRender, TemplateAdView adView) {
        super(context, templateRender, adView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_banner_template;
    }


    @Override
    public void attachTemplate() {
        // A null view leaves the container unchanged.
        View view = feedAd.createView(getAdContext());
        if (view != null) {
            ViewParent parent = view.getParent();
            // addView throws IllegalStateException for a child that already has a parent, so the
            // view is detached from any current ViewGroup first.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            // Wrap-content keeps the view at its own size, and center gravity centers it inside a
            // larger container. container must be a ViewGroup for the cast below.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            ((ViewGroup) container).addView(view, layoutParams);
        }
    }

    @Override
    public void bindMediaView() {

    }
}
