/*
 * Immutable holder that pairs a logged-in account with whether it is new and the trace of its
 * request. Its final fields are also public.
 */
package com.evveza.adreader.ui.user.login;

import account.UserAccount;

public class LoginOutcome {
    public final boolean newUser;
    public final String trace;
    public final UserAccount user;

    public LoginOutcome(boolean newUser, String trace, UserAccount user) {
        this.newUser = newUser;
        this.trace = trace;
        this.user = user;
    }

    public UserAccount getUser() {
        return user;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public String getTrace() {
        return trace;
    }
}
