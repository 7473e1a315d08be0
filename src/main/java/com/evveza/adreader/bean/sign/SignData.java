/*
 * Gson-parsed, Serializable holder of a sign-in state, with flags such as isTodaySign and
 * isTodayWatchTV arriving as ints and prizes as a list of Prize. Fields are read through getters,
 * except the public source and Prize's signWay, which callers may also change after parsing.
 */
package com.evveza.adreader.bean.sign;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class SignData implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("levelId")
    private int levelId;
    @SerializedName("isTodaySign")
    private int isTodaySign;
    @SerializedName("isTodayWatchTV")
    private int isTodayWatchTV;
    @SerializedName("isCloseShade")
    private int isCloseShade;
    /**
     * Public and without a getter, so callers read and write it directly.
     */
    @SerializedName("source")
    public int source;
    @SerializedName("prizes")
    private List<Prize> prizes;

    public int getId() {
        return id;
    }

    public int getLevelId() {
        return levelId;
    }

    public int getIsTodaySign() {
        return isTodaySign;
    }

    public int getIsTodayWatchTV() {
        return isTodayWatchTV;
    }

    public int getIsCloseShade() {
        return isCloseShade;
    }

    public List<Prize> getPrizes() {
        return prizes;
    }

    /**
     * Returns the same int as getIsCloseShade, not a boolean.
     */
    public int isCloseShade() {
        return isCloseShade;
    }

    public static class Prize implements Serializable {
        @SerializedName("type")
        public int type;
        @SerializedName("signWay")
        private int signWay;

        public int getType() {
            return type;
        }

        public int getSignWay() {
            return signWay;
        }

        public void setSignWay(int signWay) {
            this.signWay = signWay;
        }
    }
}
