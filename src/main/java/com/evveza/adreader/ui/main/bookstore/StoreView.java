/*
 * Extends the presenter-bound view with pause and resume for ads, plus a load and close pair for
 * each of the three ad image slots. Each load takes the container to fill.
 */
package com.evveza.adreader.ui.main.bookstore;

import android.view.ViewGroup;

import com.evveza.adreader.ui.main.bookstore.page.ImageItem;
import com.evveza.common.base.BaseContractView;

/**
 * The store tab as the presenter's view, with the ad image slots a channel page can fill.
 */
public interface StoreView extends BaseContractView<StoreContract.StorePresenter> {

    void pauseAd();

    void resumeAd();

    void loadBigImg(ViewGroup parent, ImageItem item);

    void closeBigImg();

    void loadThreeImg(ViewGroup parent, ImageItem item);

    void closeThreeImg();

    void loadRightImg(ViewGroup parent, ImageItem item);

    void closeRightImg();
}
