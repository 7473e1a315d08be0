/*
 * Abstract base for one placement. It holds the fixed ids and a mutable listener, loader and
 * activity reference, and subclasses supply loading, result handling and the start, pause and
 * resume hooks.
 */
package com.evveza.sea.ad.base.handle;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * One ad placement: its ad type, placement id and position, the loader registered for it, and
 * the activity it loads for. Subclasses load through {@link #adLoader} and get the result in
 * {@link #onAdsLoaded} or {@link #onNoAdLoad}.
 *
 * @param <B> the loaded ad type
 * @param <L> the placement's listener type
 */
public abstract class BaseAdHandler<B, L> {
    public final int adType;
    public final int placeId;
    public final int positionId;
    protected L listener;
    /**
     * Null until registerManager runs, so a subclass that loads earlier has no loader.
     */
    protected AdLoader<B> adLoader;
    /**
     * Weak so the handler does not keep a finished activity alive; it is null until a subclass
     * sets it and again after clearState.
     */
    protected WeakReference<Activity> activity;

    public BaseAdHandler(int adType, int placeId, int positionId) {
        this.adType = adType;
        this.placeId = placeId;
        this.positionId = positionId;
    }

    /** The loader that fills this placement. */
    public void registerManager(AdLoader<B> loader) {
        // Replaces any earlier loader; the handler keeps only one at a time.
        this.adLoader = loader;
    }

    public abstract void loadAd(Activity activity);

    public abstract void onAdsLoaded(List<B> ads);

    public abstract void onNoAdLoad(int code, String message);

    public abstract void onAdStart();

    /**
     * The two flags are passed straight to the subclass, which decides what each one pauses.
     */
    public abstract void onAdPause(Context context, boolean pauseMusic, boolean receiverPause);

    public abstract void onAdResume(Context context);

    /** Forgets the activity the placement loaded for. */
    public void clearState() {
        // Drops the reference itself, not just its target; listener and loader are kept.
        activity = null;
    }
}
