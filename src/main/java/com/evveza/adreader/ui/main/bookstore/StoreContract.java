/*
 * Pairs a presenter that fetches the store's channel list, optionally filtered, with a listener
 * that receives the channels or a failure and serves each channel's preloaded sections.
 */
package com.evveza.adreader.ui.main.bookstore;

import java.util.List;

import app.model.feed.ChoiceGroup;
import app.model.feed.SectionHeader;

/**
 * The book store's contract: the presenter loads the channels, the listener (the store tab) takes
 * them and hands each channel page its preloaded sections.
 */
public interface StoreContract {

    interface StorePresenter {
        /**
         * Loads all channels of the store.
         */
        void load();

        /**
         * Argument mode: loads only the channels, the chosen channel and the preferred blocks given.
         */
        void load(String channelIds, String choiceId, String blockPrefer);

        /**
         * Stops the current load. In PageTracker, no callback follows for it.
         */
        void cancel();
    }

    interface StoreListener {
        /**
         * The sections already loaded with the channels for the given channel id, else empty.
         */
        List<SectionHeader> pageData(int channelId);

        /**
         * Sent by the presenter as the plv request parameter.
         */
        int pageLevel();

        void onChannelsLoaded(List<ChoiceGroup> list);

        void onLoadFailed(int errorCode, String message);

        boolean isShow();
    }
}
