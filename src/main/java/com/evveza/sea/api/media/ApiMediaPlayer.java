/*
 * Describes a media player set up through chained setters, then driven with start, pause, resume
 * and release. Most setters return the ApiMediaView, so calls can be strung together, as
 * AbstractNativeAd.createMediaView does. The state queries and position getters let callers check
 * playback, and a MediaListener receives its events.
 */
package com.evveza.sea.api.media;

import java.util.Map;

// 抽象播放器
public interface ApiMediaPlayer {
    /**
     * Unlike the other setters, this one returns the player interface rather than the view.
     */
    ApiMediaPlayer setSplash(boolean isSplash);
    ApiMediaView setPlayerType(int type);
    ApiMediaView setAfterWebUrl(String afterWebUrl);
    ApiMediaView setBeforeUrl(String beforeUrl);
    ApiMediaView setAfterUrl(String afterUrl);
    ApiMediaView setLoadingImgStyle(int dip);
    ApiMediaView setAutoPlay(boolean isAutoPlay);
    ApiMediaView setDataSource(String url);
    ApiMediaView setVideoSize(int width, int height);
    ApiMediaView setDataSource(String url, Map<String, String> headers);
    void setMediaListener(MediaListener callback);
    void start();
    /**
     * Starts playback from the given position instead of from the beginning.
     */
    void start(long playPosition);
    void pause();
    void resume();
    void release();
    boolean isIdle();
    boolean isPreparing();
    boolean isPrepared();
    boolean isBufferingPlaying();
    boolean isBufferingPaused();
    boolean isPlaying();
    boolean isPaused();
    void releasePlayer();
    long getCurrentPosition();
    long duration();
    int getBufferPercentage();
    void progressCallBack(long position, int bufferPercentage);
    boolean isCompleted();
    boolean isError();
    boolean isAfterWeb();
    boolean isAutoPlayer();
    String getAfterUrl();
    String getBeforePicUrl();
    int getLoadingDefaultResId();
}
