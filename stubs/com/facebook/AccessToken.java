// Stand-in for the Facebook SDK's AccessToken (Facebook login, a sign-in service: plain stand-in).
// The login stand-in signs in one local test identity; its token becomes the current one.
package com.facebook;

public class AccessToken {
    /** The local test identity the login stand-in signs in. */
    public static final String TEST_USER_ID = "1000000000000001";
    public static final String TEST_USER_NAME = "Test Reader";
    public static final String TEST_USER_EMAIL = "test.reader@example.com";
    public static final String TEST_TOKEN = "test-facebook-token";

    /**
     * Kept only in memory and null at start; the SDK also stores the current token and reloads it.
     */
    private static AccessToken current;
    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
