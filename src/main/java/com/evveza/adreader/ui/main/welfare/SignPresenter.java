/*
 * Turns the SignData from the view's arguments into SignModel fields that the sign view reads:
 * level, today's sign and TV-watch flags, and the prize of the current level. setArguments has to
 * run before the view reads the model, because every call rewrites those fields. The style the
 * view draws with is read back from the model's autoMode.
 */
package com.evveza.adreader.ui.main.welfare;

import android.os.Bundle;

import com.evveza.adreader.bean.sign.SignData;
import com.evveza.common.ui.mvp.YLPresenter;

/**
 * The seven-day sign view's presenter: hands the sign data the view is given to its SignModel
 * (the data, the prize of the current level, whether today is signed) and answers the view's style.
 */
public class SignPresenter extends YLPresenter<BookWelfareView, SignModel> {

    boolean fromPage = false;

    /**
     * Takes the "sign_data" SignData the dialog puts in the view's arguments.
     */
    void setArguments(Bundle args) {
        // Missing arguments and a missing "sign_data" entry are treated the same way: the model
        // keeps a null signData and the method stops early.
        SignData signData = args == null ? null : (SignData) args.getSerializable("sign_data");
        model.signData = signData;
        // The prize is cleared first so that a prize from earlier arguments can't survive data
        // that has no usable prize.
        model.prize = null;
        if (signData == null) {
            return;
        }
        model.level = signData.getLevelId();
        model.signedToday = signData.getIsTodaySign() == 1;
        model.watchedTv = signData.getIsTodayWatchTV() == 1;
        // levelId counts from 1 and prizes from 0. For example, level 3 with seven prizes takes
        // prizes.get(2). A level below 1, a null list or a list shorter than the level leaves the
        // prize null instead of indexing out of range.
        if (signData.getLevelId() >= 1 && signData.getPrizes() != null && signData.getPrizes().size() >= signData.getLevelId()) {
            model.prize = signData.getPrizes().get(signData.getLevelId() - 1);
        }
    }

    @SignStyle
    public int getStyle() {
        return model.autoMode;
    }

    public void setFromPage(boolean fromPage) {
        this.fromPage = fromPage;
    }
}
