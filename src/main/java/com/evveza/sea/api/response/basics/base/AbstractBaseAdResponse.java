/*
 * Wraps a bound NativeAd2 and exposes its data through BaseAdResponse, with most getters returning
 * 0, an empty string, 1f or false while no ad is bound or after onDestroy. bindNativeAd must be
 * called before anything else and also derives bidRatio. Prices build in layers: getPrice feeds
 * getFinalPrice through the priceRatio weight, and computeBiddingPrice derives a second price from
 * that and the ratios in the ad's AdResponse. biddingSuccess uses computeBiddingPrice only when
 * bivalence is set.
 */
package com.evveza.sea.api.response.basics.base;

import com.evveza.common.YYLog;
import com.evveza.sea.api.nativeAd.NativeAd2;
import com.evveza.sea.api.response.AdResponse;
import com.evveza.sea.api.response.splash.SplashAdResponse;

public abstract class AbstractBaseAdResponse implements BaseAdResponse {

    private static final String TAG = "ApiBaseResponse";


    /**
     * Null until bindNativeAd runs and again after onDestroy; each accessor checks it first.
     */
    public NativeAd2 nativeAd;
    public float bidRatio = 0.0f;
    /**
     * Written by biddingSuccess when isBivalence is true; within this class it otherwise stays 0.
     */
    int biddingPrice;


    /**
     * Share of the margin above the next price kept by computeBiddingPrice; 1f when no ad or
     * AdResponse is bound.
     */
    public float getFirstRatio() {
        if (nativeAd == null) {
            return 1f;
        }
        AdResponse adResponse = nativeAd.getAdResponse();
        if (adResponse == null) {
            return 1f;
        }
        return adResponse.firstRatio;
    }

    /**
     * Divisor in computeBiddingPrice; the 1f fallback leaves the price unscaled.
     */
    public float getSecondRatio() {
        if (nativeAd == null) {
            return 1f;
        }
        AdResponse adResponse = nativeAd.getAdResponse();
        if (adResponse == null) {
            return 1f;
        }
        return adResponse.secondRatio;
    }


    /**
     * Selects the second-price path in biddingSuccess.
     */
    public boolean isBivalence() {
        if (nativeAd == null) {
            return false;
        }
        AdResponse adResponse = nativeAd.getAdResponse();
        return adResponse != null && adResponse.bivalence;
    }

    public void bindNativeAd(NativeAd2 nativeAd2) {
        this.nativeAd = nativeAd2;
        // Precondition: nativeAd2 must be non-null, as it is dereferenced here; the control value
        // is scaled by a tenth, so 8 becomes 0.8.
        bidRatio = nativeAd.getAdControl().bidRatio * 0.1f;

        // Splash responses never keep a zero or negative ratio; they fall back to 1.0.
        if (this instanceof SplashAdResponse) {
            if (bidRatio <= 0) {
                bidRatio = 1.0f;
            }
        }
    }

    @Override
    public int getAdType() {
        if (nativeAd == null) {
            return 0;
        }
        return nativeAd.getAdType();
    }

    @Override
    public String getId() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getId();
    }

    @Override
    public int getPrice() {
        if (nativeAd == null) {
            return 0;
        }
        // The price is read from the ad's getDownloadStatus value.
        return nativeAd.getDownloadStatus();
    }

    @Override
    public void biddingFail(int code, int advertisingid, String adId) {
        if (nativeAd == null) {
            return;
        }

        nativeAd.reportEvent(code, advertisingid, adId);
    }

    @Override
    public String getAdSource() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getSlotId();
    }

    @Override
    public String getDspName() {
        if (nativeAd == null) {
            return "";
        }
        // The DSP name comes from the ad's getButtonText value.
        return nativeAd.getButtonText();
    }


    @Override
    public void biddingSuccess(int second) {
        if (nativeAd == null) {
            YYLog.logD(TAG, "biddingSuccess return: ");
            return;
        }
        // With bivalence, the incoming price is turned into a derived second price that is stored
        // in biddingPrice and passed on; without it the value is forwarded unchanged and
        // biddingPrice is left as it was.
        if (isBivalence()) {
            YYLog.logD(TAG, "isBivalence: ");

            biddingPrice = computeBiddingPrice(second);
            nativeAd.setPlayPosition(biddingPrice);
        } else {
            YYLog.logD(TAG, "isBivalence false");
            nativeAd.setPlayPosition(second);
        }
    }


    @Override
    public boolean isAvailable() {
        if (nativeAd == null) {
            return false;
        }
        return nativeAd.isVideoAd();
    }

    @Override
    public int getFinalPrice() {
        if (nativeAd == null) {
            return 0;
        }

        YYLog.logD("YYDspNativeAdObj", "广告商dsp" + nativeAd.getButtonText() + " 广告返回价格:" + this.getPrice() + " 比例（仅拼多多二价使用）: " + getWeight() + " 权重:" + nativeAd.getImageWidth() / 100f);
        YYLog.logD("YYDspNativeAdObj", "返回的价格：" + (int) (this.getPrice() * getWeight()));

        // Truncates toward zero: a price of 500 with weight 0.9 gives 450.
        return (int) (this.getPrice() * getWeight());
    }

    @Override
    public int getBiddingPrice() {
        return biddingPrice;
    }

    @Override
    public int getLevel() {
        if (nativeAd == null) {
            return 0;
        }
        return nativeAd.getDisplayType();
    }

    @Override
    public void onDestroy() {
        if (nativeAd == null) {
            return;
        }
        nativeAd.onDestroy();
        // Clearing the reference sends later calls to their null fallbacks, so a second onDestroy
        // does nothing.
        nativeAd = null;
    }

    @Override
    public void onPause() {
        if (nativeAd == null) {
            return;
        }
        nativeAd.onPause();
    }

    @Override
    public void onResume() {
        if (nativeAd == null) {
            return;
        }
        nativeAd.onResume();
    }

    @Override
    public int getStatus() {
        if (nativeAd == null) {
            return 0;
        }
        return nativeAd.getSource();
    }


    /**
     * 计算二价
     */
    public int computeBiddingPrice(int nextPrice) {
        if (nativeAd == null) {
            return 0;
        }
        float secondRatio = getSecondRatio();

        // With no positive next price, the final price is divided by secondRatio, e.g. 1000 / 0.8
        // = 1250.
        if (nextPrice <= 0) {
            return (int) (getFinalPrice() / secondRatio);
        } else {
            float firstRatio = getFirstRatio();
            // Keeps firstRatio of the margin over the next price: final 1000, next 600, firstRatio
            // 0.5 and secondRatio 0.8 give (400 * 0.5 + 600) / 0.8 = 1000.
            return (int) (((getFinalPrice() - nextPrice) * firstRatio + nextPrice) / secondRatio);
        }
    }


    /**
     * 获取价格比例
     */
    public float getWeight() {
        // Multiplier used by getFinalPrice; the 1f fallback leaves the price as is.
        if (nativeAd == null) {
            return 1f;
        }
        AdResponse adResponse = nativeAd.getAdResponse();
        if (adResponse == null) {
            return 1f;
        }
        return adResponse.priceRatio;
    }
}
