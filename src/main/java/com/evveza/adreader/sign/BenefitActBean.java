/*
 * Holds one welfare entry, mapped from JSON through its SerializedName keys. It has identity and
 * sort fields, a reward status, a task type with task id and extra text, a list of style settings,
 * and child entries of the same class. Because the children are of the same class, the entries
 * form a tree of any depth. Callers recurse through getChildren to reach sub-tasks and use
 * getStyleList to place and draw each entry. The accessors only read or replace fields: nothing is
 * checked, defaulted or copied.
 */
package com.evveza.adreader.sign;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 一组福利子项，包含有各种奖励
 * 一个奖励里面也有很多子任务
 */
public class BenefitActBean implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("key")
    private String key;
    @SerializedName("name")
    private String name;
    @SerializedName("sort")
    private int sort;

    @SerializedName("rewardStatus")
    private int rewardStatus;

    /**
     * 子项养成任务
     */
    @SerializedName("children")
    private List<BenefitActBean> children;

    /**
     * 1自定义 2、签到得 3、放置挂机 4、看激励视频
     *5连续签到14天
     */
    @SerializedName("taskType")
    private int taskType;

    @SerializedName("taskId")
    private int taskId;

    /**
     * 如果是7日签到，会变成"X天后可领"
     */
    @SerializedName("taskExtra")
    private String taskExtra;

    /**
     * 每个福利项对应的样式
     * style 1放到右侧Arrow模式，3pk挂件模式，4通用挂件模式
     * posSet 填入样式展示的栏，为福利中心的第几栏，展示最多的为样式最外层的key值
     */
    @SerializedName("styleList")
    private List<BenefitStyleBean> styleList;

    /**
     * Returns the stored list itself, so edits made through it change this entry; there is no
     * empty-list fallback if the JSON omitted children.
     */
    public List<BenefitActBean> getChildren() {
        return children;
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public int getRewardStatus() {
        return rewardStatus;
    }

    public int getSort() {
        return sort;
    }

    /**
     * Each item pairs a style number with the posSet slot it fills, so one entry can show in
     * several places with different looks.
     */
    public List<BenefitStyleBean> getStyleList() {
        return styleList;
    }

    public String getTaskExtra() {
        return taskExtra;
    }

    public int getTaskId() {
        return taskId;
    }

    /**
     * Read this with getTaskId and getTaskExtra; the field comment lists what each taskType number
     * selects.
     */
    public int getTaskType() {
        return taskType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRewardStatus(int rewardStatus) {
        this.rewardStatus = rewardStatus;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStyleList(List<BenefitStyleBean> styleList) {
        this.styleList = styleList;
    }

    public void setTaskExtra(String taskExtra) {
        this.taskExtra = taskExtra;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }
}
