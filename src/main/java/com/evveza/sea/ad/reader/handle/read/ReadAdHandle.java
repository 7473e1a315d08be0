/*
 * Loads a reader banner through a waterfall of server slots and shows it. load checks the guards
 * and reuses a banner already loaded. Otherwise it fetches the slots for the book and chapter,
 * once until reset, and loadSlot builds one AdView per slot, moving to the next when one fails.
 * The first banner that loads replaces any earlier one and, unless paused, goes into the
 * BannerAdListener's container. The pause state, reset, clear and release decide when the banner
 * is shown again, fetched anew or destroyed.
 */
package com.evveza.sea.ad.reader.handle.read;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.evveza.common.YYLog;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.api.AdRequests;
import com.evveza.sea.ad.base.config.AdConfigList;
import com.evveza.sea.ad.base.config.AdSlotConfig;
import com.evveza.sea.ad.base.manager.AdModule;
import com.evveza.sea.ad.reader.controller.ReaderAdController;
import com.evveza.sea.ad.reader.view.page.PageBannerCallback;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.List;
import java.util.function.Consumer;

import listener.BannerAdListener;
import slot.AdSlot;
import touch.TouchInterceptor;

/**
 * The reader's chapter-end banner: the banner slots of the server's ad config for the book and
 * chapter are tried in order until one fills; the filled banner goes into the container the
 * {@link BannerAdListener} gives, which hears its events.
 */
public class ReadAdHandle implements TouchInterceptor {
    private static final String TAG = "ReadAdHandle";
    /** The site (ad slot type) of the reader's chapter-end banner in the server's ad config. */
    public static final int BANNER_SITE = 5;
    /** The banner can't show: ads are off for the user, or no slot filled. */
    public static final int ERROR_NO_BANNER = 20005;

    /**
     * An inner-class instance, so its show acts on this handle's banner.
     */
    public final BannerModule module = new BannerModule(BANNER_SITE);
    /** While set (the reader's menu covers the banner), a loaded banner does not pop its container up. */
    public boolean standby;
    /** The host is told when a banner has loaded (onBannerVisible). */
    public boolean showOnReady;

    private final int bookId;
    private int chapterId;
    private PageBannerCallback callback;
    private ReadAdListener listener;
    private BannerAdListener adListener;
    private Activity activity;
    private List<AdSlotConfig> slots;
    private AdSlotConfig shownSlot;
    private AdView adView;
    /**
     * Set from the start of a load until a banner loads, the slots run out or the fetch fails;
     * load calls in between are ignored.
     */
    private boolean loading;
    /**
     * While this is set, a loaded banner is kept but not put into its container; onResume clears
     * it without showing anything.
     */
    private boolean paused;
    private boolean fullScreen;

    public ReadAdHandle(int bookId, int chapterId) {
        this.bookId = bookId;
        this.chapterId = chapterId;
    }

    public void bindCallback(PageBannerCallback callback) {
        this.callback = callback;
    }

    public void setListener(ReadAdListener listener) {
        this.listener = listener;
    }

    public void setAdListener(BannerAdListener adListener) {
        this.adListener = adListener;
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    /** Attaches the activity and loads the first slot. */
    public void begin(Activity activity) {
        attach(activity);
        // Passes the current showOnReady, so that value is kept.
        load(0, showOnReady);
    }

    /**
     * Loads the banner, from the slot at index on; the slots are fetched first when not known. A
     * banner already loaded is shown again instead.
     */
    public void load(int index, boolean showOnReady) {
        // Stored even when the call returns early below.
        this.showOnReady = showOnReady;
        if (loading) {
            return;
        }
        if (!AdManager.isAdEnabled() || ReaderAdController.getInstance().isBannerBlocked()) {
            notifyError(ERROR_NO_BANNER, "ad disabled");
            return;
        }
        if (adView != null) {
            // The loaded banner stays until reset or clear; it is shown again.
            if (!paused) {
                showInContainer();
            }
            return;
        }
        if (callback != null) {
            // A bound page callback's chapter overrides the one from the constructor or
            // notifyState before the fetch.
            chapterId = callback.chapterId();
        }
        loading = true;
        // Slots from an earlier fetch are reused; only reset clears them and so forces a new
        // fetch.
        if (slots != null) {
            loadSlot(index);
            return;
        }
        AdRequests.fetchNewAdList(BANNER_SITE, bookId, chapterId, 0, new NewApiListener<AdConfigList>() {
            @Override
            public void onSuccess(AdConfigList data) {
                // The slot list is whatever withUnitIds builds from the answer; if that is null,
                // loadSlot reports no fill.
                slots = AdConfigList.withUnitIds(data);
                loadSlot(index);
            }

            @Override
            public void onFailure(int code, String msg) {
                loading = false;
                notifyError(code, msg);
            }
        });
    }

    private void loadSlot(int index) {
        // The waterfall stops past the last slot: three slots that all fail end here at index 3
        // with ERROR_NO_BANNER.
        if (slots == null || index >= slots.size()) {
            loading = false;
            notifyError(ERROR_NO_BANNER, "no fill for the banner");
            return;
        }
        // The context comes from the attached activity, then AdManager's current activity, then
        // AdManager's context.
        Context context = activity != null ? activity : AdManager.getCurrentActivity();
        if (context == null) {
            context = AdManager.getContext();
        }
        AdSlotConfig slot = slots.get(index);
        AdView view = new AdView(context);
        view.setAdSize(AdSize.BANNER);
        view.setAdUnitId(slot.config.unitId);
        view.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                loading = false;
                onBannerLoaded(slot, view, index);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                if (AdManager.settings.debugLog) {
                    YYLog.logD(TAG, "slot " + slot.slotId + " failed: " + error.getMessage());
                }
                // Each failure tries the next slot while loading stays set.
                loadSlot(index + 1);
            }

            @Override
            public void onAdImpression() {
                // Every impression counts toward the banner site's daily total in
                // ReaderAdController.
                ReaderAdController.getInstance().onAdShown(BANNER_SITE);
            }

            @Override
            public void onAdClosed() {
                if (adListener != null) {
                    adListener.onAdEnd();
                }
            }
        });
        view.loadAd(new AdRequest.Builder().build());
    }

    private void onBannerLoaded(AdSlotConfig slot, AdView view, int index) {
        // previous is read first, because shownSlot is overwritten below.
        AdSlotConfig previous = shownSlot;
        // The old banner is destroyed only when a different view replaces it.
        if (adView != null && adView != view) {
            adView.destroy();
        }
        adView = view;
        shownSlot = slot;
        // The listener hears of a change only when a different slot has filled than before.
        if (listener != null && previous != null && previous != slot) {
            listener.onSlotChanged(slots.indexOf(previous), index);
        }
        // Without a banner listener the banner stays loaded but hidden; a later load or startAd
        // shows it once a listener is set.
        if (adListener == null) {
            return;
        }
        adListener.onAdLoaded(null);
        if (!paused) {
            showInContainer();
        }
    }

    private void showInContainer() {
        if (adView == null || adListener == null) {
            return;
        }
        ViewGroup container = adListener.getContainer();
        if (container == null) {
            return;
        }
        ViewParent parent = adView.getParent();
        // A banner already in this container is left alone. Otherwise it leaves any old parent,
        // since a view can have only one, and becomes the container's only child.
        if (parent != container) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(adView);
            }
            container.removeAllViews();
            container.addView(adView);
        }
        // onAdStart fires on every show, including repeated shows of the same banner.
        adListener.onAdStart();
    }

    private void notifyError(int code, String msg) {
        if (AdManager.settings.debugLog) {
            YYLog.logD(TAG, "banner of book " + bookId + " error " + code + ": " + msg);
        }
        if (adListener != null) {
            adListener.onError(code, msg);
        }
    }

    /** True when a banner is loaded for the reading state given. */
    public boolean checkReady(boolean isFullScreen, int chapterId) {
        notifyState(isFullScreen, chapterId);
        // notifyState only records the state; readiness depends on a loaded banner alone.
        return isLoaded();
    }

    public void notifyState(boolean isFullScreen, int chapterId) {
        this.fullScreen = isFullScreen;
        this.chapterId = chapterId;
    }

    public boolean isLoaded() {
        return adView != null;
    }

    public int getPriority() {
        // Taken from the slot that filled; 0 before any slot did.
        return shownSlot == null ? 0 : shownSlot.config.priority;
    }

    public int getAdCount() {
        // The size of the fetched list, not the number loaded; 0 before the first fetch or after
        // reset.
        return slots == null ? 0 : slots.size();
    }

    /** The ad unit of the banner shown, or "" before one is. */
    public String getAdKey() {
        return shownSlot == null ? "" : shownSlot.config.unitId;
    }

    public String getSlotId() {
        return shownSlot == null ? null : shownSlot.slotId;
    }

    /** Where the banner is in the window; empty while none shows. */
    public RectF getBounds() {
        // Empty when no banner is attached; otherwise its window rectangle, so a banner at (0,
        // 1800) sized 1080 by 150 gives (0, 1800, 1080, 1950).
        if (adView == null || adView.getParent() == null) {
            return new RectF();
        }
        int[] location = new int[2];
        adView.getLocationInWindow(location);
        return new RectF(location[0], location[1], location[0] + adView.getWidth(), location[1] + adView.getHeight());
    }

    public boolean isPaused() {
        return paused;
    }

    public void onPause() {
        // onPause and onResume only flip the flag; stopAd and startAd pause or resume the AdView
        // itself.
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public void stopAd() {
        if (adView != null) {
            adView.pause();
        }
    }

    public void startAd() {
        if (adView != null) {
            adView.resume();
            // Resuming also puts the banner back into its container.
            showInContainer();
        }
    }

    public void markFullScreen() {
        fullScreen = true;
    }

    public void applyStyle(int textColor, int backgroundColor) {
        if (adView != null) {
            adView.setBackgroundColor(backgroundColor);
        }
    }

    /** Drops the shown banner; the next load asks the server's config again. */
    public void reset() {
        // reset is clear plus dropping the slots, so the next load fetches again; clear alone
        // keeps the slots.
        clear();
        slots = null;
    }

    /** Removes the shown banner from its container and destroys it. */
    public void clear() {
        if (adView != null) {
            ViewParent parent = adView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(adView);
            }
            // Destroyed after leaving its parent; with adView null, isLoaded is false and
            // getBounds is empty.
            adView.destroy();
            adView = null;
        }
        shownSlot = null;
        // Clearing loading lets the next load start at once.
        loading = false;
    }

    public void release() {
        clear();
        // After release, a banner that loads late has no listener, so it is kept but not shown.
        activity = null;
        adListener = null;
        listener = null;
        callback = null;
    }

    /** A tap on the banner dismisses the reader's menu over it. */
    @Override
    public void dispatch(MotionEvent event, int width, int height, int[] windowLocation, Consumer<TouchInterceptor> onDismiss) {
        // Only a finger lift dismisses, passing this handle; other actions and a null callback do
        // nothing.
        if (event.getAction() == MotionEvent.ACTION_UP && onDismiss != null) {
            onDismiss.accept(this);
        }
    }

    /** The banner module: whether the banner shows for a slot. */
    public class BannerModule extends AdModule<List<AdSlotConfig>> {
        public BannerModule(int adType) {
            super(adType);
        }

        /** Shows the loaded banner for the slot; false when there is none or ads are off. */
        public boolean show(boolean fullScreen, int bookId, AdSlot adSlot) {
            // Needs a loaded banner and ads switched on; it never starts a load.
            if (!AdManager.isAdEnabled() || adView == null) {
                return false;
            }
            ReadAdHandle.this.fullScreen = fullScreen;
            // A null slot keeps the current chapter.
            if (adSlot != null) {
                chapterId = adSlot.chapterId;
            }
            showInContainer();
            return true;
        }
    }

    /** The slot's events for the page controller. */
    public interface ReadAdListener {
        void onSlotClosed();

        void onSlotRefresh();

        void onSlotChanged(int previousIndex, int currentIndex);
    }
}
