/*
 * Holds the Google sign-in client and posts social-login identities to the server for
 * LoginPresenter.
 */
package com.evveza.adreader.ui.user.login;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.ui.mvp.YLModel;

import java.util.HashMap;

public class GoogleLoginModel extends YLModel<LoginPresenter> {

    /**
     * Request code for the sign-in activity started by LoginPresenter.startGoogleLogin; the
     * screen's activity result with this code belongs to that flow.
     */
    public static final int REQUEST_GOOGLE_SIGN_IN = 201;

    /**
     * Set by LoginPresenter.initGoogleSignIn and null before that, so startGoogleLogin depends on
     * it having run.
     */
    public GoogleSignInClient googleSignInClient;

    public void postFacebookLogin(Context context, String userId, String userName, String headImgUrl, ApiListener callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("facebookUserId", userId);
        params.put("facebookUserName", userName);
        params.put("facebookUserHeadImgUrl", headImgUrl);
        ApiEngine.postFormASync(context, ActionUrl.getUrl(context, 122, params), params, callback, null, true);
    }

    /**
     * Same request shape as the Facebook post, but with google-prefixed fields and action 121.
     */
    public void postGoogleLogin(Context context, String userId, String userName, String headImgUrl, ApiListener callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("googleUserId", userId);
        params.put("googleUserName", userName);
        params.put("googleUserHeadImgUrl", headImgUrl);
        ApiEngine.postFormASync(context, ActionUrl.getUrl(context, 121, params), params, callback, null, true);
    }
}
