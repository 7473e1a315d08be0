// Stand-in for GoogleSignIn (Google sign-in, play-services-auth, a sign-in service: plain stand-in).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }
}
