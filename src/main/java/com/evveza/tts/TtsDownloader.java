/*
 * A lazily made singleton bound to the application context. getTmpDownloadEngineConfig names an
 * engine from the secure setting or from the installed TTS services. requestInstallData launches
 * that engine's install-data activity and raises the pause flag, which TtsInitHelper lowers
 * through setPause(false) once the engine reports its data present. The flag is volatile, so
 * isPause sees a write made on any thread.
 */
package com.evveza.tts;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import java.util.List;

/**
 * Finds the speech engine to set up (Android's TextToSpeech engines) and fetches a missing
 * engine's voice data through the engine's own install screen. While that install is open the
 * set-up counts as paused.
 */
public class TtsDownloader {
    /** Settings.Secure key of the user's default speech engine. */
    private static final String DEFAULT_SYNTH = "tts_default_synth";

    private static TtsDownloader instance;

    private final Context context;
    private volatile boolean pause;

    private TtsDownloader(Context context) {
        // Only the application context is kept, so an activity passed in is not held by the
        // singleton.
        this.context = context.getApplicationContext();
    }

    public static synchronized TtsDownloader getInstance(Context context) {
        // Only the first caller's context counts; later ones are ignored.
        if (instance == null) {
            instance = new TtsDownloader(context);
        }
        return instance;
    }

    /**
     * The engine set-up to run next: the user's default engine, else the first installed engine,
     * else (none named) the device's default, which TextToSpeech picks itself. Engine only: the
     * engine brings its own voices.
     */
    public Config getTmpDownloadEngineConfig() {
        String engine = Settings.Secure.getString(context.getContentResolver(), DEFAULT_SYNTH);
        if (TextUtils.isEmpty(engine)) {
            List<ResolveInfo> services = context.getPackageManager()
                    .queryIntentServices(new Intent(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE), 0);
            // The first service in queryIntentServices order wins; with none installed, engine
            // stays null.
            engine = services == null || services.isEmpty() ? null : services.get(0).serviceInfo.packageName;
        }
        return new Config(engine, null, Type.ENGINE);
    }

    /**
     * Whether the engine's voice data install was started and has not finished.
     */
    public boolean isPause() {
        return pause;
    }

    void setPause(boolean pause) {
        this.pause = pause;
    }

    /**
     * Opens the engine's install screen for its missing voice data; the set-up pauses until the
     * engine reports the data present. Without such a screen the set-up cannot go on.
     */
    boolean requestInstallData(String engine) {
        Intent intent = new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
        if (!TextUtils.isEmpty(engine)) {
            intent.setPackage(engine);
        }
        // Required to start an activity from a non-activity context, which the stored application
        // context is.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            pause = true;
            return true;
        } catch (ActivityNotFoundException e) {
            // A launch that fails also clears the flag, so a pause left from an earlier install
            // does not linger.
            pause = false;
            return false;
        }
    }
}
