package com.evveza.adreader.bean.rankList;

import com.google.gson.annotations.SerializedName;

public class RankListBean {
    @SerializedName("bookId")
    private int bookId;

    public int getBookId() {
        return bookId;
    }
}
