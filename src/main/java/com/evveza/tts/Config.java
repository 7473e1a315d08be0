/*
 * Three final fields set only by the constructor; equals and hashCode are not overridden, and
 * TtsInitHelper matches configs by engine name alone.
 */
package com.evveza.tts;

/**
 * One speech-engine set-up: the package of Android's TextToSpeech engine to use (null: the
 * device's default engine), the voice to speak with (null: the engine's default voice) and what
 * the set-up installs (Type.ENGINE: the engine only, Type.VOICE: the engine and a voice).
 */
public class Config {
    /**
     * A package name, compared with TextUtils.equals when TtsInitHelper decides whether a running
     * engine can be reused.
     */
    public final String engine;
    public final String voice;
    public final Type type;

    public Config(String engine, String voice, Type type) {
        this.engine = engine;
        this.voice = voice;
        this.type = type;
    }

    @Override
    public String toString() {
        return "Config{engine=" + engine + ", voice=" + voice + ", type=" + type + "}";
    }
}
