/*
 * Holds one shared Gson instance, which Gson allows across threads.
 */
package com.gallatec.multi;

import com.google.gson.Gson;

/**
 * The Gson the multi store writes maps and table dumps with.
 */
public final class MultiGson {

    public static final Gson GSON = new Gson();

    private MultiGson() {
    }
}
