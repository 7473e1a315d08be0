/*
 * Lists the non-empty files in FontLoader's TTS folder, sorted by name, and keeps that list until
 * reload() runs again. isReady and getVoiceNames share the cached list, so a file that arrives
 * later is seen only after reload().
 */
package com.evveza.adreader.util.cache;

import android.content.Context;

import com.evveza.adreader.util.FontLoader;
import com.evveza.common.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The TTS voice package unpacked by FontLoader: its voice files and whether it is ready. */
public class TtsVoiceCache {
    private static final TtsVoiceCache INSTANCE = new TtsVoiceCache();
    /** Where the voice package is fetched when the app info names none (a setting points hosts at this machine). */
    private static final String DEFAULT_URL = "https://static.example/tts/voice.tar.gz";

    /**
     * Null until the first read; reload() replaces it with a new list.
     */
    private List<String> voiceNames;

    public static TtsVoiceCache getInstance() {
        return INSTANCE;
    }

    public String getDefaultUrl() {
        return DEFAULT_URL;
    }

    /** Re-reads the voice folder. */
    public synchronized void reload() {
        List<String> names = new ArrayList<>();
        // listFiles gives null when the folder is missing or unreadable, and that case yields an
        // empty list.
        File[] files = FontLoader.getTtsDir(Util.getApp()).listFiles();
        if (files != null) {
            for (File f : files) {
                // Subfolders and zero-length files are skipped.
                if (f.isFile() && f.length() > 0) names.add(f.getName());
            }
        }
        // Sorted so the order is the same on every call.
        Collections.sort(names);
        voiceNames = names;
    }

    public synchronized List<String> getVoiceNames() {
        if (voiceNames == null) reload();
        return voiceNames;
    }

    public boolean isReady(Context context) {
        // The context is unused; ready means at least one voice file was found at the last reload.
        return !getVoiceNames().isEmpty();
    }
}
