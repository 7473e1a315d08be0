package com.evveza.adreader.ui.read;

import android.view.View;

/**
 * Holds the arguments for ReadEventListener.handleExchangeClick, fixed at construction, and passes
 * them with the clicked view on each click.
 */
public final class ExchangeClickListener implements View.OnClickListener {
    public final ReadEventListener owner;
    public final boolean isVideo;
    public final boolean isClaim;
    public final int limitNum;
    public final int rewardType;

    public ExchangeClickListener(ReadEventListener owner, boolean isVideo, boolean isClaim, int limitNum, int rewardType) {
        this.owner = owner;
        this.isVideo = isVideo;
        this.isClaim = isClaim;
        this.limitNum = limitNum;
        this.rewardType = rewardType;
    }

    @Override
    public final void onClick(View view) {
        ReadEventListener.handleExchangeClick(owner, isVideo, isClaim, limitNum, rewardType, view);
    }
}
