/*
 * Login screen that passes button taps to LoginPresenter and routes sign-in activity results back:
 * the Google request code goes to the presenter, and every other result goes to
 * FacebookLoginHelper. When the presenter reports onLoginSuccess, loading stops and
 * LoginResultHandler applies the account; finishLogin, called once the result is applied, closes
 * the screen. The trace read from the intent reaches the presenter through getTrace.
 */
package com.evveza.adreader.ui.user.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.evveza.adreader.R;
import com.evveza.common.ui.mvp.YLBaseActivity;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;
import com.evveza.common.util.LoadingDialogUtil;

import account.UserAccount;

/**
 * The login screen: Google sign-in (request 201, then code 121) or Facebook login (then code 122)
 * through {@link LoginPresenter}; the result is applied by {@link LoginResultHandler}.
 */
public class NewLoginActivity extends YLBaseActivity<LoginPresenter> implements LoginView {

    public static final String KEY_TRACE = "trace";

    private String trace = "";

    public static void start(Context context) {
        // A null context is ignored rather than causing a crash.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, NewLoginActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context such as the application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_new_login, null);
    }

    @Override
    public void initView(View view) {
        // start never sets KEY_TRACE, so this is "" unless another caller adds the extra; null is
        // turned into "" for getTrace.
        String t = getIntent().getStringExtra(KEY_TRACE);
        trace = t == null ? "" : t;
        view.findViewById(R.id.iv_login_close).setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                finish();
            }
        });
        view.findViewById(R.id.tv_login_google).setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                presenter.startGoogleLogin();
            }
        });
        view.findViewById(R.id.tv_login_facebook).setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                presenter.startFacebookLogin();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code other than the Google one is sent to the Facebook helper, so a result
        // meant for neither still reaches it.
        if (requestCode == GoogleLoginModel.REQUEST_GOOGLE_SIGN_IN) {
            presenter.onGoogleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data));
        } else {
            FacebookLoginHelper.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onLoginSuccess(UserAccount account, int loginType) {
        // Loading is hidden before the handler runs, so it cannot outlive the screen that
        // finishLogin closes.
        stopLoading();
        LoginResultHandler.handleLoginResult(this, account, loginType);
    }

    @Override
    public String getTrace() {
        return trace;
    }

    @Override
    public void showLoading() {
        LoadingDialogUtil.showLoading(this, "");
    }

    @Override
    public void stopLoading() {
        LoadingDialogUtil.hideLoading(this);
    }

    @Override
    public void finishLogin() {
        finish();
    }
}
