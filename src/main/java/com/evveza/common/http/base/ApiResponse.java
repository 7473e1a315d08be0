/*
 * msg and ip have no setters, so outside deserialisation they stay null. data must be cast by the
 * caller to whatever type Gson produced.
 */
package com.evveza.common.http.base;

/**
 * The app API envelope {code, msg, data, ip}, read with Gson. data stays untyped (a map, number or
 * string as Gson gives it). A response built locally starts with code -1 until one is set, so it
 * does not read as success (0).
 */
public class ApiResponse {
    private int code = -1;
    private String msg;
    private Object data;
    private String ip;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }


    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getIp() {
        return ip;
    }
}
