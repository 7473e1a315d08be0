// Stand-in for the Facebook SDK's LoginManager (Facebook login, a sign-in service: plain stand-in).
// There is no Facebook app or login page here: a login attempt ends in the registered callback's
// onError.
package com.facebook.login;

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

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        FacebookCallback<LoginResult> cb = callback;
        if (cb != null) {
            new Handler(Looper.getMainLooper()).post(() -> cb.onError(new FacebookException("Facebook login is not available")));
        }
    }
}
