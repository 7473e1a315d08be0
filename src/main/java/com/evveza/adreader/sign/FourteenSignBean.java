/*
 * Fourteen-day sign-in data. It holds a reward key, a description, four button texts, a style
 * object and the per-day SignDay list, plus three fields without SerializedName: currentIndex, pos
 * and isAuto. Each SignDay stores its amounts as integers, and getYuan and getCanWithdrawalYuan
 * turn those integers into display strings. Both methods divide by 1000, round half-up to two
 * decimals, and drop trailing zeros.
 */
package com.evveza.adreader.sign;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class FourteenSignBean implements Serializable {

    @SerializedName("rewardKey")
    String rewardKey;
    @SerializedName("desc")
    public String desc;
    @SerializedName("bt1")
    String bt1;
    @SerializedName("bt2")
    String bt2;
    @SerializedName("bt3")
    String bt3;
    @SerializedName("bt4")
    String bt4;
    /**
     * Has no SerializedName and is set through setCurrentIndex; its meaning as a position in
     * signInList is not fixed by this class.
     */
    int currentIndex;
    private String pos;

    public String getBt1() {
        return bt1;
    }

    public String getBt2() {
        return bt2;
    }

    public String getBt3() {
        return bt3;
    }

    public String getBt4() {
        return bt4;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public String getDesc() {
        return desc;
    }

    public String getPos() {
        return pos;
    }

    public String getRewardKey() {
        return rewardKey;
    }

    /**
     * Returns the stored list or null; unlike NewSevenSignBean.getDaysWelfare, it does not create
     * an empty list.
     */
    public ArrayList<SignDay> getSignInList() {
        return signInList;
    }

    public BenefitStyleBean getStyleBean() {
        return styleBean;
    }

    public void setBt1(String bt1) {
        this.bt1 = bt1;
    }

    public void setBt2(String bt2) {
        this.bt2 = bt2;
    }

    public void setBt3(String bt3) {
        this.bt3 = bt3;
    }

    public void setBt4(String bt4) {
        this.bt4 = bt4;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }


    public void setPos(String pos) {
        this.pos = pos;
    }

    public void setRewardKey(String rewardKey) {
        this.rewardKey = rewardKey;
    }

    public void setSignInList(ArrayList<SignDay> signInList) {
        this.signInList = signInList;
    }

    public void setStyleBean(BenefitStyleBean styleBean) {
        this.styleBean = styleBean;
    }

    @SerializedName("styleBean")
    BenefitStyleBean styleBean;

    //具体用于描述签到的属性
    @SerializedName("signInList")
    ArrayList<SignDay> signInList;
    /**
     * A public field with no accessor, unlike the private pos, so callers read it directly as
     * bean.isAuto.
     */
    public boolean isAuto;

    /**
     * A static nested class with an implicit no-arg constructor, so its field initialisers run
     * when it is created that way.
     */
    public static class SignDay implements Serializable {

        /**
         * key :
         * num : 64
         * unit : 2
         * id : 186001
         * status : 0 1不可领  2可领  3已领
         */

        public String key;
        public int num;
        public int unit;
        public int id;
        /**
         * Starts at 1, so a day built without a status value reads as the first state in the
         * listed codes.
         */
        public int status = 1;  //1不可领  2可领  3已领
        public int canWithdrawal;   //可提现金额

        public int getCanWithdrawal() {
            return canWithdrawal;
        }

        /**
         * Trace for canWithdrawal 1235: it becomes 1.235, rounds half-up to 1.24, and returns
         * "1.24". For 1500 it gives 1.50, then "1.5". For 10000 it gives 10.00, which
         * stripTrailingZeros makes 1E+1, and toPlainString prints as "10".
         */
        public String getCanWithdrawalYuan() {
            return BigDecimal.valueOf(canWithdrawal).movePointLeft(3).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        }

        public int getId() {
            return id;
        }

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

        public void setCanWithdrawal(int canWithdrawal) {
            this.canWithdrawal = canWithdrawal;
        }

        public void setId(int id) {
            this.id = id;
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
         * Same conversion as getCanWithdrawalYuan but on num. For num 64, 0.064 rounds to 0.06 and
         * returns "0.06".
         */
        public String getYuan() {
            return BigDecimal.valueOf(num).movePointLeft(3).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        }
    }

}
