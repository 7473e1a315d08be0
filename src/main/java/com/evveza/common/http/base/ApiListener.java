/*
 * onResponse may throw ParseException, so whoever invokes it must catch it or pass it on.
 */
package com.evveza.common.http.base;

import java.text.ParseException;

/**
 * Receives the parsed envelope of an app API call, or the failure.
 */
public interface ApiListener {
    void onResponse(ApiResponse response) throws ParseException;

    void onFailure(int code, String msg);
}
