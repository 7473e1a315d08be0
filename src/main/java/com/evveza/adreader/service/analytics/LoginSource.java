/*
 * Maps a login type to the source code an account switch is reported with. The mapping is the
 * identity, so the login type itself is the code.
 */
package com.evveza.adreader.service.analytics;

/**
 * The source an account switch is reported with (AppStateStore.onAccountSwitch). Automatic
 * switches pass their own codes (500 auto login, 501 server push, 600 web page); a switch made by
 * a login is reported with its login channel (8 Google, 9 Facebook).
 */
public final class LoginSource {

    private LoginSource() {
    }

    public static int sourceOf(int loginType) {
        return loginType;
    }
}
