/*
 * Reports only whether a login through FacebookLoginController ended in success or failure.
 */
package com.evveza.adreader.ui.user.login;

public interface LoginCallback {
    void onSuccess();
    void onFailure();

}
