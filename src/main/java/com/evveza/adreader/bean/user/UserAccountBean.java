/*
 * Gson-mapped account record holding ids, two balances, timestamps and a VIP window and level,
 * exposed through plain getters and setters with no checks or conversions.
 */
package com.evveza.adreader.bean.user;

import com.google.gson.annotations.SerializedName;

public class UserAccountBean {

    @SerializedName("id")
    private int id;
    /**
     * The JSON key yueBi is read into amount, so getAmount and setAmount work on that key; no
     * field carries the JSON name.
     */
    @SerializedName("yueBi")
    private int amount;
    @SerializedName("coins")
    private int coins;
    @SerializedName("userId")
    private String userId;
    /**
     * The create, update and VIP start and end times stay as the server's strings, and nothing
     * here parses or compares them.
     */
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("updateTime")
    private String updateTime;
    @SerializedName("vipStartTime")
    private String vipStartTime;
    @SerializedName("vipEndTime")
    private String vipEndTime;
    /**
     * This key alone is snake_case, and the field and its accessors keep that spelling.
     */
    @SerializedName("vip_level")
    private int vip_level;

    public int getAmount() {
        return amount;
    }

    public int getCoins() {
        return coins;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    public String getVipStartTime() {
        return vipStartTime;
    }

    public int getVip_level() {
        return vip_level;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVipEndTime(String vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public void setVipStartTime(String vipStartTime) {
        this.vipStartTime = vipStartTime;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }
}
