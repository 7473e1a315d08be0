// Stand-in for GoogleSignIn (Google sign-in, play-services-auth, a sign-in service: plain stand-in).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    /** The local test identity the sign-in page answers. */
    public static final String TEST_USER_ID = "100000000000000000001";
    public static final String TEST_USER_NAME = "Test Reader";
    public static final String TEST_USER_EMAIL = "test.reader@example.com";
    static final String EXTRA_ID = "signInAccount.id";
    static final String EXTRA_NAME = "signInAccount.displayName";
    static final String EXTRA_EMAIL = "signInAccount.email";

    /** The account the sign-in page answered, or a failed task (status 12501, cancelled) without one. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra(EXTRA_ID);
        if (id == null) {
            // Every intent without the id extra, null included, counts as cancelled here; the
            // library also reports other status codes.
            return new Task<>(null, new ApiException(new Status(12501, "Sign in cancelled")));
        }
        return new Task<>(new GoogleSignInAccount(id, data.getStringExtra(EXTRA_NAME),
                data.getStringExtra(EXTRA_EMAIL), null), null);
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }
}
