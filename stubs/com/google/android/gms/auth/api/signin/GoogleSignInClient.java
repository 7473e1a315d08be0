// Stand-in for GoogleSignInClient (Google sign-in, play-services-auth, a sign-in service: plain
// stand-in). Its sign-in intent names Google Play services' sign-in page, which is not on this
// host; the intent carries the local test identity (GoogleSignIn.TEST_*) that the page answers as
// its result, which GoogleSignIn.getSignedInAccountFromIntent reads back.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                .setPackage("com.google.android.gms")
                .putExtra("config", options.getServerClientId())
                .putExtra(GoogleSignIn.EXTRA_ID, GoogleSignIn.TEST_USER_ID)
                .putExtra(GoogleSignIn.EXTRA_NAME, GoogleSignIn.TEST_USER_NAME)
                .putExtra(GoogleSignIn.EXTRA_EMAIL, GoogleSignIn.TEST_USER_EMAIL);
    }
}
