/*
 * Gson result of a batch chapter download: a type code, a list of gzip file URLs and the batch
 * chapter info. The list and the info are null when their keys are missing.
 */
package com.evveza.adreader.bean.chapter;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ChapterBatchDLRes {
    @SerializedName("type")
    private int type;
    @SerializedName("gzipUrlList")
    private List<String> gzipUrlList;
    @SerializedName("batchInfo")
    private ChapterBatchInfo batchInfo;

    public int getType() {
        return type;
    }

    public List<String> getGzipUrlList() {
        return gzipUrlList;
    }

    public ChapterBatchInfo getBatchInfo() {
        return batchInfo;
    }
}
