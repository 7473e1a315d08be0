/*
 * Holds the personal page reply as Gson reads it. Each of the three top-level sections maps to a
 * nested static class, and Profile nests UserInfo, which nests CoinInfo. Fields are public and
 * filled by their serialized names. A missing object stays null and a missing number stays 0, so
 * readers must null-check serverConfig, profile, userInfo and coinInfo before reading into them.
 */
package config;

import com.google.gson.annotations.SerializedName;

/**
 * The personal page's info: the server's page links, the user's profile with coins, and the ad
 * entry of the page.
 */
public class ConfigHolder {
    @SerializedName("serverConfig")
    public ServerConfig serverConfig;
    @SerializedName("profile")
    public Profile profile;
    @SerializedName("ads")
    public Ads ads;

    /**
     * All links are kept as plain strings; nothing here checks that they are present or well
     * formed.
     */
    public static class ServerConfig {
        @SerializedName("url")
        public String url;
        @SerializedName("accountManageUrl")
        public String accountManageUrl;
        @SerializedName("accountCancelUrl")
        public String accountCancelUrl;
        @SerializedName("abandonUrl")
        public String abandonUrl;
        @SerializedName("helpUrl")
        public String helpUrl;
        @SerializedName("helpReportUrl")
        public String helpReportUrl;
        @SerializedName("readPrefUrl")
        public String readPrefUrl;
        @SerializedName("rechargeRecordUrl")
        public String rechargeRecordUrl;
        @SerializedName("consumeRecordUrl")
        public String consumeRecordUrl;
        @SerializedName("rewardRecordUrl")
        public String rewardRecordUrl;
        @SerializedName("ticketRecordUrl")
        public String ticketRecordUrl;
    }

    public static class Profile {
        /**
         * A count of seconds as the server sent it; no conversion happens here.
         */
        @SerializedName("readSeconds")
        public int readSeconds;
        @SerializedName("userInfo")
        public UserInfo userInfo;
    }

    public static class UserInfo {
        @SerializedName("loginType")
        public int loginType;
        @SerializedName("avatarUrl")
        public String avatarUrl;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("idText")
        public String idText;
        @SerializedName("coinInfo")
        public CoinInfo coinInfo;
    }

    public static class CoinInfo {
        @SerializedName("coinNum")
        public int coinNum;
        @SerializedName("coinValue")
        public int coinValue;
    }

    public static class Ads {
        @SerializedName("status")
        public int status;
        /**
         * Kept as the raw string; nothing here parses it into a time.
         */
        @SerializedName("expireTime")
        public String expireTime;
    }
}
