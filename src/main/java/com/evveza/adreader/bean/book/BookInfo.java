package com.evveza.adreader.bean.book;

import java.io.Serializable;

/**
 * Plain book record filled through setters rather than through Gson annotations, and Serializable
 * so it can travel by Java serialization. No serialVersionUID is declared, so the runtime derives
 * one from the class shape. Changing the fields changes that value, and data written with the
 * older shape then fails to deserialize.
 */
public class BookInfo implements Serializable {
    /**
     * siteBookID and id are separate fields with separate setters, and nothing here keeps them
     * equal.
     */
    private int siteBookID;
    private String name;
    private String imageUrl;
    private String author;
    private String copyrightName;
    private String source;
    private String tips;
    private int chapterCount;
    private String latestChapterName;
    /**
     * finished has a getter while fullFlag has none. They are set independently, and nothing ties
     * the boolean to the int flag.
     */
    private boolean finished;
    private int fullFlag;
    private int isRead;
    /**
     * A long, unlike the other numbers here; this class fixes no unit for it.
     */
    private long readTimer;
    /**
     * id, sectionId, classifyTag, scoreReaders, unit, bottomColour and bottomText have setters but
     * no getters. Their values can be read back only by serialization or reflection.
     */
    private int id;
    private int sectionId;
    private String classifyTag;
    private String scoreReaders;
    private String unit;
    private String bottomColour;
    private String bottomText;

    public int getSiteBookID() {
        return siteBookID;
    }

    public void setSiteBookID(int siteBookID) {
        this.siteBookID = siteBookID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCopyrightName() {
        return copyrightName;
    }

    public void setCopyrightName(String copyrightName) {
        this.copyrightName = copyrightName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public void setLatestChapterName(String latestChapterName) {
        this.latestChapterName = latestChapterName;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setFullFlag(int fullFlag) {
        this.fullFlag = fullFlag;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setReadTimer(long readTimer) {
        this.readTimer = readTimer;
    }

    public String getLatestChapterName() {
        return latestChapterName;
    }

    public boolean isFinished() {
        return finished;
    }

    public int getIsRead() {
        return isRead;
    }

    public long getReadTimer() {
        return readTimer;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public void setClassifyTag(String classifyTag) {
        this.classifyTag = classifyTag;
    }

    public void setScoreReaders(String scoreReaders) {
        this.scoreReaders = scoreReaders;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setBottomColour(String bottomColour) {
        this.bottomColour = bottomColour;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }
}
