// Stand-in for the Facebook SDK's LoginManager (Facebook login, a sign-in service: plain stand-in).
// There is no Facebook app or login page here: a login attempt signs in the local test identity
// (AccessToken.TEST_USER_ID with a test token), which becomes the current access token, and ends
// in the registered callback's onSuccess.
package com.facebook.login;

import com.facebook.AccessToken;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public class LoginManager {
    private static LoginManager instance;
    private FacebookCallback<LoginResult> callback;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * No login UI, and permissions are ignored. With a registered callback it sets the test token
     * as current and posts onSuccess; otherwise it does nothing.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        FacebookCallback<LoginResult> cb = callback;
        if (cb != null) {
            AccessToken token = new AccessToken(AccessToken.TEST_TOKEN, AccessToken.TEST_USER_ID);
            AccessToken.setCurrentAccessToken(token);
            new Handler(Looper.getMainLooper()).post(() -> cb.onSuccess(new LoginResult(token)));
        }
    }
}
