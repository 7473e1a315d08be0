/*
 * One process-wide instance holding a list that clear() empties under the instance lock.
 */
package com.evveza.adreader.util.callback;

import java.util.ArrayList;
import java.util.List;

/** Holds callbacks waiting on a result; the reader clears them when it is destroyed. */
public class CallbackManager {

    private static final CallbackManager INSTANCE = new CallbackManager();

    private final List<Object> callbacks = new ArrayList<>();

    public static CallbackManager getInstance() {
        return INSTANCE;
    }

    public synchronized void clear() {
        callbacks.clear();
    }
}
