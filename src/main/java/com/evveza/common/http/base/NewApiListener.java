/*
 * Callback pair chosen by outcome; T is the type that data was read as.
 */
package com.evveza.common.http.base;

/**
 * Receives the data of a successful (code 0) typed API call, or the failure code and message.
 */
public interface NewApiListener<T> {
    void onSuccess(T data);

    void onFailure(int code, String msg);
}
