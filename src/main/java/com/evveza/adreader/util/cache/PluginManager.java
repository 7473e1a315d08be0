/*
 * Counts the plugin as ready when either the engine reports ready or a downloaded engine config is
 * present, even one not yet set up.
 */
package com.evveza.adreader.util.cache;

import android.content.Context;

import com.evveza.tts.TtsDownloader;
import com.evveza.tts.TtsInitHelper;

/** The listening plugin: ready when the speech engine runs or its download is already on disk. */
public class PluginManager {

    private static final PluginManager INSTANCE = new PluginManager();

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public boolean isPluginReady(Context context) {
        return TtsInitHelper.getInstance(context).isReady()
                || TtsDownloader.getInstance(context).getTmpDownloadEngineConfig() != null;
    }
}
