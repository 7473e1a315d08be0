/*
 * The reader's between-page banner ads. init stores the container and callback and calls
 * prepareAd, which fetches the site 666 slots once, caches them, and has loadSlot build a
 * medium-rectangle AdView per unit until one fills, kept as adView and loadedSlot. showAdAt moves
 * that view into the container and marks it showing; leaving the page, a reward, ads turning off
 * or a reload destroys it, and prepareAd loads the next. loading, adView and slots together keep
 * at most one load running and one ad held, all on the main thread.
 */
package com.evveza.sea.ad.reader.view.page;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.evveza.common.YYLog;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.api.AdRequests;
import com.evveza.sea.ad.base.config.AdConfigList;
import com.evveza.sea.ad.base.config.AdSlotConfig;
import com.evveza.sea.ad.bean.read.ReadAdInfo;
import com.evveza.sea.ad.reader.controller.ReaderAdController;
import com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.List;
import java.util.function.Consumer;

import adconfig.BookPayConfig;
import admodel.AdModel;

/**
 * The reader's between-page ads. The page-ad slots come from the server's ad config (the page-ad
 * pool site); an ad of the first slot that fills is loaded ahead, shown in the screen-ad
 * container while the reader is on an ad page, and used up when the reader leaves that page; the
 * next one is then loaded. The reader puts an ad page every {@link #getAdInterval()} pages.
 */
public class ScreenAdController implements PageAdController, PageView {
    private static final String TAG = "ScreenAdController";
    /**
     * Network answers are posted here because the views and fields are touched only on the main
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The site (ad slot type) of the page-ad pool in the server's ad config. */
    public static final int SCREEN_SITE = 666;
    /** Text pages between two ad pages when the server's config gives none. */
    static final int DEFAULT_INTERVAL = 5;
    /** How long an ad page holds the reader when its slot may not be skipped, in ms. */
    static final long MIN_SHOW_TIME = 3000L;

    /**
     * Serves as the AdView's context and as the source of the touch slop.
     */
    private final Activity activity;
    private ViewGroup container;
    private ScreenAdCallback callback;
    /**
     * Cached after the first fetch; null makes the next prepareAd fetch again, which reloadAd and
     * showPoolAd rely on.
     */
    private List<AdSlotConfig> slots;
    /**
     * The slot whose unit filled adView; getAdInterval, isAdFinished and getAdInfo read it, and
     * destroyAd clears it.
     */
    private AdSlotConfig loadedSlot;
    private AdView adView;
    private boolean loading;
    /**
     * True from the first showAdAt until the ad is taken down; only then do leave, hide and
     * onAdHide paths run.
     */
    private boolean adShowing;
    private boolean adViewed;
    /**
     * Keeps startAd from resuming an ad view while the reader is paused.
     */
    private boolean paused;
    /**
     * -1 means no ad page holds the ad; destroyAd resets it.
     */
    private int shownIndex = -1;
    /**
     * Starts at 0, so a level 0 from showPoolAd is ignored.
     */
    private int poolLevel;
    private long showTime;
    private ReadAdInfo adInfo;
    private AdRemoveCoverView.RemoveListener removeListener;
    private String trace;

    public ScreenAdController(Activity activity) {
        this.activity = activity;
    }

    public void init(ViewGroup container, ScreenAdCallback callback) {
        this.container = container;
        this.callback = callback;
        // Loads ahead at once; before init the container is null and prepareAd does nothing.
        prepareAd();
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }

    public void setAdInfo(ReadAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setRemoveListener(AdRemoveCoverView.RemoveListener listener) {
        this.removeListener = listener;
    }

    /** True when the user sees no page ads. */
    public boolean isAdDisabled() {
        return !AdManager.isAdEnabled() || ReaderAdController.getInstance().isNoAd();
    }

    /** No ad pages in a chapter the user paid for, nor when ads are off. */
    public boolean isChapterAdBlocked(boolean isPaying, int chapterIdx, BookPayConfig bookPayConfig) {
        return isAdDisabled() || isPaying;
    }

    /** Text pages between two ad pages: the page-ad slot's show count from the server's config. */
    public int getAdInterval() {
        // Falls back from the loaded slot to the first cached one, then to 5, e.g. showCount 8
        // gives an ad page every 8 pages, showCount 0 or no config gives 5.
        AdSlotConfig slot = loadedSlot;
        if (slot == null && slots != null && !slots.isEmpty()) {
            slot = slots.get(0);
        }
        if (slot != null && slot.config != null && slot.config.showCount > 0) {
            return slot.config.showCount;
        }
        return DEFAULT_INTERVAL;
    }

    /** An ad page with no ad to show is turned over. */
    public boolean shouldSkipAdPage() {
        return isAdDisabled() || adView == null;
    }

    public boolean isAdReady() {
        return adView != null;
    }

    public boolean isAdExpanded() {
        return adShowing;
    }

    public boolean isAdPlaying() {
        return adShowing;
    }

    public boolean isAdViewed() {
        return adViewed;
    }

    /** True while a reward video plays over the reader. */
    public boolean isRewardActive() {
        return AdManager.isAdShowing();
    }

    /** The ad page may be turned: its slot may be skipped, or it showed long enough. */
    public boolean isAdFinished() {
        // With no ad up nothing holds the reader, so the page counts as finished.
        if (adView == null || !adShowing || loadedSlot == null) {
            return true;
        }
        // skipMode 1 frees the page at once; otherwise shown at 100 000 and asked at 102 000 gives
        // 2000 < 3000, so false, and at 103 000 true.
        return loadedSlot.config.skipMode == 1 || SystemClock.elapsedRealtime() - showTime >= MIN_SHOW_TIME;
    }

    /** Loads the next ad ahead, when none is loaded or loading. */
    public void prepareAd() {
        // One ad at a time: nothing starts while a load runs, an ad is held, ads are off, or init
        // has not run.
        if (loading || adView != null || isAdDisabled() || container == null) {
            return;
        }
        loading = true;
        // Cached slots skip the network and go straight to the first unit.
        if (slots != null) {
            loadSlot(0);
            return;
        }
        int bookId = callback != null ? callback.bookId() : 0;
        int chapterId = callback != null ? callback.chapterId() : 0;
        // The answer comes on a network thread: the slots are taken and the ad loaded on the main one.
        AdRequests.fetchNewAdList(SCREEN_SITE, bookId, chapterId, 0, new NewApiListener<AdConfigList>() {
            @Override
            public void onSuccess(AdConfigList data) {
                MAIN.post(() -> onSlots(data));
            }

            @Override
            public void onFailure(int code, String msg) {
                MAIN.post(() -> {
                    loading = false;
                    log("config error " + code + ": " + msg);
                });
            }
        });
    }

    private void onSlots(AdConfigList data) {
        // Cached before loading, so a later prepareAd does not fetch again.
        slots = AdConfigList.withUnitIds(data);
        loadSlot(0);
    }

    private void loadSlot(int index) {
        // No slots, every unit tried, or released: the load ends with loading cleared, and the
        // next prepareAd starts again from the first cached unit.
        if (slots == null || index >= slots.size() || container == null) {
            loading = false;
            log("no fill");
            return;
        }
        AdSlotConfig slot = slots.get(index);
        // A new view per unit; MEDIUM_RECTANGLE is the SDK's 300x250 dp size.
        AdView view = new AdView(activity);
        view.setAdSize(AdSize.MEDIUM_RECTANGLE);
        view.setAdUnitId(slot.config.unitId);
        view.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                loading = false;
                // Released while loading: the filled view is destroyed rather than kept.
                if (container == null) {
                    view.destroy();
                    return;
                }
                adView = view;
                loadedSlot = slot;
                if (callback != null) {
                    // Tells the reader an ad is ready, so it can build its ad pages.
                    callback.onAdChanged();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                log("slot " + slot.slotId + " failed: " + error.getMessage());
                // Tries the next unit, e.g. with two units that both fail, index 2 ends the load
                // as no fill.
                loadSlot(index + 1);
            }

            @Override
            public void onAdImpression() {
                // Impressions are counted under the page-ad site, not the unit.
                ReaderAdController.getInstance().onAdShown(SCREEN_SITE);
            }
        });
        view.loadAd(new AdRequest.Builder().build());
    }

    /** The reader turned to a page: an ad is made ready for the next ad page. */
    public void onPageShow() {
        prepareAd();
    }

    /** Shows the loaded ad in the screen-ad container for the ad page at index. */
    public void showAdAt(int index) {
        if (adView == null || container == null || isAdDisabled()) {
            return;
        }
        shownIndex = index;
        ViewParent parent = adView.getParent();
        // The view leaves any old parent and the container is cleared, so the container holds only
        // this ad, centered.
        if (parent != container) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(adView);
            }
            container.removeAllViews();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            container.addView(adView, params);
        }
        container.setVisibility(ViewGroup.VISIBLE);
        container.bringToFront();
        // Only the first show sets showTime and calls onAdShow, so re-showing on refresh does not
        // restart MIN_SHOW_TIME.
        if (!adShowing) {
            adShowing = true;
            showTime = SystemClock.elapsedRealtime();
            if (callback != null) {
                callback.onAdShow();
            }
        }
    }

    /** Shows the ad again on the ad page the reader is on. */
    public void showAd() {
        if (shownIndex >= 0) {
            showAdAt(shownIndex);
        }
    }

    /** The page turn onto the ad page at index ended. */
    public void onAdPageShown(int index) {
        showAdAt(index);
        // The page counts as viewed only when showAdAt actually put an ad up.
        if (adShowing) {
            adViewed = true;
        }
    }

    /** The reader is on a text page again. */
    public void onNormalPageShown() {
        if (adShowing) {
            onLeaveAdPage();
        }
        // Cleared even when no ad was showing, so the next ad page starts unviewed.
        adViewed = false;
    }

    /** The reader left the ad page: the ad shown there is used up and the next one loads. */
    public void onLeaveAdPage() {
        if (!adShowing) {
            return;
        }
        // Each ad shows on one page only: it is destroyed here and the next one starts loading.
        adShowing = false;
        hideContainer();
        destroyAd();
        if (callback != null) {
            callback.onAdHide();
        }
        prepareAd();
    }

    public boolean shouldRefreshAt(int index) {
        // True only for the page that holds the ad on screen.
        return adShowing && index == shownIndex;
    }

    public void startAd() {
        if (adView != null && !paused) {
            adView.resume();
        }
    }

    /** Drops the loaded ad and the config and loads again. */
    public void reloadAd() {
        // Noted so onAdHide fires only when an ad was up.
        boolean wasShowing = adShowing;
        adShowing = false;
        hideContainer();
        destroyAd();
        // Dropping the cache forces a new config fetch in prepareAd.
        slots = null;
        if (wasShowing && callback != null) {
            callback.onAdHide();
        }
        prepareAd();
    }

    /** Shows the ad again on the page the reader is on, or loads one when there is none. */
    public void refreshAd() {
        if (adShowing && shownIndex >= 0) {
            showAdAt(shownIndex);
        } else {
            prepareAd();
        }
    }

    /** The reader watched a reward video for the ad page: the page is read without its ad. */
    public void onRewardSucceed() {
        // The page counts as viewed although its ad is destroyed; the next ad loads for later
        // pages.
        adViewed = true;
        boolean wasShowing = adShowing;
        adShowing = false;
        hideContainer();
        destroyAd();
        if (callback != null) {
            if (wasShowing) {
                callback.onAdHide();
            }
            callback.onRefresh();
        }
        prepareAd();
    }

    /** The ad state changed from outside (the user's ad-free state). */
    public void update(boolean refresh, int chapterId, int pageIndex) {
        // With ads off the ad is taken down and nothing loads; with ads on and refresh false
        // nothing happens.
        if (isAdDisabled()) {
            boolean wasShowing = adShowing;
            adShowing = false;
            hideContainer();
            destroyAd();
            if (wasShowing && callback != null) {
                callback.onAdHide();
            }
        } else if (refresh) {
            refreshAd();
        }
    }

    /** A touch on the ad page: a tap on the ad goes to the ad, and the reader refreshes its ad pages. */
    public void dispatchTouch(MotionEvent event, int dx, int dy, Consumer<AdModel> onAdTouched) {
        // Only a finger lift on a shown ad counts; moves and downs are ignored.
        if (!adShowing || adView == null || event.getAction() != MotionEvent.ACTION_UP) {
            return;
        }
        // A move beyond the slop is a swipe, e.g. slop 24 px and dx 30 gives no click.
        int slop = ViewConfiguration.get(activity).getScaledTouchSlop();
        if (Math.abs(dx) > slop || Math.abs(dy) > slop) {
            return;
        }
        RectF bounds = getAdBounds();
        // Raw coordinates are screen coordinates, matching getLocationOnScreen in getAdBounds.
        if (bounds.contains(event.getRawX(), event.getRawY())) {
            adView.performClick();
            if (onAdTouched != null) {
                // An empty AdModel only signals that the ad was tapped.
                onAdTouched.accept(new AdModel());
            }
        }
    }

    /** Draws the ad page under the ad view: the page background, and the ad when it is laid out. */
    public void drawAdPage(Bitmap bitmap, int bgColor, int textColor) {
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(bgColor);
        // Before layout the view has no size, so only the background is drawn.
        if (adView != null && adView.getWidth() > 0 && adView.getHeight() > 0) {
            canvas.save();
            // Centers the ad, e.g. a 1080x1920 bitmap and a 900x750 view give a shift of (90,
            // 585).
            canvas.translate((bitmap.getWidth() - adView.getWidth()) / 2f, (bitmap.getHeight() - adView.getHeight()) / 2f);
            adView.draw(canvas);
            canvas.restore();
        }
    }

    public void applyTheme(int theme, int background) {
        if (container != null) {
            container.setBackgroundColor(background);
        }
    }

    /** In scroll mode there are no ad pages: a shown ad is taken down. */
    public void onFlipModeChanged(int chapterId) {
        // The ad is hidden but not destroyed, so adView stays held while scrolling.
        if (callback != null && callback.isScrollMode() && adShowing) {
            adShowing = false;
            hideContainer();
            callback.onAdHide();
        }
    }

    /**
     * The page-ad pool's reading-time level changed: the ads are asked for again (after delayMs
     * unless immediately), the ad on screen staying until the reader leaves it.
     */
    @Override
    public void showPoolAd(boolean immediately, int level, int delayMs) {
        // A repeated level is ignored, and poolLevel is updated before the post, so a second call
        // inside the delay is dropped too.
        if (level == poolLevel || container == null) {
            return;
        }
        poolLevel = level;
        container.postDelayed(() -> {
            // The cache is dropped on every run; an ad on screen stays, and the new config is
            // fetched when onLeaveAdPage calls prepareAd.
            slots = null;
            if (!adShowing) {
                destroyAd();
                prepareAd();
            }
        }, immediately ? 0 : Math.max(delayMs, 0));
    }

    /** Where the ad page's container is in the window; empty while no ad shows. */
    public RectF getScreenRect() {
        // Window coordinates, unlike getAdBounds, which uses screen ones.
        if (!adShowing || container == null) {
            return new RectF();
        }
        int[] location = new int[2];
        container.getLocationInWindow(location);
        return new RectF(location[0], location[1], location[0] + container.getWidth(), location[1] + container.getHeight());
    }

    @Override
    public String getAdInfo() {
        return loadedSlot == null ? null : loadedSlot.config.unitId;
    }

    public void pause() {
        paused = true;
        if (adView != null) {
            adView.pause();
        }
    }

    public void resume() {
        paused = false;
        if (adView != null) {
            adView.resume();
        }
    }

    public void release() {
        adShowing = false;
        hideContainer();
        destroyAd();
        // With the container null, prepareAd, showAdAt and showPoolAd do nothing, and a load still
        // in flight destroys its view when it fills.
        container = null;
        callback = null;
    }

    private RectF getAdBounds() {
        int[] location = new int[2];
        adView.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + adView.getWidth(), location[1] + adView.getHeight());
    }

    private void hideContainer() {
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(ViewGroup.GONE);
        }
    }

    private void destroyAd() {
        if (adView != null) {
            ViewParent parent = adView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(adView);
            }
            // Detached before destroy so no parent keeps a destroyed view.
            adView.destroy();
            adView = null;
        }
        loadedSlot = null;
        // loadedSlot and shownIndex are cleared even when no view was held.
        shownIndex = -1;
    }

    private void log(String msg) {
        if (AdManager.settings.debugLog) {
            // The trace is appended only when one was set.
            YYLog.logD(TAG, msg + (trace != null ? " (trace " + trace + ")" : ""));
        }
    }
}
