/*
 * Holds one sub-task inside a reading level: the target level, an icon URL, a title and
 * description, a reward status, a finished count against a total count, a key, and button text.
 * All fields are private and come from JSON through their SerializedName keys. The accessors are
 * plain: nothing clamps finishCount to count or checks rewardStatus against its listed values.
 */
package com.evveza.adreader.sign;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 看书等级内的子任务
 */
public class LevelListBean implements Serializable {
    /**
     * level : 2
     * img : xxx
     * title : 阅读小试牛刀
     * desc : 努力完成以下2个任务
     * rewardStatus : 1
     * finishCount : 0
     * count : 3
     * key :
     * btn : xxx
     */
    /**
     * 对应的阅读等级目标
     */
    @SerializedName("level")
    private int level;

    /**
     * 对应的子图标url
     */
    @SerializedName("img")
    private String img;


    /**
     * Title text for the sub-task.
     */
    @SerializedName("title")
    private String title;

    /**
     * Description text for the sub-task.
     */
    @SerializedName("desc")
    private String desc;


    /**
     * 1可领取，2已领取
     */
    @SerializedName("rewardStatus")
    private int rewardStatus;

    /**
     * 已完成
     */
    @SerializedName("finishCount")
    private int finishCount;

    /**
     * 总次数
     */
    @SerializedName("count")
    private int count;

    /**
     * 子项的key值
     */
    @SerializedName("key")
    private String key;

    /**
     * "立即去看"
     */
    @SerializedName("btn")
    private String btn;

    public String getBtn() {
        return btn;
    }

    /**
     * This is the target total; finishCount is stored alone, and no progress ratio or completion
     * check is worked out here.
     */
    public int getCount() {
        return count;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Nothing keeps this at or below getCount, so callers that show progress should bound it
     * themselves.
     */
    public int getFinishCount() {
        return finishCount;
    }

    public String getImg() {
        return img;
    }

    public String getKey() {
        return key;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Only the two values in the field comment are documented; any other number passes through as
     * is.
     */
    public int getRewardStatus() {
        return rewardStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setBtn(String btn) {
        this.btn = btn;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setRewardStatus(int rewardStatus) {
        this.rewardStatus = rewardStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
