/*
 * Routes one exchange-button click to the reader's Listener. The static handler picks the action
 * from the button's flags, so one entry point serves video, claim and close buttons.
 */
package com.evveza.adreader.ui.read;

import android.view.View;

/**
 * The read-time task's actions (ExchangeClickListener passes a button's settings here): watch the
 * task's video for a limit, claim a reward of a type, or close the task.
 */
public class ReadEventListener {
    private final Listener listener;

    public ReadEventListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * @param isVideo the button plays the task video for limitNum
     * @param isClaim the button claims the reward of rewardType
     */
    public static void handleExchangeClick(ReadEventListener owner, boolean isVideo, boolean isClaim, int limitNum,
            int rewardType, View view) {
        // A null owner or listener makes the click a no-op rather than a crash.
        if (owner == null || owner.listener == null) {
            return;
        }
        // The video flag wins over the claim flag. isVideo true with isClaim true plays the video,
        // and both false closes the task.
        if (isVideo) {
            owner.listener.showVideo(limitNum);
        } else if (isClaim) {
            owner.listener.rightGet(rewardType);
        } else {
            owner.listener.dismiss();
        }
    }

    /** The reader's side of the read-time task. */
    public interface Listener {
        void showVideo(int limitNum);

        void rightGet(int type);

        void dismiss();
    }
}
