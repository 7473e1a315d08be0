/*
 * Gson model of a renewal response with three optional parts: login tags, a pixel id and token,
 * and recharge callback info. Each part is null when its key is missing, so every top-level
 * getter's result needs a null check before use.
 */
package com.evveza.adreader.bean.deeplink;

import com.google.gson.annotations.SerializedName;

public class ReNewBean {
    @SerializedName("loginRes")
    private LoginResDTO loginRes;
    @SerializedName("pixelInfo")
    private PixelInfoDTO pixelInfo;
    @SerializedName("rechargeRes")
    private RechargeResDTO rechargeRes;

    public LoginResDTO getLoginRes() {
        return loginRes;
    }

    public PixelInfoDTO getPixelInfo() {
        return pixelInfo;
    }

    public RechargeResDTO getRechargeRes() {
        return rechargeRes;
    }

    public static class LoginResDTO {
        @SerializedName("activeTags")
        private String activeTags;

        public String getActiveTags() {
            return activeTags;
        }
    }

    public static class PixelInfoDTO {
        @SerializedName("pixelId")
        private String pixelId;
        @SerializedName("token")
        private String token;

        public String getPixelId() {
            return pixelId;
        }

        public String getToken() {
            return token;
        }
    }

    public static class RechargeResDTO {
        @SerializedName("cbkAmount")
        private String cbkAmount;
        /**
         * Read through getCouldCbk rather than isCouldCbk, and false when absent. cbkAmount is
         * kept as a string, so any arithmetic on it needs parsing first.
         */
        @SerializedName("couldCbk")
        private boolean couldCbk;

        public String getCbkAmount() {
            return cbkAmount;
        }

        public boolean getCouldCbk() {
            return couldCbk;
        }
    }
}
