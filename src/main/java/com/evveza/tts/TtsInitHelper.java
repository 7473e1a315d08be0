/*
 * A singleton guarding one TextToSpeech, its Config and a pending-listener list with its own lock.
 * init answers at once, queues behind a running set-up for the same engine, or shuts the engine
 * down and builds a new one. The engine's onInit then drains pending and ends in failure, a
 * voice-data install via TtsDownloader, or ready. Listeners are called after the lock is released.
 */
package com.evveza.tts;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Sets up and holds the app's speech engine, one Android TextToSpeech. A set-up asked for while
 * another runs waits for it and gets its result.
 */
public class TtsInitHelper {
    private static TtsInitHelper instance;

    private final Context context;
    private final List<TtsEngineListener> pending = new ArrayList<>();
    private TextToSpeech tts;
    private Config config;
    private boolean ready;

    private TtsInitHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TtsInitHelper getInstance(Context context) {
        if (instance == null) {
            instance = new TtsInitHelper(context);
        }
        return instance;
    }

    /**
     * Sets up the engine that TtsDownloader names, with its own voices.
     */
    public void initEngineOnly(Context context, TtsEngineListener listener) {
        init(TtsDownloader.getInstance(context).getTmpDownloadEngineConfig(), listener);
    }

    /**
     * Sets up the engine of the config; an engine already set up for it answers at once.
     */
    public synchronized void init(Config config, TtsEngineListener listener) {
        // Same engine means equal package names, two nulls included; voice and type are not
        // compared, so a config with another voice gets the ready engine and the old config back,
        // without that voice.
        if (tts != null && this.config != null && TextUtils.equals(this.config.engine, config.engine)) {
            if (ready) {
                listener.initSuccess(true, this.config);
                return;
            }
            // A non-empty list means a set-up for this engine is still running. An empty list
            // while not ready, as after a failure or a data install, falls through and restarts
            // the engine.
            if (!pending.isEmpty()) {
                pending.add(listener);
                return;
            }
        }
        if (tts != null) {
            tts.shutdown();
        }
        ready = false;
        this.config = config;
        pending.add(listener);
        // onInit takes this lock, so even if the engine answers on another thread it cannot drain
        // pending before init has returned.
        tts = new TextToSpeech(context, this::onInit, config.engine);
    }

    private void onInit(int status) {
        List<TtsEngineListener> listeners;
        boolean ok = false;
        String failure = null;
        synchronized (this) {
            // Snapshot and clear under the lock, so listeners run without it and an init made
            // during the callbacks starts a fresh list.
            listeners = new ArrayList<>(pending);
            pending.clear();
            TtsDownloader downloader = TtsDownloader.getInstance(context);
            if (status != TextToSpeech.SUCCESS) {
                failure = "engine " + config.engine + " failed to start: " + status;
            } else if (tts.isLanguageAvailable(Locale.getDefault()) == TextToSpeech.LANG_MISSING_DATA) {
                // When the install screen opens, listeners get initSuccess(false) with no
                // installEngineFail, and ready stays false until a later init.
                if (!downloader.requestInstallData(config.engine)) {
                    failure = "engine " + config.engine + " has no voice data";
                }
            } else {
                downloader.setPause(false);
                if (config.voice != null) {
                    // setVoice's result is ignored, so an unknown voice name still ends ready.
                    setVoice(config.voice);
                }
                ready = true;
                ok = true;
            }
        }
        for (TtsEngineListener listener : listeners) {
            if (failure != null) {
                listener.installEngineFail(failure);
            }
            if (ok) {
                listener.progress(Type.ENGINE, 100);
            }
            listener.initSuccess(ok, config);
        }
    }

    public synchronized boolean isReady() {
        return ready;
    }

    /**
     * The engine, once set up; null before.
     */
    public synchronized TextToSpeech getTts() {
        return ready ? tts : null;
    }

    /**
     * The names of the engine's voices.
     */
    public synchronized List<String> getVoiceNames() {
        List<String> names = new ArrayList<>();
        Set<Voice> voices = ready ? tts.getVoices() : null;
        if (voices != null) {
            for (Voice voice : voices) {
                names.add(voice.getName());
            }
        }
        return names;
    }

    /**
     * Speaks with the engine's voice of this name; false when the engine has none such.
     */
    public synchronized boolean setVoice(String name) {
        // Checks tts only, not ready, which lets onInit apply the config's voice before marking
        // ready.
        Set<Voice> voices = tts == null ? null : tts.getVoices();
        if (voices == null) {
            return false;
        }
        for (Voice voice : voices) {
            if (voice.getName().equals(name)) {
                return tts.setVoice(voice) == TextToSpeech.SUCCESS;
            }
        }
        return false;
    }

    /**
     * Stops the engine and lets it go; the next set-up starts a new one.
     */
    public synchronized void release() {
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
        ready = false;
        pending.clear();
    }
}
