/*
 * Callbacks a login flow uses on its screen: loading is shown during the request and stopped after
 * it, and finishLogin runs once the result is applied.
 */
package com.evveza.adreader.ui.user.login;

import com.evveza.common.ui.mvp.YLSupporter;

/**
 * A screen that runs a login: it shows and stops the loading state and closes once the login is
 * handled.
 */
public interface LoginBaseView extends YLSupporter {

    void showLoading();

    void stopLoading();

    /** Called once the login result is applied; the screen closes. */
    void finishLogin();
}
