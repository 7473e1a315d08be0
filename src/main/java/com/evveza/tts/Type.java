/*
 * ENGINE is the value Utils.isEngineOnly and onInit's progress report use.
 */
package com.evveza.tts;

/**
 * What a TTS set-up step works on: the speech engine itself, or a voice of the engine.
 */
public enum Type {
    ENGINE,
    VOICE
}
