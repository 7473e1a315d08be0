/*
 * Adds only a user id, written through its setter, to the inherited Base fields.
 */
package com.evveza.adreader.bean.bi.base;

/**
 * A BI report that carries the user id.
 */
public class UserBase extends Base {
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
