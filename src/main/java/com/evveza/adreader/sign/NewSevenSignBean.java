/*
 * Seven-day sign-in data. It holds the list of daily rewards, a description, an id, a position
 * slot, a style object, a title, four button texts and an isAuto flag. getDaysWelfare creates an
 * empty list when none was set, so callers can iterate or add to it without a null check. Each
 * SignDay keeps its key, amount, unit and status, and getYuan formats the amount with one decimal
 * place.
 */
package com.evveza.adreader.sign;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

/**
 * 七日签到
 */
public class NewSevenSignBean implements Serializable {
    /**
     * The list of daily rewards; it is read through getDaysWelfare, which fills it in when it is
     * null.
     */
    @SerializedName("daysWelfare")
    ArrayList<SignDay> daysWelfare;
    @SerializedName("desc")
    String desc;
    @SerializedName("id")
    int id;
    @SerializedName("pos")
    String pos;
    @SerializedName("styleBean")
    BenefitStyleBean styleBean;
    @SerializedName("title")
    String title;
    /**
     * There are four separate button text fields; which one is shown is decided outside this
     * class.
     */
    @SerializedName("btn1")
    String btn1;
    @SerializedName("btn2")
    String btn2;
    @SerializedName("btn3")
    String btn3;
    @SerializedName("btn4")
    String btn4;

    //是否自动签到
    @SerializedName("isAuto")
    boolean isAuto;

    public String getBtn1() {
        return btn1;
    }

    public String getBtn2() {
        return btn2;
    }

    public String getBtn3() {
        return btn3;
    }

    public String getBtn4() {
        return btn4;
    }

    /**
     * Lazy initialisation: if the list is null, an empty ArrayList is stored in the field and
     * returned. Later items added to the returned list stay in this bean, and later calls return
     * that same list.
     */
    public ArrayList<SignDay> getDaysWelfare() {
        if (daysWelfare == null) {
            daysWelfare = new ArrayList<>();
        }
        return daysWelfare;
    }

    public String getDesc() {
        return desc;
    }

    public int getId() {
        return id;
    }

    public String getPos() {
        return pos;
    }

    public BenefitStyleBean getStyleBean() {
        return styleBean;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Paired with setAuto, which writes the same field through its own name.
     */
    public boolean isAuto() {
        return isAuto;
    }

    public void setAuto(boolean auto) {
        isAuto = auto;
    }

    public void setBtn1(String btn1) {
        this.btn1 = btn1;
    }

    public void setBtn2(String btn2) {
        this.btn2 = btn2;
    }

    public void setBtn3(String btn3) {
        this.btn3 = btn3;
    }

    public void setBtn4(String btn4) {
        this.btn4 = btn4;
    }

    /**
     * Accepts null, but the next getDaysWelfare call will replace it with a fresh empty list.
     */
    public void setDaysWelfare(ArrayList<SignDay> daysWelfare) {
        this.daysWelfare = daysWelfare;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(int id) {
        this.id = id;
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

    /**
     * The per-day reward. Its fields are package-private and reached through accessors, while the
     * SignDay in FourteenSignBean uses public fields.
     */
    public static class SignDay implements Serializable {

        /**
         * key : unit num 组合key
         * num : 64
         * unit : 2 1是金币， 2是零钱
         *         status : 0 1不可领  2可领  3已领
         */

        String key;
        int num;
        int unit;
        /**
         * A day built without a status value reads as 1.
         */
        int status = 1;  //1不可领  2可领  3已领

        public String getKey() {
            return key;
        }

        public int getNum() {
            return num;
        }

        public int getStatus() {
            return status;
        }

        public int getUnit() {
            return unit;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUnit(int unit) {
            this.unit = unit;
        }

        /**
         * Rounds to one decimal, not the two used in FourteenSignBean. For num 1250, 1.250 rounds
         * half-up to 1.3 and returns "1.3"; for 64, 0.064 becomes 0.1; for 2000, 2.0 strips to
         * "2".
         */
        public String getYuan() {
            return BigDecimal.valueOf(num).movePointLeft(3).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        }
    }

}
