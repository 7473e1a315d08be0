/*
 * Wraps an ad-network object of type T and its AdRequest for insert ads, and forwards its
 * lifecycle events to an InsertCallback set by attach. Each forward dereferences the callback
 * directly, so attach must come first. Clicks and exposures are reported to AdBidder and, in debug
 * mode, logged with the slot id and the ad's info fields. The exposure log also carries the
 * network name, the creative id and the getFailTimes value. load does nothing, isLoading always
 * returns false, and destroy clears the wrapped ad data.
 */
package com.evveza.sea.ad.base.response.insert;

import android.app.Activity;

import androidx.annotation.CallSuper;

import com.evveza.common.YYLog;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.bi.AdBidder;
import com.evveza.sea.ad.base.request.AdRequest;
import com.evveza.sea.ad.base.response.base.BaseAdResponse;

import app.adcallback.AdInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class InsertAd<T> extends BaseAdResponse<T> implements InsertBinder {

	/**
	 * Tag for the debug log lines below.
	 */
	final String tag = "YYInsertObj";

	/**
	 * Null until attach sets it.
	 */
	public InsertCallback listener;

	public InsertAd(T adData, AdRequest request) {
		super(adData, request);
	}

	/**
	 * 点击广告
	 */
	@Override
	public void onClick() {
		// true marks a click; onExposure passes false.
		AdBidder.reportEvent(this, true);

		if (AdManager.settings.debugMode) {
			// Built only in debug mode, for timestamps down to milliseconds.
			SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINA);
			YYLog.logD(tag, sdf.format(new Date(System.currentTimeMillis())) + "：广告发生点击 "
					+ "广告位: " + request.placement.slotId
					+ " 广告商: " + getAdInfo().getLabel()
					+ " 实际的厂商: " + getAdInfo().getNetworkName() + "[" + getAdInfo().getCreativeId() + "]"
					+ " 配置代码位: " + getAdInfo().getScene()
					+ " 实际请求代码位: " + getAdInfo().getChannel()
					+ " 请求Id: " + getAdInfo().getSlotKey()
					+ " 实际请求Id: " + getAdInfo().getErrorMessage());
		}
		// A click reaches the callback as onAdLoaded once it has been reported.
		listener.onAdLoaded(this);
	}

	@Override
	public void onError(int code, String message) {
		listener.onAdError(code, message);
	}

	/**
	 * 广告曝光
	 */
	@Override
	public void onExposure() {
		// false marks an exposure in the shared report call.
		AdBidder.reportEvent(this, false);

		if (AdManager.settings.debugMode) {
			YYLog.logD(tag, "广告曝光"
					+ " 广告位: " + request.placement.slotId
					+ " 广告商: " + getAdInfo().getLabel()
					+ " 实际的厂商: " + getAdInfo().getNetworkName() + "[" + getAdInfo().getCreativeId() + "]"
					+ " 曝光时候的实际价格: " + getFailTimes()
					+ " 配置代码位: " + getAdInfo().getScene()
					+ " 实际请求代码位: " + getAdInfo().getChannel()
					+ " 请求Id: " + getAdInfo().getSlotKey()
					+ " 实际请求Id: " + getAdInfo().getErrorMessage());
		}
		// An exposure reaches the callback as onAdReward.
		listener.onAdReward(this);
	}

	@Override
	public void onPrepare() {
		listener.onAdClose2();
	}

	@Override
	public void onStart() {
		listener.onAdDismiss();
	}

	@Override
	public void onRelease() {
		listener.onStartDownload();
	}

	/**
	 * Does nothing; the full-screen variant sends onAdShow from here instead.
	 */
	@Override
	public void load() {
	}

	@Override
	public AdInfo getAdInfo() {
		// The ad is its own AdInfo, so the log getters read this instance.
		return this;
	}

	/**
	 * Overrides must call super so that adData is cleared.
	 */
	@CallSuper
	@Override
	public void destroy() {
		adData = null;
	}

	/**
	 * Always reports that no load is in progress.
	 */
	@Override
	public boolean isLoading() {
		return false;
	}

	/**
	 * The activity is ignored; only the callback is stored.
	 */
	@Override
	public void attach(Activity activity, InsertCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onAdClose() {
		// A close event reaches the callback as onAdClick.
		listener.onAdClick(this);
	}
}
