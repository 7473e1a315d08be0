/*
 * Gson holder of an account-cancellation notice: a title, a content text and a url, read-only
 * after parsing and null when the JSON lacks the key.
 */
package com.evveza.adreader.bean.user;

import com.google.gson.annotations.SerializedName;

public class CancelUser {
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("url")
    private String url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
