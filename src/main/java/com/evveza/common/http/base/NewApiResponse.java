/*
 * Fields are public and code defaults to -1, so an envelope without a code is never read as
 * success.
 */
package com.evveza.common.http.base;

/**
 * The app API envelope {code, msg, data, ip} with data read as T.
 */
public class NewApiResponse<T> {
    public int code = -1;
    public String msg;
    public T data;
    public String ip;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
