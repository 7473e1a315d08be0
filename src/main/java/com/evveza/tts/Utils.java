/*
 * A null config, or one naming a voice, is never engine-only, whatever its type.
 */
package com.evveza.tts;

/**
 * Checks on engine set-ups.
 */
public class Utils {

    /**
     * Whether the set-up installs the engine only, with no voice of its own to fetch.
     */
    public static boolean isEngineOnly(Config config) {
        return config != null && config.type == Type.ENGINE && config.voice == null;
    }
}
