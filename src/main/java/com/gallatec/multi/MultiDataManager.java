/*
 * Keeps the process-wide storage handler and application context that the multi store reads
 * through getHandler and getContext.
 */
package com.gallatec.multi;

import android.content.Context;

import com.gallatec.multi.Interface.IMultiDataHandler;

/**
 * Holds the storage handler of the multi store. The app sets the handler and then calls
 * {@link #init(Context)} once, at start, before any table is read.
 */
public final class MultiDataManager {

    public static final MultiDataManager INSTANCE = new MultiDataManager();

    private volatile IMultiDataHandler handler;
    private volatile Context context;

    private MultiDataManager() {
    }

    public IMultiDataHandler getHandler() {
        // Reading the volatile field once keeps the check and the return on the same handler.
        IMultiDataHandler h = handler;
        if (h == null) {
            // Fails instead of returning null, so a table or MultiHashMap used before setHandler
            // throws here.
            throw new IllegalStateException("MultiDataManager: no handler set");
        }
        return h;
    }

    public void setHandler(IMultiDataHandler handler) {
        this.handler = handler;
    }

    public Context getContext() {
        // Null until init has run.
        return context;
    }

    /**
     * Keeps the application context and loads the tables that are not lazy.
     */
    public static void init(Context context) {
        // Keeping the application context rather than the one passed in holds no activity alive.
        INSTANCE.context = context.getApplicationContext();
        MultiData.INSTANCE.loadEager();
    }
}
