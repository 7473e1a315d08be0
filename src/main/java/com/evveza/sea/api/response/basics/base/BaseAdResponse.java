/*
 * Common contract for a bid-carrying ad: identity and source, pricing from raw price to final and
 * second price, bid outcome callbacks, and pause, resume and destroy lifecycle.
 */
package com.evveza.sea.api.response.basics.base;

public interface BaseAdResponse {

    int getCategory();

    int getAdType();


    String getId();

    /**
     * 获取广告价格
     */
    int getPrice();

    void biddingFail(int code, int advertisingid, String adId);

    String getAdSource();


    /**
     * 广告商名称
     */
    String getDspName();

    /**
     * Called on a won bid with the competing price; implementations may turn it into a derived
     * second price.
     */
    void biddingSuccess(int second);


    /**
     * 广告是否可用
     */
    boolean isAvailable();


    /**
     * 最终计费价
     */
    int getFinalPrice();

    /**
     * 竞价价格
     */
    int getBiddingPrice();

    int getLevel();

    /**
     * 销毁
     */
    void onDestroy();

    /**
     * 暂停
     */
    void onPause();

    /**
     *  恢复
     */
    void onResume();

    int getStatus();


}
