/*
 * TtsInitHelper calls these for every waiting listener: installEngineFail only on failure,
 * progress only on success, then always initSuccess.
 */
package com.evveza.tts;

/**
 * Reports a speech-engine set-up: whether it ended ready, its progress, and why installing the
 * engine failed.
 */
public interface TtsEngineListener {
    void initSuccess(boolean flag, Config config);

    void progress(Type type, int progress);

    void installEngineFail(String str);
}
