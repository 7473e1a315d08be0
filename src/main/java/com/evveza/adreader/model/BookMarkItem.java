/*
 * Plain holder of a bookmark: the chapter index and name, when it was made, the display offset and
 * the mark's name. There are no setters, so only the full constructor fills it, and the
 * no-argument constructor leaves every field null or 0.
 */
package com.evveza.adreader.model;

import java.util.Date;

public class BookMarkItem {
    private int chapterIndex;
    private String chapterName;
    private Date createTime;
    private int displayOffset;
    private String markName;

    public BookMarkItem() {
    }

    public BookMarkItem(int chapterIndex, String chapterName, Date createTime, int displayOffset, String markName) {
        this.chapterIndex = chapterIndex;
        this.chapterName = chapterName;
        this.createTime = createTime;
        this.displayOffset = displayOffset;
        this.markName = markName;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public String getChapterName() {
        return chapterName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public int getDisplayOffset() {
        return displayOffset;
    }

    public String getMarkName() {
        return markName;
    }
}
