/*
 * Gson model pairing an image address from JSON key "img" with level entries from "list", exposed
 * through plain getters and setters; missing keys leave the fields null.
 */
package com.evveza.adreader.sign;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SignLevelResponse {
    @SerializedName("img")
    private String imageUrl;

    @SerializedName("list")
    private List<LevelListBean> levelList;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<LevelListBean> getLevelList() {
        return levelList;
    }

    public void setLevelList(List<LevelListBean> levelList) {
        this.levelList = levelList;
    }


}
