// Stand-in for the Facebook SDK's FacebookException (Facebook login, a sign-in service: plain stand-in).
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException() {
    }

    public FacebookException(String message) {
        super(message);
    }
}
