/*
 * Callbacks a player uses to report start, pause, resume, progress, completion, buffering and
 * errors, most with the current position.
 */
package com.evveza.sea.api.media;

public interface MediaListener {
    void onStart();

    void onPause(long playerPosition);

    void onProgress(long playerPosition, int bufferPercentage);

    void onComplete(long playerPosition);

    void onBufferingChanged(boolean isPlaying);

    void onError();

    void onResume(long playerPosition);
}
