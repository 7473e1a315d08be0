/*
 * Registration response whose payload holds only transAmount, which is readable through its getter
 * but has no setter, so outside code cannot change it after parsing.
 */
package com.evveza.adreader.sign;

import com.google.gson.annotations.SerializedName;

/**
 * 注册信息返回
 */
public class RegisterBean extends BaseEntity<RegisterBean.RegisterResult> {

    public static class RegisterResult {
        public int getTransAmount() {
            return transAmount;
        }

        /**
         * transAmount 注册赠送金额
         */
        @SerializedName("transAmount")
        int transAmount;
    }
}
