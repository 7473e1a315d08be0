// Stand-in for the Facebook SDK's AccessToken (Facebook login, a sign-in service: plain stand-in).
// No Facebook login happens here, so there is no current token.
package com.facebook;

public class AccessToken {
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

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
