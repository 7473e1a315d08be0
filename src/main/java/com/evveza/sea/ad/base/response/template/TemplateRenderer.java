/*
 * Contract a template ad offers the view layer: create or fill a view, accept a response listener,
 * and receive integer state changes. TemplateAdObject declares that it implements it.
 */
package com.evveza.sea.ad.base.response.template;

import android.content.Context;
import android.view.View;

import com.evveza.sea.ad.base.response.base.AdResponseListener;
import com.evveza.sea.ad.base.response.base.render.RenderAdResponse;
import com.evveza.sea.ad.base.view.template.TemplateAdView;

public interface TemplateRenderer extends RenderAdResponse {

    View createView(Context context);

    void setAdListener(AdResponseListener adListener);

    void onStateChange(int state);

    void showView(Context context, TemplateAdView adView);

}
