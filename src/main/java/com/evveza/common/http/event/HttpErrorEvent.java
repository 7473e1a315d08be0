/*
 * Holds the failed request's OkHttp URL with its code and message in public fields for EventBus
 * subscribers to read.
 */
package com.evveza.common.http.event;

import okhttp3.HttpUrl;

/**
 * EventBus event posted by HttpEngine for every failed request.
 */
public class HttpErrorEvent {
    public HttpUrl url;
    public int code;
    public String message;

    public HttpErrorEvent(HttpUrl url, int code, String message) {
        this.url = url;
        this.code = code;
        this.message = message;
    }
}
