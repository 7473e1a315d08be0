/*
 * Contract for a renderable native ad. It covers an availability check, creating the main and
 * media views, and rendering into a view holder or a view group. It also binds the click, dislike
 * and exposure views with an event listener. The rest exposes the creative's texts, images, icon,
 * logo and video view, a skip flag, and the app info with its emptiness test.
 */
package com.evveza.sea.ad.base.response.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.evveza.sea.ad.base.response.app.YYAdAppInfo;
import com.evveza.sea.ad.base.response.base.AdResponseListener;
import com.evveza.sea.ad.base.response.base.render.RenderAdResponse;
import com.evveza.sea.ad.base.view.single.AdViewHolder;

import java.util.List;

public interface NativeAdContract extends RenderAdResponse {

    boolean isAvailable();

    View createView(Context context);

    void renderInto(Context context, AdViewHolder holder);

    void renderTo(ViewGroup group);

    View createMediaView(Context context);

    /**
     * NativeAd2 keeps only the listener from this call.
     */
    void bindViews(View clickView, View mediaView, View closeView, List<View> adClicks, List<View> dislikes,
                   List<View> exposes, AdResponseListener listener);

    Bitmap loadLogo(Context context);

    String getActionText();
    String getTitle();
    String getDescription();
    String getBrand();
    String getImageUrl();
    List<String> getImageUrls();
    String getIconUrl();

    View getVideoView();

    boolean shouldSkipShow();

    boolean isAppInfoEmpty();
    YYAdAppInfo getAppInfo();
}
