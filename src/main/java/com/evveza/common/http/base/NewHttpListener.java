/*
 * onResponse gets the full NewApiResponse, so the caller reads code, msg and data itself.
 */
package com.evveza.common.http.base;

/**
 * Receives the whole typed envelope of an API call, or the HTTP failure.
 */
public interface NewHttpListener<T> {
    void onResponse(NewApiResponse<T> response);

    void onFailure(int code, String msg);
}
