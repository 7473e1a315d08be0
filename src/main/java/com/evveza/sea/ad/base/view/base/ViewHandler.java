/*
 * Handler contract for binding an ad view node and reacting to its attachment.
 */
package com.evveza.sea.ad.base.view.base;

/**
 * @Description: 广告视图生命周期处理器接口
 */
public interface ViewHandler {
    void bind(adview.AdViewNode view);
    void onAttach();
}
