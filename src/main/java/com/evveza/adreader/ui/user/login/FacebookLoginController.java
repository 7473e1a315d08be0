/*
 * Drives a Facebook login through to a server session for callers that want one success or failure
 * signal. initFacebook must run first: it registers a listener with FacebookLoginHelper, which
 * turns a granted login into profile data and then calls uploadFacebookUser. loginWithFacebook
 * stores the caller's LoginCallback in a shared field and starts the SDK login. Each outcome, from
 * a cancel to the server reply, goes to whichever callback that field holds at that moment, so a
 * second loginWithFacebook call also receives the reply to the first.
 */
package com.evveza.adreader.ui.user.login;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.SchedulerKt;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.analytics.LoginSource;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.ui.user.account.AccountRewards;
import com.evveza.adreader.util.AppInstallUtil;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.eventbus.BusStringEvent;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import account.UserAccount;

public class FacebookLoginController {


    private static final String LOG_TAG = "LoginTag";

    /**
     * Lazily created single instance; the private constructor leaves getInstance as the only way
     * to obtain one.
     */
    private static FacebookLoginController instance;
    /**
     * Callback from the most recent loginWithFacebook call. While it is null, outcomes go
     * unreported.
     */
    LoginCallback callback;

    private FacebookLoginController() {

    }

    public static FacebookLoginController getInstance() {
        if (instance == null) {
            synchronized (FacebookLoginController.class) {
                if (instance == null) {
                    instance = new FacebookLoginController();
                }
            }
        }
        return instance;
    }

    /**
     * Maps the account's numeric sex to the label posted with event 1003: 1 gives "girl", 2 gives
     * "boy", and any other value, such as 0, falls back to "unknown".
     */
    private String getGender(int sex) {
        String gender = "unknown";
        if (sex == 1) {
            gender = "girl";
        } else if (sex == 2) {
            gender = "boy";
        }
        return gender;
    }

    public void initFacebook(Context context) {
        Log.d(LOG_TAG, "initFaceBook context: " + context);
        // Each init replaces the helper's callback manager, so this listener receives results only
        // until some later init runs.
        FacebookLoginHelper.getInstance().init(context, new FacebookLoginHelper.FacebookLoginCallback() {

            private void uploadUser(Context ctx, String id, String name, String headUrl) {
                uploadFacebookUser(ctx, id, name, headUrl);
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                if (loginResult != null) {
                    // A granted login is not yet the end. The Graph profile and picture are
                    // fetched first, and only their callback starts the server upload, using the
                    // context passed to this initFacebook call.
                    FacebookLoginHelper.getInstance().fetchUserInfo(loginResult,
                            (userId, name, headUrl) -> uploadUser(context, userId, name, headUrl));
                } else {
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            }

            @Override
            public void onCancel() {
                Log.d(LOG_TAG, "onCancel: ");
                if (callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public void onError(FacebookException exception) {
                Log.d(LOG_TAG, "onError: ");
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    public void loginWithFacebook(Activity activity, LoginCallback callback) {
        Log.d(LOG_TAG, "onClickFaceBookLogin: ");
        this.callback = callback;
        // Fails fast when the Facebook app is missing: a toast is shown and onFailure fires at
        // once, so the SDK login never starts.
        if (!AppInstallUtil.isAppInstalled(EvveZaApplication.getInstance(), "com.facebook.katana")) {
            ToastUtil.show(Util.getApp(), activity.getResources().getString(R.string.install_facebook_tips), Toast.LENGTH_SHORT);
            if (this.callback != null) {
                this.callback.onFailure();
            }
            return;
        }
        Log.d(LOG_TAG, "onClickFaceBookLogin activity: " + activity);
        // Results arrive later through the listener registered in initFacebook. This needs the
        // activity to forward onActivityResult to FacebookLoginHelper.
        FacebookLoginHelper.getInstance().logIn(activity);
    }

    /**
     * Applies a confirmed login locally unless the account state is 2, in which case nothing
     * happens. The reported type is "1" for type 8 and "2" for any other type, so the Facebook
     * path, which passes 9, reports "2".
     */
    public void handleLoginSuccess(UserAccount account, int type) {
        if (account.getState() != 2) {
            HashMap<String, String> param = new HashMap<>();
            param.put("type", type == 8 ? "1" : "2");
            EventTracker.getInstance().reportEvent("80-1-3", "show", EventTracker.getInstance().buildEventParams(0, "", param));
            AppStateStore.onAccountSwitch(account, LoginSource.sourceOf(type));
            EventBus.getDefault().post(new BusStringEvent(1003, getGender(account.sex)));
            // The reward event is posted only when AccountRewards returns a positive amount for
            // this login type, and that amount travels as the event's first argument.
            int reward = AccountRewards.getRewardByType(type);
            if (reward > 0) {
                EventBus.getDefault().post(new BusBooleanEvent(reward, true));
            }
            EventBus.getDefault().post(new BusBooleanEvent(1001, true));
        }
    }

    /**
     * Sends the Facebook identity to the server and finishes the login. A reply counts as success
     * only when its code is 0 and its data parses into a UserAccount. Every other reply, and every
     * transport failure, calls onFailure. Both outcomes are posted to the main dispatcher before
     * the account state or the callback is touched.
     */
    public void uploadFacebookUser(Context context, String userId, String userName, String headImgUrl) {
        Log.d(LOG_TAG, "uploadFaceBookLoginId: ");
        postFacebookLogin(context, userId, userName, headImgUrl, new ApiListener() {
            private void handleUser(UserAccount user) {
                // Type 9 marks this as a Facebook login for the event type and the reward lookup
                // in handleLoginSuccess.
                handleLoginSuccess(user, 9);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            private void handleFailure() {
                if (callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                SchedulerKt.post(Dispatcher.MAIN, () -> handleFailure());
            }

            @Override
            public void onResponse(ApiResponse result) {
                if (result.getCode() == 0) {
                    Log.d(LOG_TAG, "uploadFaceBookLoginId onResponse: ");
                    UserAccount user = JsonUtil.fromJson(result.getData(), UserAccount.class);
                    if (user != null) {
                        SchedulerKt.post(Dispatcher.MAIN, () -> handleUser(user));
                        return;
                    }
                }
                SchedulerKt.post(Dispatcher.MAIN, () -> handleFailure());
            }
        });
    }


    /**
     * Passes the three Facebook fields to ActionUrl.getUrl, which builds the address for action
     * 122 from them, and also sends them as the form body of an asynchronous POST whose result
     * goes to the given listener.
     */
    public void postFacebookLogin(Context context, String userId, String userName, String headImgUrl, ApiListener callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("facebookUserId", userId);
        params.put("facebookUserName", userName);
        params.put("facebookUserHeadImgUrl", headImgUrl);
        ApiEngine.postFormASync(context, ActionUrl.getUrl(context, 122, params), params, callback, null, true);
    }
}
