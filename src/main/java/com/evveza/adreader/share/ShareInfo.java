/*
 * Gson fills these fields from the JSON keys named in @SerializedName; there are no setters, so
 * values come only from parsing.
 */
package com.evveza.adreader.share;

import com.google.gson.annotations.SerializedName;

/** What the server answers for sharing a book: title, link, description and cover image. */
public class ShareInfo {

    @SerializedName("title")
    private String title;

    @SerializedName("url")
    private String url;

    @SerializedName("desc")
    private String desc;

    @SerializedName("image")
    private String image;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return image;
    }
}
