package com.evveza.sea.ad.base.response.base.render;

import android.content.Context;
import android.view.ViewGroup;

import app.adcallback.AdController;
import com.evveza.sea.ad.base.view.factory.AdViewFactory;

/**
 * Render-side state for an ad controller: render, click, exposure and show states, layout resource
 * and view factory.
 */
public interface RenderAdResponse extends AdController {

    /**
     * @param response 需要比较的源
     * @return 是否属于同一次请求
     */
    boolean isSameAdAs(RenderAdResponse response);

    boolean hasClicked();

    int getExposeState();

    int getShowState();

    void resetState();

    void setRenderState(int state);

    void setShowState(int state);

    void setLayoutRes(int res);

    int getLayout();

    /** True when a layout-102 ad renders as a feed item rather than as a popup. */
    boolean isFeedStyle();

    void setExposeState(int state);

    @Override
    boolean isLoading();

    /**
     * Reads the value stored by setSourceIndex, distinct from getSourceIndex.
     */
    int getSourceIndex2();

    void setViewFactory(AdViewFactory factory);

    int getRenderState();

    ViewGroup createContainer(Context context);

    boolean isClickedState();

    boolean isRenderable();

    void setClickState(int state);

    int getClickState();
}
