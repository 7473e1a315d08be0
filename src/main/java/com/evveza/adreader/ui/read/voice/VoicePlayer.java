/*
 * Shows the voice-paging permission dialog on an activity and turns its buttons into Listener
 * calls. The video button runs a RewardAdHandler and calls onVideoCompleted only after a reward is
 * granted. The exchange button stores the exchange id and coin count, registers this object on the
 * default EventBus and opens the coin exchange dialog. A matching RelieveH5CoinExcEvent then
 * reports the coins. attach() must come before isPlaying() or stop(), which look up the dialog tag
 * on the attached activity only; show() uses whichever activity it is passed.
 */
package com.evveza.adreader.ui.read.voice;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.event.RelieveH5CoinExcEvent;
import com.evveza.adreader.ui.read.CoinExchangeDialog;
import com.evveza.adreader.view.dlg.VoicePagingPermissionDialog;
import com.evveza.sea.ad.reader.handle.reward.RewardAdHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rewardcallback.RewardAdCallback;

/**
 * Unlocks listening-driven paging for the reader: shows the voice permission dialog and carries
 * out its choices. A reward video (ad type 22) that pays out, or a coin exchange the exchange
 * page reports done, is told to the host; VIP and login go to the host as they are.
 */
public class VoicePlayer {

    public interface Listener {
        void onCoinExcSuccess(String amount);

        void onVideoCompleted();

        void clickOpenVipButton();

        void onLogin(String bookId);
    }

    private static final String TAG_DIALOG = "voice_paging_permission";
    private static final String TAG_COIN_EXC = "dlg_coin_exc";
    private static final String TRACE_EXCHANGE = "12-41-4";
    private static final String TRACE_VIDEO = "12-41-3";

    private final Listener listener;
    /**
     * -1 means no exchange is waiting. Result events whose id differs from this one are ignored,
     * so results for other exchanges are dropped.
     */
    private int pendingExcId = -1;
    private int pendingCoins;

    private FragmentActivity host;

    public VoicePlayer(Listener listener) {
        this.listener = listener;
    }

    /** The screen whose voice-paging dialog isPlaying and stop look at. */
    public void attach(FragmentActivity activity) {
        host = activity;
    }

    /** Whether the voice-paging permission dialog is up on the attached screen. */
    public boolean isPlaying() {
        return host != null && host.getSupportFragmentManager().findFragmentByTag(TAG_DIALOG) != null;
    }

    public void stop() {
        if (host == null) return;
        androidx.fragment.app.Fragment dialog = host.getSupportFragmentManager().findFragmentByTag(TAG_DIALOG);
        // dismissAllowingStateLoss lets this run even after the activity has saved its state,
        // where a plain dismiss would throw.
        if (dialog instanceof androidx.fragment.app.DialogFragment) {
            ((androidx.fragment.app.DialogFragment) dialog).dismissAllowingStateLoss();
        }
    }

    public void show(FragmentActivity activity, BookShelfItem item) {
        // Looking up the tag first keeps a second call from stacking another dialog while one is
        // already up.
        if (activity.getSupportFragmentManager().findFragmentByTag(TAG_DIALOG) != null) {
            return;
        }
        VoicePagingPermissionDialog dialog = VoicePagingPermissionDialog.newInstance();
        dialog.setListener(new VoicePagingPermissionDialog.VipDialogListener() {
            @Override
            public void onClose() {
            }

            @Override
            public void onRewardVideo(VoicePagingPermissionDialog dlg) {
                // Without a shelf item, the ad is requested for book 0, chapter 0.
                int bookId = item != null ? item.getBookId() : 0;
                int chapterIndex = item != null ? item.getChapterIndex() : 0;
                new RewardAdHandler(22, bookId, chapterIndex, TRACE_VIDEO).setAdCallback(new RewardAdCallback() {
                    @Override
                    public void onReward(Context context, com.evveza.sea.ad.base.request.AdRequest adRequest) {
                        // The dialog closes only on a reward. onError does nothing, so a failed ad
                        // leaves the dialog open for another choice.
                        dlg.dismissAllowingStateLoss();
                        listener.onVideoCompleted();
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                }).show(activity);
            }

            @Override
            public void clickOpenVipButton() {
                listener.clickOpenVipButton();
            }

            @Override
            public void onLogin(String from) {
                listener.onLogin(from);
            }

            @Override
            public void onExchange(int id, int coins) {
                pendingExcId = id;
                pendingCoins = coins;
                // The isRegistered guard matters because EventBus throws when the same subscriber
                // registers twice, which would happen on a second exchange tap.
                if (!EventBus.getDefault().isRegistered(VoicePlayer.this)) {
                    EventBus.getDefault().register(VoicePlayer.this);
                }
                // The permission dialog closes before the exchange dialog opens. The exchange
                // result arrives later through the event bus, not through either dialog.
                dialog.dismissAllowingStateLoss();
                CoinExchangeDialog.newInstance(id, TRACE_EXCHANGE)
                        .show(activity.getSupportFragmentManager(), TAG_COIN_EXC);
            }
        });
        dialog.show(activity.getSupportFragmentManager(), TAG_DIALOG);
    }

    /** Status 2 is a failed exchange, 3 a closed page; any other status is a done exchange. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoinExchangeResult(RelieveH5CoinExcEvent event) {
        if (event.getExcId() != pendingExcId || event.getStatus() == 2 || event.getStatus() == 3) {
            return;
        }
        // The id is cleared and the subscriber unregistered before the listener is told, so a
        // repeated success event for the same exchange is never delivered again.
        pendingExcId = -1;
        EventBus.getDefault().unregister(this);
        listener.onCoinExcSuccess(String.valueOf(pendingCoins));
    }
}
