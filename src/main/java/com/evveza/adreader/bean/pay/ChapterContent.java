/*
 * Holds a chapter's title, text and neighbouring chapter ids, filled through setters. vip and
 * isLocked can be set but have no getters, so they are never read back here.
 */
package com.evveza.adreader.bean.pay;

public class ChapterContent {
    private String title;
    private String content;
    /**
     * Neighbour ids are strings, matching ChapterInfo's previousChapterId and nextChapterId, so
     * they can be copied across without conversion.
     */
    private String previousChapterId;
    private String nextChapterId;
    private boolean vip;
    private int isLocked;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getPreviousChapterId() {
        return previousChapterId;
    }

    public String getNextChapterId() {
        return nextChapterId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPreviousChapterId(String previousChapterId) {
        this.previousChapterId = previousChapterId;
    }

    public void setNextChapterId(String nextChapterId) {
        this.nextChapterId = nextChapterId;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setIsLocked(int isLocked) {
        this.isLocked = isLocked;
    }
}
