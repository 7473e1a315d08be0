/*
 * Runs the bottom banner of the reading page for a host that implements PageBannerCallback. When
 * the host's ad root lacks them, init builds the banner layout, the ad container and the slogan
 * tip. bind then looks these up, creates a ReadAdHandle for the callback's book and chapter, and
 * wires the handle's listeners back into this class and the callback. Visibility works at two
 * levels: showBanner and hideIfVisible toggle the outer layout, while refresh and hideBanner swap
 * the container and the tip inside it. Methods that use readHandle directly need bind first; the
 * null-checking wrappers do nothing before it.
 */
package com.evveza.sea.ad.reader.view.page;

import android.app.Activity;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import visibility.ButtonVisibility;

import com.gallatec.coroutine.Dispatcher;
import com.evveza.common.YYUtils;
import com.evveza.common.util.ScreenUtils;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.config.AdSlotConfig;
import com.evveza.sea.ad.reader.controller.ReaderAdController;
import com.evveza.sea.ad.reader.handle.read.ReadAdHandle;
import com.evveza.sea.ad.reader.view.AdBannerLayout;
import com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView;

import adconfig.BookPayConfig;
import app.adcallback.AdController;
import freechapter.FreeChapterStore;
import listener.BannerAdListener;
import slot.AdSlot;

public class ReadPageBannerController {
    /**
     * Set by bind. Its hooks supply book and chapter ids and receive the banner events.
     */
    PageBannerCallback callback;

    public String sourceTag;
    /** The reader's trace of the book opening, carried into the ad reports. */
    public String trace;
    /** Set while the reader's user has removed the chapter-end ads. */
    boolean adRemoved;
    public int sourceType;

    View pageView;
    /** The book's chapter count, as the reader last set it. */
    public int chapterCount;
    /** The ad type of the slot last shown. */
    private int gridType;
    YYReadPageBannerContainer bannerContainer;
    AdBannerLayout bannerLayout;
    ImageView bottomTip;

    int textColor, backgroundColor;
    /**
     * Banner height in pixels. It sizes the slogan tip built in init and the default rectangle in
     * getBounds.
     */
    float bannerHeight = YYUtils.dp2px(60.0f);
    ReadAdHandle readHandle;
    /**
     * Becomes true the first time the handle asks for a container and is not reset afterwards.
     * resumeAd, refresh() and hide() show the container only once it is set.
     */
    boolean bannerRequested = false;

    Activity activity;

    int screenWidth;
    int screenHeight;

    public ReadPageBannerController(Activity activity) {
        this.activity = activity;
        screenWidth = ScreenUtils.getScreenWidth(activity);
        screenHeight = ScreenUtils.getScreenHeight(activity);
    }

    public boolean tryShowAd(boolean fullScreen, int bookId, AdSlot adSlot) {
        // gridType is recorded before showing, so it changes even when the show fails or the
        // handle is not bound yet.
        if (adSlot != null) gridType = adSlot.adType;
        if (readHandle != null && readHandle.module != null && readHandle.module.show(fullScreen, bookId, adSlot)) {
            return true;
        }
        return false;
    }


    public boolean isAdReady(boolean isFullScreen, int chapterId) {
        return readHandle.checkReady(isFullScreen, chapterId);
    }

    public void notifyState(boolean isFullScreen, int chapterId) {
        readHandle.notifyState(isFullScreen, chapterId);
    }

    public int getGridType() {
        return gridType;
    }

    /** Whether an ad is showing in the banner now. */
    public boolean isLive() {
        return isBannerVisible();
    }

    public AdBannerLayout getBannerLayout() {
        return bannerLayout;
    }

    public boolean isLoaded() {
        return readHandle.isLoaded();
    }

    public int getPriority() {
        return readHandle.getPriority();
    }

    public int getAdCount() {
        return readHandle.getAdCount();
    }

    public String getAdKey() {
        return readHandle.getAdKey();
    }

    public RectF getBounds() {
        RectF bounds = readHandle.getBounds();

        // 未取得广告区域时，默认使用屏幕底部的横幅区域
        if (bounds.left == 0 && bounds.top == 0 && bounds.right == 0 && bounds.bottom == 0) {
            // Example: an all-zero rectangle with a 1080 x 2340 screen and a bannerHeight of 180
            // px becomes (0, 2160, 1080, 2340).
            bounds = new RectF(0, screenHeight - bannerHeight, screenWidth, screenHeight);
        }
        return bounds;
    }

    private boolean isAdAvailable() {
        // True when the ad manager is initialized or the controller reports the banner blocked.
        // bind asks the host for an ad only when this is false.
        return AdManager.isInitialized() || ReaderAdController.getInstance().isBannerBlocked();
    }

    public void onPageShow() {
        // The container is hidden and the slogan tip shown before the new load. The old ad is
        // therefore not seen while the next one loads.
        hideBanner();
        readHandle.load(0, true);
    }

    public void bind(ViewGroup adRoot, View pageView, PageBannerCallback callback) {
        this.callback = callback;
        bannerLayout = adRoot.findViewById(R.id.banner_root_container);
        bannerContainer = adRoot.findViewById(R.id.ad_container_banner);
        bottomTip = adRoot.findViewById(R.id.banner_bottom_tip);
        this.pageView = pageView;
        // Touches that the container reports as a dismissal go to the callback. The interface's
        // default for that hook hides the reader's menu.
        bannerContainer.setListener(callback::onBannerDismiss);

        // The handle takes the book and chapter ids as they are at bind time. Later chapter
        // changes reach it through notifyState in updateChapterState.
        readHandle = new ReadAdHandle(callback.bookId(), callback.chapterId());
        bannerLayout.setBannerHandle(readHandle);
        readHandle.bindCallback(callback);
        readHandle.setListener(new ReadAdHandle.ReadAdListener() {
            @Override
            public void onSlotClosed() {
                // A closed slot resets the page before the host hears of it: the container is
                // hidden, the tip shown and a fresh load started. The default onBannerClosed then
                // calls onAdClosed.
                onPageShow();
                callback.onBannerClosed();
            }

            @Override
            public void onSlotRefresh() {
            }

            @Override
            public void onSlotChanged(int previousIndex, int currentIndex) {
            }
        });
        readHandle.setAdListener(new BannerAdListener() {
            private void hideTipAfterEnd() {
                if (bottomTip != null) {
                    bottomTip.setVisibility(View.GONE);
                }
            }

            private void hideTipAfterStart() {
                if (bottomTip != null) {
                    bottomTip.setVisibility(View.GONE);
                }
            }

            @Override
            public ViewGroup getContainer() {
                // The request is recorded first. While standby is set the container stays hidden
                // here, and hide() shows it later if the ad has loaded.
                bannerRequested = true;
                if (!readHandle.standby) {
                    refresh(true);
                }
                return bannerContainer;
            }

            @Override
            public void onAdLoaded(AdController ad) {
                // Only when showOnReady is set: this shows bannerLayout, then calls
                // onBannerVisible.
                if (readHandle.showOnReady) {
                    showBanner();
                    callback.onBannerVisible();
                }
            }

            @Override
            public void onAdStart() {
                callback.onBannerShown();
                com.gallatec.coroutine.handler.SchedulerKt.post(Dispatcher.MAIN, () -> hideTipAfterStart());
            }

            @Override
            public void onAdEnd() {
                com.gallatec.coroutine.handler.SchedulerKt.post(Dispatcher.MAIN, () -> hideTipAfterEnd());
            }

            @Override
            public void onAdClose() {
                if (removeCoverListener != null) {
                    // Opens the remove-ads offer with the fixed type 5 and the handle's slot id.
                    // With no listener set, a close does nothing more here.
                    removeCoverListener.showRemovePopWindow(5, readHandle.getSlotId(), null);
                }
            }

            @Override
            public void onError(int code, String message) {
                // Only ERROR_NO_BANNER is reported to the host as a failure. Other codes are
                // ignored here.
                if (code == ReadAdHandle.ERROR_NO_BANNER) {
                    callback.onBannerFailed();
                }
            }
        });

        // The host is asked for an ad only when ads are not yet available and the banner button is
        // allowed.
        if (!isAdAvailable() && ButtonVisibility.isBannerAllowed() && callback != null) {
            callback.onAdRequired();
        }
    }

    public boolean isBannerRequested() {
        return bannerRequested;
    }

    public boolean isHandlePaused() {
        return readHandle != null && readHandle.isPaused();
    }

    public boolean isBannerVisible() {
        // Checks only the outer layout. isShowing also requires a loaded ad and a visible
        // container.
        return bannerLayout.getVisibility() == View.VISIBLE;
    }

    public void onPageReset() {
        // Unlike refreshBanner, the reset comes after hiding, and no new load is started.
        hideBanner();
        readHandle.reset();
    }

    public void onAttach() {
        // Attaching happens only in single ad mode. startBanner attaches whatever the mode.
        if (!AdManager.isAdModeSingle()) return;

        readHandle.attach(activity);
    }

    public void clearAd() {
        readHandle.clear();
    }

    public void releaseAd() {
        readHandle.release();
    }

    public void pauseAd() {
        readHandle.onPause();
        // The ad is stopped only when the handle does not report itself paused after onPause. In
        // that case the tip is shown, while the container keeps its visibility.
        if (readHandle.isPaused()) return;

        readHandle.stopAd();
        refresh(false);
    }

    public void resumeAd() {
        readHandle.onResume();
        if (readHandle.isPaused()) return;

        readHandle.startAd();
        // The container comes back only if the banner had asked for one before.
        if (bannerRequested) {
            refresh(true);
        }
    }

    public void onAdResult(boolean fullScreen, int bookId, AdSlot adSlot, boolean free, int chapterId) {
        // show always runs first, because its result is tested before the free checks. The tip is
        // shown when that show fails, when free is set, or when the store lists the chapter as
        // free. Example: a successful show with free false and an unlisted chapter changes
        // nothing.
        if (!readHandle.module.show(fullScreen, bookId, adSlot) || free
                || FreeChapterStore.getInstance().isFree(chapterId, bookId)
        ) {
            refresh(false);
        }
    }

    public void onFullScreen() {
        // An inset of 0 gives the container the plain base height with no top padding.
        bannerContainer.setFullScreen(0);
        if (readHandle != null) {
            readHandle.markFullScreen();
        }
    }

    public void applyStyle(int textColor, int backgroundColor) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        // The colours are kept so that refresh and hideBanner can apply them again. pageView,
        // which init sets to the banner layout, gets the background.
        pageView.setBackground(new ColorDrawable(this.backgroundColor));
        readHandle.applyStyle(textColor, backgroundColor);
    }

    public void hideIfVisible() {
        if (bannerLayout == null) return;

        if (bannerLayout.getVisibility() == View.VISIBLE) {
            bannerLayout.setVisibility(View.GONE);
        }
    }
    
    AdRemoveCoverView.RemovePopCallback removeCoverListener;
    public void setRemoveCoverListener(AdRemoveCoverView.RemovePopCallback listener) {
        this.removeCoverListener = listener;
    }

    public ReadPageBannerController setSloganStyle(int style) {
        if (bottomTip == null) return this;
        int sloganRes = R.mipmap.yyad_banner_slogan_gray;

        // Style 5 picks brown and 6 picks night. Any other value, such as the 0 that init passes,
        // keeps gray.
        if (style == 5) {
            sloganRes = R.mipmap.yyad_banner_slogan_brown;
        } else if (style == 6) {
            sloganRes = R.mipmap.yyad_banner_slogan_night;
        }

        bottomTip.setImageResource(sloganRes);
        return this;
    }

    public void showBanner() {
        Log.d("BannerInfoV", "setVisible exp: " + Log.getStackTraceString(new Exception()));
        if (bannerLayout == null) return;

        // Only a GONE layout is shown again, with its horizontal offset reset to 0. An INVISIBLE
        // one is left as it is.
        if (bannerLayout.getVisibility() == View.GONE) {
            bannerLayout.setMoveX(0);
            bannerLayout.setVisibility(View.VISIBLE);
        }
    }

    public void refresh(boolean showContainer) {
        applyStyle(textColor, backgroundColor);

        // When showing, the tip is hidden only if the container was not already visible. When not
        // showing, the tip appears but the container is not hidden.
        if (showContainer) {
            if (bannerContainer.getVisibility() != View.VISIBLE) {
                bannerContainer.setVisibility(View.VISIBLE);
                bottomTip.setVisibility(View.GONE);
            }
        } else {
            bottomTip.setVisibility(View.VISIBLE);
        }
    }

    public void hideBanner() {
        applyStyle(textColor, backgroundColor);
        // The outer layout is left as it is; only the container and the tip swap.
        bannerContainer.setVisibility(View.GONE);
        bottomTip.setVisibility(View.VISIBLE);
    }

    public void begin() {
        if (!AdManager.isAdModeSingle()) return;

        readHandle.begin(activity);
    }

    /**
     * The reader's entry: builds the banner area (layout, container and slogan tip) in adRoot when
     * the layout does not have it, then binds it. menuView is the reader's menu.
     */
    public void init(ViewGroup adRoot, View menuView, PageBannerCallback callback) {
        AdBannerLayout layout = adRoot.findViewById(R.id.banner_root_container);
        // The banner area is built only when the host layout lacks it. The ids set here match the
        // ones bind looks up.
        if (layout == null) {
            layout = new AdBannerLayout(activity);
            layout.setId(R.id.banner_root_container);
            YYReadPageBannerContainer container = new YYReadPageBannerContainer(activity, null);
            container.setId(R.id.ad_container_banner);
            layout.addView(container);
            container.setFullScreen(0);
            // The container starts hidden, so only the slogan tip shows until an ad asks for its
            // container.
            container.setVisibility(View.GONE);
            ImageView tip = new ImageView(activity);
            tip.setId(R.id.banner_bottom_tip);
            FrameLayout.LayoutParams tipParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    (int) bannerHeight);
            tipParams.gravity = Gravity.CENTER;
            layout.addView(tip, tipParams);
            adRoot.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The built or found layout is passed as pageView, so applyStyle paints the banner
        // layout's background.
        bind(adRoot, layout, callback);
        setSloganStyle(0);
    }

    /** True while a loaded banner is on screen. */
    public boolean isShowing() {
        // All three must hold: a handle with a loaded ad, a visible outer layout and a visible
        // container.
        return readHandle != null && readHandle.isLoaded() && isBannerVisible()
                && bannerContainer.getVisibility() == View.VISIBLE;
    }

    public boolean isBannerShown() {
        return isShowing();
    }

    public RectF getBannerRect() {
        return getBounds();
    }

    /** The ad unit of the banner shown, for the ad SDK's diagnostics. */
    public String getAdInfo() {
        return readHandle == null ? null : readHandle.getAdKey();
    }

    /** A between-page ad covers the page: the banner steps aside. */
    public void onScreenAdShow() {
        hideIfVisible();
    }

    public void onScreenAdHide() {
        // The outer layout returns unless the user removed the ads. The container and the tip stay
        // as they were.
        if (!adRemoved) {
            showBanner();
        }
    }

    /**
     * The chapter shown changed: a paying chapter that is not unlocked shows no banner (its
     * unlock page is there); other chapters show it.
     */
    public void updateChapterState(boolean isPaying, int chapterIdx, BookPayConfig bookPayConfig, boolean isCached, int bookId) {
        if (readHandle == null) {
            return;
        }
        readHandle.notifyState(false, chapterIdx);
        // Example: a paying chapter that is not cached hides the banner. A cached one, or any
        // non-paying chapter, shows it unless ads are removed.
        if (adRemoved || (isPaying && !isCached)) {
            hideIfVisible();
        } else {
            showBanner();
        }
    }

    /** Loads the banner again from the server's config. */
    public void refreshBanner() {
        if (readHandle == null) {
            return;
        }
        // The reset comes first; then onPageShow hides the container and starts a fresh load.
        readHandle.reset();
        onPageShow();
    }

    /** Re-applies the style, with the container shown when the banner asked for it. */
    public void refresh() {
        if (readHandle == null) {
            return;
        }
        refresh(bannerRequested);
    }

    /** The first page of the reader is shown: the banner starts. */
    public void startBanner() {
        if (readHandle == null || adRemoved || !AdManager.isAdEnabled()) {
            return;
        }
        // Unlike onAttach, this attaches whatever the ad mode. The layout is shown before the load
        // starts.
        readHandle.attach(activity);
        showBanner();
        onPageShow();
    }

    /**
     * The user removed (or got back) the chapter-end ads; true when that changed the banner.
     */
    public boolean onAdRemoveChanged(boolean isAdRemoved, int payChapterCount) {
        // A repeated value changes nothing and returns false.
        if (adRemoved == isAdRemoved) {
            return false;
        }
        adRemoved = isAdRemoved;
        if (isAdRemoved) {
            hideIfVisible();
            // Removing ads hides the layout and clears the handle. Getting them back restarts the
            // banner through startBanner, which now passes its adRemoved check.
            clearAd();
        } else {
            startBanner();
        }
        return true;
    }

    public void release() {
        if (readHandle != null) {
            releaseAd();
        }
    }

    public void pause() {
        if (readHandle != null) {
            pauseAd();
        }
    }

    public void resume() {
        if (readHandle != null) {
            resumeAd();
        }
    }

    /** The reader's menu shows over the banner: a banner loading now does not pop up. */
    public void show() {
        if (readHandle != null) {
            readHandle.standby = true;
        }
    }

    /** The menu is gone: a banner that asked for its container shows again. */
    public void hide() {
        if (readHandle == null) {
            return;
        }
        readHandle.standby = false;
        // The container shows only if the banner asked for it and its ad has loaded. Otherwise,
        // since standby is now off, a later container request shows it.
        if (bannerRequested && readHandle.isLoaded()) {
            refresh(true);
        }
    }

    /** A close on the banner opens the reader's remove-ads offer for the banner's slot. */
    public void setRemoveListener(AdRemoveCoverView.RemoveListener listener) {
        // The slot id is wrapped with the banner site into an AdSlotConfig. This replaces any
        // listener set through setRemoveCoverListener.
        setRemoveCoverListener((type, slotId, view) ->
                listener.showRemovePopWindow(type, new AdSlotConfig(slotId, ReadAdHandle.BANNER_SITE), view));
    }

    /** The user's ad state changed: with ads off the banner goes, else it loads again when asked. */
    public void update(boolean refresh, int chapterId) {
        if (readHandle == null) {
            return;
        }
        // Disabled ads take precedence over refresh: the banner is hidden and cleared whatever
        // refresh says.
        if (!AdManager.isAdEnabled()) {
            hideIfVisible();
            clearAd();
        } else if (refresh) {
            refreshBanner();
        }
    }
}
