/*
 * Standalone payload that extends no base class and carries its own platform, app, channel,
 * device, version and user fields beside the book, chapter and action fields, each set only
 * through a setter.
 */
package com.evveza.adreader.bean.bi;

/**
 * Shelf recommend and book log report. Only these fields are sent.
 */
public class Recommend {
    /**
     * platId is an int while appId, channelId and deviceId are strings.
     */
    private int platId;
    private String appId;
    private String channelId;
    private String deviceId;
    private String version;
    private String userId;
    /**
     * bookId and chapterId stay 0 when not set.
     */
    private int bookId;
    private int chapterId;
    /**
     * position, action, resource, seq, source and insdt are all strings stored as the caller
     * passes them.
     */
    private String position;
    private String action;
    private String resource;
    private String seq;
    private String source;
    private String insdt;

    public void setPlatId(int platId) {
        this.platId = platId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setInsdt(String insdt) {
        this.insdt = insdt;
    }
}
