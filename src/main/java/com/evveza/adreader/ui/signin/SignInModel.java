/*
 * Holds the data side of the sign-in panel: a sign-state holder, the last known sign state and the
 * gift list, plus two form posts. Sign-state loads go through the SignView callbacks into
 * SignRequest, and each result is written into the repository, whose observer in SignInPresenter
 * reacts to it. loadSignState also reports the total sign days, while requestSignState only stores
 * the state. The gift list and prepay order requests are posted through ApiEngine and answered
 * through the caller's ApiListener.
 */
package com.evveza.adreader.ui.signin;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import visibility.ButtonVisibility;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.RechargeItemBean;
import com.evveza.adreader.bean.sign.SignStateData;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.ui.main.welfare.SignRequest;
import com.evveza.adreader.ui.main.welfare.SignView;
import com.evveza.common.Result;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.ui.mvp.YLModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignInModel extends YLModel<SignInPresenter> implements SignView {

    /**
     * Built directly by the application-wide factory rather than fetched from a ViewModelStore, so
     * each model gets its own instance; SignInPresenter.initData observes its getSignState.
     */
    SignStateViewModel repository = ViewModelProvider.AndroidViewModelFactory.getInstance(EvveZaApplication.getInstance())
            .create(SignStateViewModel.class);
    /**
     * Set by the presenter only when a non-null state arrives, so it stays null until the first
     * real state.
     */
    SignStateData signState;
    /**
     * Kept as the same list object; setGiftList and the presenter's fetch refill it in place, so a
     * list handed out by getGiftList sees the new items.
     */
    List<RechargeItemBean.ItemBean> giftList = new ArrayList<>();

    private void saveSignState(SignStateData stateData) {
        repository.setSignState(stateData);
    }

    /**
     * A null state is still stored, which makes the presenter fall back to loading gifts, but only
     * a non-null state is reported as a sign-days event.
     */
    private void saveSignStateAndRefresh(SignStateData stateData) {
        repository.setSignState(stateData);
        if (stateData != null) {
            presenter.reportSignDays(stateData);
        }
    }

    @Override
    public void onSevenSignConfLoaded(Result conf) {
        SignRequest.loadSevenSignConf(this, conf);
    }

    @Override
    public void onSignStateLoaded(Result stateData) {
        SignRequest.signIn(this, stateData);
    }

    @Override
    public Context getContext() {
        return presenter.getContext();
    }

    /**
     * Runs on every resume and after a successful purchase; the result is stored without reporting
     * sign days.
     */
    public void requestSignState() {
        onSignResult(data -> {
            saveSignState((SignStateData) data);
        });
    }

    public void createPrepayOrder(RechargeItemBean.ItemBean giftData, ApiListener apiListener) {
        // Fixed values and an empty trace; only product varies, taken from the gift's jsonStr.
        String charge_way = "7";
        String pay_type = "7";
        String trace = "";
        String product = giftData.jsonStr;

        Map<String, String> params = new HashMap<>();
        params.put("charge_way", charge_way);
        params.put("pay_type", pay_type);
        params.put("trace", trace);
        params.put("product", product);

        // The same params map feeds both the URL built for action 126 and the posted form body;
        // the outcome reaches the caller's listener.
        String action = ActionUrl.getUrl(EvveZaApplication.getContext(), 126, params);
        ApiEngine.postFormASync(EvveZaApplication.getContext(), action, params, apiListener, null, true);
    }

    public void fetchGiftList(ApiListener apiListener) {
        boolean isAudit = ButtonVisibility.isHidden();
        // When isHidden is true the request is skipped entirely and the listener is never called,
        // so the caller gets neither a response nor a failure.
        if (isAudit) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("productType", "1");

        String action = ActionUrl.getUrl(EvveZaApplication.getContext(), 119, params);
        ApiEngine.postFormASync(EvveZaApplication.getContext(), action, params, apiListener, null, true);
    }

    public void loadSignState() {
        onSignStateLoaded(data -> {
            saveSignStateAndRefresh((SignStateData) data);
        });
    }

    public void setSignState(SignStateData signState) {
        this.signState = signState;
    }

    public void setGiftList(List<RechargeItemBean.ItemBean> giftList) {
        // A null or empty list is ignored, keeping the previous items rather than clearing them.
        if (giftList == null || giftList.isEmpty()) {
            return;
        }

        this.giftList.clear();
        this.giftList.addAll(giftList);
    }

    @Override
    public void onSignResult(Result stateData) {
        SignRequest.loadSignInState(this, stateData);
    }
}
