/*
 * Wallet response whose payload, AccountInfo, carries the cash balance and a coin count as two
 * separate integers.
 */
package com.evveza.adreader.sign;

import com.google.gson.annotations.SerializedName;

/**
 * 个人中心钱包数据
 */
public class CashAccountBean extends BaseEntity<CashAccountBean.AccountInfo> {

    public static class AccountInfo{
        /**
         * 现金余额
         */
        @SerializedName("cash")
        private int cash;
        /**
         * Coins are held apart from cash and are not converted into it here.
         */
        @SerializedName("coins")
        private int coins;

        public int getCash() {
            return cash;
        }

        public void setCash(int cash) {
            this.cash = cash;
        }

        public int getCoins() {
            return coins;
        }

        public void setCoins(int coins) {
            this.coins = coins;
        }
    }
}
