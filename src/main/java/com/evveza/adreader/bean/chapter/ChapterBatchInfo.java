/*
 * Gson model holding a batch's chapter list and the server's remain count. The list is null, not
 * empty, when its key is absent.
 */
package com.evveza.adreader.bean.chapter;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ChapterBatchInfo {
    @SerializedName("list")
    private List<ChapterInfo> list;
    @SerializedName("remain")
    private int remain;

    public List<ChapterInfo> getList() {
        return list;
    }

    public int getRemain() {
        return remain;
    }
}
