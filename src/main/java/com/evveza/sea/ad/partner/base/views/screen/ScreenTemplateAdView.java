/*
 * Places a between-page template ad's own view into the holder's container when constructed,
 * centered and wrapped to its content. Nothing is added without a view or a container.
 */
package com.evveza.sea.ad.partner.base.views.screen;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.evveza.sea.ad.base.response.template.TemplateRenderer;
import com.evveza.sea.ad.base.view.template.TemplateAdView;

/**
 * A between-page template ad (layout 420): the template builds its own view, which is put, centered, into the
 * template ad view's container.
 */
public class ScreenTemplateAdView {
    protected final TemplateRenderer feedAd;
    protected final TemplateAdView adView;

    public ScreenTemplateAdView(Context context, TemplateRenderer feedAd, TemplateAdView adView) {
        this.feedAd = feedAd;
        this.adView = adView;
        View view = feedAd.createView(context);
        if (view == null || adView.container == null) {
            return;
        }
        // A view can sit in only one parent, so any earlier parent gives it up before the addView
        // call below.
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // The old children are removed, so the container holds just this template view.
        adView.container.removeAllViews();
        adView.container.addView(view, params);
    }
}
