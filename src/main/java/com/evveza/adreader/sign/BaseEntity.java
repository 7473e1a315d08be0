/*
 * A generic response envelope that holds a numeric code, a message and a payload. Each subclass
 * fixes the payload type T, as CashAccountBean does with AccountInfo.
 */
package com.evveza.adreader.sign;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 接口返回数据基类
 */
public class BaseEntity<T> implements Serializable {
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
