/*
 * A process-wide singleton that keeps weak references to waiting hosts, plus the last flow type,
 * bound book id and auto-buy flag. Hosts join through start, requestReward(type, host) or
 * bindHost, and leave through unregister or when they are garbage collected. onPurchaseSuccess
 * posts notifyHosts to the main looper, while updateVipState runs it on the caller's thread.
 * notifyHosts copies the live hosts under the lock and calls rechargeSuccess outside it, so a host
 * may unregister from its own callback.
 */
package reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evveza.adreader.service.api.ChapterApi;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the screens that wait for the result of a purchase flow (2: a chapter bought with the
 * balance or after a recharge; the VIP dialog of a book) and tells them when the purchase or the
 * recharge has gone through: each registered host hears {@link VideoRewardHost#rechargeSuccess()}.
 */
public final class VideoRewardHelper {
    /** A screen that refreshes itself after a purchase or recharge. */
    public interface VideoRewardHost {
        void rechargeSuccess();

        /** Closes the host's page; an activity finishes. */
        default void close() {
            // A host that is not an activity does nothing here unless it overrides close.
            if (this instanceof Activity) {
                ((Activity) this).finish();
            }
        }

        /** The page says whether it can still go back itself; when it can't, the host closes. */
        default void checkGoBack(boolean canGoBack) {
            if (!canGoBack) {
                close();
            }
        }
    }

    private static final VideoRewardHelper INSTANCE = new VideoRewardHelper();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Weak references let an activity that is never unregistered still be collected; dead entries
     * are pruned in unregister and notifyHosts.
     */
    private final List<WeakReference<VideoRewardHost>> hosts = new ArrayList<>();
    /** The purchase flow the hosts wait for, and the book whose VIP dialog is open. */
    private int flowType;
    private int bookId;
    /**
     * Mirrors the last value given to setAutoBuy, and isAutoBuy reads only this copy.
     */
    private boolean autoBuy;

    public static VideoRewardHelper getInstance() {
        return INSTANCE;
    }

    /** Registers the host as waiting for the purchase flow of this type. */
    public static void start(int type, VideoRewardHost host) {
        // Only the last type is kept: a later start with another type overwrites it for all
        // registered hosts.
        INSTANCE.flowType = type;
        INSTANCE.register(host);
    }

    /** The same as {@link #start(int, VideoRewardHost)}. */
    public static void requestReward(int type, VideoRewardHost host) {
        start(type, host);
    }

    /** Starts the purchase the host waits for, with the reader's auto-buy choice. */
    public static void requestReward(Context context, boolean autoBuy) {
        // The context is not used; the call only records autoBuy through setAutoBuy.
        setAutoBuy(context, autoBuy);
    }

    /** Chapters of the purchase are bought automatically from now on when autoBuy is set. */
    public static void setAutoBuy(Context context, boolean autoBuy) {
        INSTANCE.autoBuy = autoBuy;
        // Keeps ChapterApi's setting in step with the local flag.
        ChapterApi.instance().setAutoBuy(autoBuy);
    }

    public static boolean isAutoBuy() {
        return INSTANCE.autoBuy;
    }

    public static int getFlowType() {
        return INSTANCE.flowType;
    }

    /** Registers the host of a book's VIP dialog. */
    public static void bindHost(int bookId, VideoRewardHost host) {
        // Overwrites any earlier bound book, while hosts bound for other books stay registered and
        // are notified too.
        INSTANCE.bookId = bookId;
        INSTANCE.register(host);
    }

    public static int getBoundBookId() {
        return INSTANCE.bookId;
    }

    /** A purchase went through: every waiting host refreshes. */
    public static void onPurchaseSuccess() {
        // Posted to the main looper, so hosts refresh on the main thread even when the purchase
        // result arrives on another thread.
        MAIN.post(INSTANCE::notifyHosts);
    }

    /**
     * The user's VIP state changed: the waiting hosts refresh; with show false the page of the
     * context (when it is a host) closes too.
     */
    public static void updateVipState(Context context, boolean show) {
        // Called directly on the caller's thread. When the context is itself a registered host, it
        // first hears rechargeSuccess and then closes.
        INSTANCE.notifyHosts();
        if (!show && context instanceof VideoRewardHost) {
            ((VideoRewardHost) context).close();
        }
    }

    /** Runs the task on the main thread after the current work (e.g. a pay status check). */
    public static void postTask(Runnable task) {
        MAIN.post(task);
    }

    public void register(VideoRewardHost host) {
        if (host == null) return;
        synchronized (hosts) {
            for (WeakReference<VideoRewardHost> ref : hosts) {
                // Compared by identity, so registering the same host twice leaves one entry and it
                // hears each notification once.
                if (ref.get() == host) return;
            }
            hosts.add(new WeakReference<>(host));
        }
    }

    public void unregister(VideoRewardHost host) {
        synchronized (hosts) {
            Iterator<WeakReference<VideoRewardHost>> it = hosts.iterator();
            while (it.hasNext()) {
                VideoRewardHost h = it.next().get();
                // Also drops entries whose host was already collected.
                if (h == null || h == host) {
                    it.remove();
                }
            }
        }
    }

    private void notifyHosts() {
        // The snapshot is filled under the lock and used after it, so callbacks never run while
        // the list is locked.
        List<VideoRewardHost> live = new ArrayList<>();
        synchronized (hosts) {
            Iterator<WeakReference<VideoRewardHost>> it = hosts.iterator();
            while (it.hasNext()) {
                VideoRewardHost h = it.next().get();
                if (h == null) {
                    it.remove();
                } else {
                    live.add(h);
                }
            }
        }
        // Outside the lock, so a host may call register or unregister from rechargeSuccess without
        // a ConcurrentModificationException.
        for (VideoRewardHost host : live) {
            host.rechargeSuccess();
        }
    }
}
