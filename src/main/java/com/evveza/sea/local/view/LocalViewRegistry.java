/*
 * An ordered list of factories, one per concrete class, asked in turn until one returns a view.
 * Both methods hold the registry's lock, so factory code runs under it and register waits for any
 * createView in progress.
 */
package com.evveza.sea.local.view;

import android.content.Context;

import com.evveza.sea.api.response.AdResponseExt;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's local-view factories: the ad module asks them, in the order registered, for the view
 * of a local ad payload.
 */
public class LocalViewRegistry {
    private static final LocalViewRegistry INSTANCE = new LocalViewRegistry();

    private final List<LocalViewFactory> factories = new ArrayList<>();

    public static LocalViewRegistry getInstance() {
        return INSTANCE;
    }

    /** A factory of a class registered before is replaced by the new one. */
    public synchronized void register(LocalViewFactory factory) {
        // Matching is by exact runtime class: a second instance of a class replaces the first and
        // goes to the end of the order, not into its old place.
        factories.removeIf(f -> f.getClass() == factory.getClass());
        factories.add(factory);
    }

    /** The first view a factory makes for the payload, or null when none does. */
    public synchronized LocalView createView(Context context, AdResponseExt payload) {
        for (LocalViewFactory factory : factories) {
            LocalView view = factory.createView(context, payload);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
