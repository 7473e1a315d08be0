/*
 * Contract between the launch screen and its presenter: each presenter request answers through one
 * view callback, and closeSplash is the view's way out when a step fails. The view is wired to its
 * presenter by setPresenter.
 */
package com.evveza.adreader.ui.splash;

import account.UserAccount;

/**
 * The launch screen and its presenter. start logs the device in (authLoginSuccess); after that
 * the view asks for the app info, the pull-activity award and the post-login config and data.
 */
public interface SplashContract {

    interface View {
        void setPresenter(Presenter presenter);

        void getAppInfoSuccess();

        void onGetPullActAwardFinish();

        void closeSplash();

        void authLoginSuccess(UserAccount userInfo);
    }

    interface Presenter {
        void start();

        void requestAppInfo();

        void requestPullActAward();

        void requestPostLoginConfig();

        void requestPostLoginData();
    }
}
