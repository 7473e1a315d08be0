package com.evveza.adreader.ui.read.readPage.paying;

import android.content.Context;

import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.service.api.ChapterApi;

import reward.VideoRewardHelper;

public final class UnlockHelper {
    /**
     * Shared auto-buy entry point, called from FreeUnlockPresenter.onAutoBuy. Like the paying
     * presenters it puts chapter downloads into buy mode, asks the reader for the unlock (reward
     * type 2) with the auto-buy choice, and saves that choice for the book, refreshing the paying
     * state. It needs the presenter's context to be the ReadActivity.
     */
    public static void handleAutoBuy(UnlockActions actions, boolean autoBuy) {
        if (!(actions instanceof AbstractUnlockPresenter)) {
            return;
        }
        Context context = ((AbstractUnlockPresenter) actions).getContext();
        if (!(context instanceof ReadActivity)) {
            return;
        }
        ChapterApi.instance().setInBuyView(true);
        VideoRewardHelper.requestReward(2, (VideoRewardHelper.VideoRewardHost) context);
        VideoRewardHelper.setAutoBuy(context, autoBuy);
        ((ReadActivity) context).setIsAutoBuy(autoBuy ? 1 : 0, true);
    }
}
