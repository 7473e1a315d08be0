/*
 * Fetches the personal page info and the sign-in state and pushes each result to the view held in
 * a single field. Every callback reads that field first, and cancel clears it, so answers that
 * arrive after cancel are dropped. Sign-in chains into refresh and loadSignState to show the new
 * coin and gift state. Sign-state answers and the VIP flag are posted to the main thread, while
 * the page info and errors are delivered on whatever thread the callback runs on.
 */
package com.evveza.adreader.ui.main.personal;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.sign.SignStateData;
import com.evveza.adreader.service.api.MainApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;

import config.ConfigHolder;

/**
 * Loads the personal page for {@link PersonalFragment}: the page info (links, profile with coins,
 * the VIP/ad entry) and the sign-in gift state. Registers itself with the view on construction.
 */
public class PersonalPresenter implements PersonalContract.Presenter {

    /**
     * Not final, because cancel sets it to null. Every callback checks it before use.
     */
    private PersonalContract.PersonalView view;

    public PersonalPresenter(PersonalContract.PersonalView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void refresh() {
        HashMap<String, String> params = new HashMap<>();
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 58, params);
        ApiEngine.postFormASyncWithTag("", url, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                // Read once into a local, so a cancel during the callback can't null it between
                // the check and the later calls.
                PersonalContract.PersonalView v = view;
                if (v == null) {
                    return;
                }
                if (response.getCode() != 0) {
                    v.loadError(response.getCode(), response.getMsg());
                    return;
                }
                ConfigHolder info = JsonUtil.fromJson(response.getData(), ConfigHolder.class);
                if (info == null) {
                    // A success code with an unparsable body is reported as error type -1 with an
                    // empty message.
                    v.loadError(-1, "");
                    return;
                }
                // The info goes to the view first. The VIP flag follows on the main thread and is
                // shown only when ads is present with status 2.
                v.onPersonalInfoLoaded(info);
                // The VIP views are set directly, so this one runs on the main thread.
                com.gallatec.coroutine.handler.SchedulerKt.post(com.gallatec.coroutine.Dispatcher.MAIN,
                        () -> v.updateVipState(info.ads != null && info.ads.status == 2));
            }

            @Override
            public void onFailure(int code, String msg) {
                if (view != null) {
                    view.loadError(code, msg);
                }
            }
        }, true);
    }

    @Override
    public void loadSignState() {
        new MainApi().getSignInState(new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                // A non-zero code or an unparsable body delivers null, the same as a network
                // failure, so the view always hears back.
                SignStateData data = response.getCode() == 0
                        ? JsonUtil.fromJson(response.getData(), SignStateData.class) : null;
                deliverSignState(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                deliverSignState(null);
            }
        });
    }

    @Override
    public void signIn() {
        new MainApi().go2SignIn(new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                // The page info is reloaded only after a successful sign-in. The gift state is
                // reloaded either way, so the view also reflects a refused sign-in.
                if (response.getCode() == 0) {
                    refresh();
                }
                loadSignState();
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed sign-in is reported through loadError and does not reload the state.
                if (view != null) {
                    view.loadError(code, msg);
                }
            }
        });
    }

    private void deliverSignState(SignStateData data) {
        // The view captured here is the one posted to, so the main-thread call still happens if
        // cancel runs after the post.
        PersonalContract.PersonalView v = view;
        if (v != null) {
            com.gallatec.coroutine.handler.SchedulerKt.post(com.gallatec.coroutine.Dispatcher.MAIN,
                    () -> v.onSignStateChanged(data));
        }
    }

    @Override
    public void cancel() {
        // Only drops the reference. Requests already sent still complete, but their answers find
        // no view.
        view = null;
    }
}
