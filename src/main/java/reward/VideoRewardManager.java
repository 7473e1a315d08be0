/*
 * A singleton that holds a weak reference to the one attached activity and a refresh switch.
 * attach replaces the previous host and turns refreshing back on. close, goBack and the refresh
 * calls act on whichever host is still alive and do nothing once it has been collected.
 * refreshByAction obeys disableRefresh, while notifyWithdrawSuccess refreshes regardless.
 */
package reward;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The page that hosts the app's web task views (attached by the reader): the web page's commands
 * close it, go back in it, or have it refresh its account state after an action (a recharge, a
 * withdrawal), unless the page switched refreshing off.
 */
public final class VideoRewardManager {
    private static final VideoRewardManager INSTANCE = new VideoRewardManager();

    /**
     * Starts as an empty reference, so before any attach every get returns null and each method
     * does nothing.
     */
    private WeakReference<Activity> host = new WeakReference<>(null);
    private boolean refreshEnabled = true;
    private String lastAction;

    public static VideoRewardManager getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
        host = new WeakReference<>(activity);
        refreshEnabled = true;
    }

    public void close() {
        Activity activity = host.get();
        if (activity == null) return;
        // A host that is a VideoRewardHost closes through its own close, which it may override;
        // any other activity just finishes.
        if (activity instanceof VideoRewardHelper.VideoRewardHost) {
            ((VideoRewardHelper.VideoRewardHost) activity).close();
        } else {
            activity.finish();
        }
    }

    public void goBack() {
        Activity activity = host.get();
        if (activity != null && !activity.isFinishing()) {
            activity.onBackPressed();
        }
    }

    public void disableRefresh() {
        refreshEnabled = false;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public String getLastAction() {
        return lastAction;
    }

    /** The web page did an action (e.g. a recharge): the host refreshes its account state. */
    public void refreshByAction(String action) {
        // Recorded even when refreshing is off, so getLastAction reports the action either way.
        lastAction = action;
        if (refreshEnabled) {
            refreshHost();
        }
    }

    /** A withdrawal went through: the host refreshes its account state. */
    public void notifyWithdrawSuccess() {
        refreshHost();
    }

    private void refreshHost() {
        Activity activity = host.get();
        // instanceof is false for null, so a collected host, or one that is not a VideoRewardHost,
        // is skipped; a finishing activity is not refreshed either.
        if (activity instanceof VideoRewardHelper.VideoRewardHost && !activity.isFinishing()) {
            ((VideoRewardHelper.VideoRewardHost) activity).rechargeSuccess();
        }
    }
}
