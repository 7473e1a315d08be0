package com.evveza.sea.ad.base.view.base;

/**
 * @Description: 广告视图内容的标记接口
 */
public interface ViewContent {
}
