/*
 * Data for the fourteen-day sign-in welfare card. It holds the reward key, the amount, the
 * position slot, a BenefitStyleBean for its look, and the title, button, description and id
 * strings. Its fields are package-private, so code in this package can read them without the
 * accessors.
 */
package com.evveza.adreader.sign;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FbSignBean implements Serializable {
    //连续签到14天对应的key值
    @SerializedName("key")
    String key;

    /**
     * A plain integer; its unit is not stated here, and no yuan conversion is done as in the
     * sign-in beans.
     */
    @SerializedName("amount")
    int amount;
    //福利位置
    @SerializedName("pos")
    String pos;

    //样式数据
    @SerializedName("styleBean")
    BenefitStyleBean styleBean;

    //标题
    @SerializedName("title")
    String title;
    /**
     * Button text for the card; it has a getter and setter like the others.
     */
    @SerializedName("btn")
    String btn;
    //领取福利描述
    @SerializedName("desc")
    String desc;
    @SerializedName("id")
    int id;

    public int getAmount() {
        return amount;
    }

    public String getBtn() {
        return btn;
    }

    public String getDesc() {
        return desc;
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getPos() {
        return pos;
    }

    /**
     * Returns the nested style object itself; changes made to it affect this bean.
     */
    public BenefitStyleBean getStyleBean() {
        return styleBean;
    }

    public String getTitle() {
        return title;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setBtn(String btn) {
        this.btn = btn;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public void setStyleBean(BenefitStyleBean styleBean) {
        this.styleBean = styleBean;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
