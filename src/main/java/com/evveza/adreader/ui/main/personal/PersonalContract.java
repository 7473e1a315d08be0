/*
 * Declares the personal tab's view callbacks and presenter actions. The presenter attaches itself
 * through setPresenter and pushes its results back through the view methods.
 */
package com.evveza.adreader.ui.main.personal;

import com.evveza.adreader.bean.sign.SignStateData;

import config.ConfigHolder;

/**
 * The personal tab: its view and the presenter that loads the page info (profile, coins, VIP)
 * and the sign-in gift state from the server.
 */
public interface PersonalContract {

    interface PersonalView {
        void setPresenter(Presenter presenter);

        void showContent();

        void updateVipState(boolean showVip);

        void loadError(int type, String info);

        /**
         * Receives null when the state could not be loaded.
         */
        void onSignStateChanged(SignStateData signState);

        void onPersonalInfoLoaded(ConfigHolder value);
    }

    interface Presenter {
        /** Loads the personal page info (code 58). */
        void refresh();

        /** Loads the sign-in gift state (code 127). */
        void loadSignState();

        /** Signs in today (code 128), then reloads the page info and the state. */
        void signIn();

        /** Drops the view; later answers are not delivered. */
        void cancel();
    }
}
