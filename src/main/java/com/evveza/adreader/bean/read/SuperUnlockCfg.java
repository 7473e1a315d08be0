/*
 * A Gson-parsed pair of ints with getters and setters, so callers may overwrite either value after
 * parsing; isSuperUnlock is an int, not a boolean.
 */
package com.evveza.adreader.bean.read;

import com.google.gson.annotations.SerializedName;

public class SuperUnlockCfg {
    @SerializedName("isSuperUnlock")
    private int isSuperUnlock;
    @SerializedName("chapterNum")
    private int chapterNum;

    public int getIsSuperUnlock() {
        return isSuperUnlock;
    }

    public void setIsSuperUnlock(int isSuperUnlock) {
        this.isSuperUnlock = isSuperUnlock;
    }

    public int getChapterNum() {
        return chapterNum;
    }

    public void setChapterNum(int chapterNum) {
        this.chapterNum = chapterNum;
    }
}
