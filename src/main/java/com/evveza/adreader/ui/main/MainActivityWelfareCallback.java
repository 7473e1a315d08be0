/*
 * Adapts a MainActivity to the SignView callbacks: each loaded or sign result is passed, together
 * with this callback, to a static SignRequest method. The context is read through the activity on
 * each call, not stored.
 */
package com.evveza.adreader.ui.main;

import android.content.Context;

import com.evveza.adreader.ui.main.welfare.SignRequest;
import com.evveza.adreader.ui.main.welfare.SignView;
import com.evveza.common.Result;

public final class MainActivityWelfareCallback implements SignView {
    public final MainActivity activity;

    public MainActivityWelfareCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onSevenSignConfLoaded(Result result) {
        SignRequest.loadSevenSignConf(this, result);
    }

    @Override
    public void onSignStateLoaded(Result result) {
        SignRequest.signIn(this, result);
    }

    @Override
    public final Context getContext() {
        return MainActivity.getActivityContext(activity);
    }

    @Override
    public void onSignResult(Result result) {
        SignRequest.loadSignInState(this, result);
    }
}
