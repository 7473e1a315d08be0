/*
 * Plain snapshot. requestTime is taken from the wall clock when the bean is built, not when the
 * request is sent, and params is held by reference.
 */
package com.evveza.common.http.base;

import java.util.Map;

/**
 * What a request was: its url, its form fields and when it was made (milliseconds), kept for
 * error reports.
 */
public class ApiLogBean {
    public String requestUrl;
    public Map<String, String> requestParams;
    public long requestTime;

    public ApiLogBean(String url, Map<String, String> params) {
        this.requestUrl = url;
        this.requestParams = params;
        this.requestTime = System.currentTimeMillis();
    }
}
