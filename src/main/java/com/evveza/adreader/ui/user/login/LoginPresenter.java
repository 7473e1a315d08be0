/*
 * Runs the login screen's Google and Facebook sign-ins and sends each resulting identity to the
 * server. initData builds the Google client on the model and registers a Facebook listener. After
 * that, startGoogleLogin and startFacebookLogin show the loading state and launch the provider
 * flow. The screen must feed the Google activity result to onGoogleSignInResult and the Facebook
 * result to FacebookLoginHelper. A confirmed account reaches the screen through onLoginSuccess,
 * with type 8 for Google or 9 for Facebook; cancels, errors and server failures end in
 * stopLoading.
 */
package com.evveza.adreader.ui.user.login;

import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.SchedulerKt;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.ui.recharge.FaceBookReportManager;
import com.evveza.adreader.util.AppInstallUtil;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.ui.mvp.YLPresenter;
import com.evveza.common.util.Util;

import account.UserAccount;

public class LoginPresenter extends YLPresenter<NewLoginActivity, GoogleLoginModel> {
    @Override
    protected void initData() {
        initGoogleSignIn();
        // This registration replaces the listener from any earlier FacebookLoginHelper.init, so
        // from here on Facebook results come to this presenter.
        initFacebookCallback();
    }

    @Override
    protected void initIntentData() {
    }

    private void initFacebookCallback() {
        FacebookLoginHelper.getInstance().init(ui, new FacebookLoginHelper.FacebookLoginCallback() {
            private void handleFacebookInfo(String userId, String name, String headUrl) {
                loginWithFacebookInfo(userId, name, headUrl);
            }

            private void dismissOnCancel() {
                ui.stopLoading();
            }

            private void dismissOnError() {
                ui.stopLoading();
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                // A null result is ignored, which leaves the loading state showing.
                if (loginResult != null) {
                    FacebookLoginHelper.getInstance().fetchUserInfo(loginResult, (userId, name, headUrl) -> handleFacebookInfo(userId, name, headUrl));
                }
            }

            @Override
            public void onCancel() {
                // Cancel and error only hide the loading indicator; no message is shown.
                doUI(() -> dismissOnCancel());
            }

            @Override
            public void onError(FacebookException exception) {
                doUI(() -> dismissOnError());
            }
        });
    }


    private void initGoogleSignIn() {
        // Requests email, profile and an ID token for the client id in resources, so the returned
        // account carries the fields read in onGoogleSignInResult.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .requestIdToken(ui.getResources().getString(R.string.google_clint_id))
                .build();
        model.googleSignInClient = GoogleSignIn.getClient(ui, gso);
    }

    private void dismissLoading() {
        ui.stopLoading();
    }

    /**
     * getResult throws ApiException when sign-in fails, and that path hides the loading indicator.
     * A null photo becomes an empty head URL. The email is saved right after the server request is
     * sent, not after that request succeeds.
     */
    public void onGoogleSignInResult(@NonNull Task<GoogleSignInAccount> task) {
        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);
            if (account != null) {
                String headUrl = (account.getPhotoUrl() == null) ? "" : account.getPhotoUrl().toString();
                loginWithGoogleInfo(account.getId(), account.getDisplayName(), headUrl);
                FaceBookReportManager.saveEmail(account.getEmail());
            }
        } catch (ApiException e) {
            e.printStackTrace();
            doUI(() -> dismissLoading());
        }
    }

    public void startFacebookLogin() {
        // Without the Facebook app only a toast appears. Loading is never shown, so there is
        // nothing to dismiss.
        if (!AppInstallUtil.isAppInstalled(EvveZaApplication.getInstance(), "com.facebook.katana")) {
            ToastUtil.show(Util.getApp(), ui.getResources().getString(R.string.install_facebook_tips), Toast.LENGTH_SHORT);
            return;
        }
        ui.showLoading();
        FacebookLoginHelper.getInstance().logIn(ui);
    }

    public void startGoogleLogin() {
        ui.showLoading();
        // Relies on initGoogleSignIn having set the client. The result returns to the screen under
        // REQUEST_GOOGLE_SIGN_IN.
        Intent signInIntent = model.googleSignInClient.getSignInIntent();
        ui.startActivityForResult(signInIntent, GoogleLoginModel.REQUEST_GOOGLE_SIGN_IN);
    }

    /**
     * Success needs code 0 and data that parses into a UserAccount; the account is then handed to
     * the screen on the main dispatcher with type 9. Transport failures and every other reply only
     * stop loading.
     */
    public void loginWithFacebookInfo(String userId, String userName, String headImgUrl) {
        model.postFacebookLogin(ui, userId, userName, headImgUrl, new ApiListener() {
            private void loginSucceeded(UserAccount user) {
                ui.onLoginSuccess(user, 9);
            }

            private void hideLoading() {
                ui.stopLoading();
            }

            @Override
            public void onFailure(int code, String msg) {
                doUI(() -> hideLoading());
            }

            @Override
            public void onResponse(ApiResponse result) {
                if (result.getCode() == 0) {
                    UserAccount user = JsonUtil.fromJson(result.getData(), UserAccount.class);
                    if (user != null) {
                        SchedulerKt.post(Dispatcher.MAIN, () -> loginSucceeded(user));
                        return;
                    }
                }
                doUI(() -> hideLoading());
            }
        });
    }

    /**
     * Google counterpart of loginWithFacebookInfo; it passes type 8 to the screen on success.
     */
    public void loginWithGoogleInfo(String userId, String userName, String headImgUrl) {
        model.postGoogleLogin(ui, userId, userName, headImgUrl, new ApiListener() {
            private void loginSucceeded(UserAccount user) {
                ui.onLoginSuccess(user, 8);
            }

            private void hideLoading() {
                ui.stopLoading();
            }

            @Override
            public void onFailure(int code, String msg) {
                doUI(() -> hideLoading());
            }

            @Override
            public void onResponse(ApiResponse result) {
                if (result.getCode() == 0) {
                    UserAccount user = JsonUtil.fromJson(result.getData(), UserAccount.class);
                    if (user != null) {
                        SchedulerKt.post(Dispatcher.MAIN, () -> loginSucceeded(user));
                        return;
                    }
                }
                doUI(() -> hideLoading());
            }
        });
    }
}
