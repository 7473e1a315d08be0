/*
 * Template load listener that adds a close notification naming the renderer that closed.
 */
package com.evveza.sea.ad.base.response.template;

import app.adcallback.AdLoadListener;

/**
 * 模板广告的事件接口
 */
public interface TemplateListener extends AdLoadListener {

    void notifyClose(TemplateRenderer render);
}
