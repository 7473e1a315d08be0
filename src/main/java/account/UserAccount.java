/*
 * Holds the signed-in account as Gson fills it from JSON, with each field bound to its
 * SerializedName key; UserAccountStore reads and writes it as a whole. The getters for uid and
 * accountId fall back to userId when their own value is null or empty, so callers get an id
 * whenever userId is set.
 */
package account;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's account, as the login and user-info answers carry it.
 */
public class UserAccount {
    @SerializedName("userId")
    public String userId;
    @SerializedName("uid")
    public String uid;
    @SerializedName("accountId")
    public String accountId;
    @SerializedName("token")
    public String token;
    /** 0 unknown, 1 female, any other value male. */
    @SerializedName("sex")
    public int sex;
    /** 2 is an account marked for deletion. */
    @SerializedName("state")
    public int state;
    @SerializedName("status")
    public int status;
    @SerializedName("isBind")
    public int isBind;
    @SerializedName("isNewUser")
    public boolean isNewUser;
    @SerializedName("vip")
    public boolean vip;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("headImg")
    public String headImg;
    @SerializedName("loginType")
    public int loginType;
    @SerializedName("phone")
    public String phone;

    /** The user's VIP info as the server sends it (a JSON text), shown in the gold VIP dialog. */
    @SerializedName("vipInfo")
    public String vipInfo;

    public String getUserId() {
        return userId;
    }

    public String getUid() {
        // Example: uid "" with userId "42" gives "42", and an empty uid with a null userId gives
        // null.
        return uid == null || uid.isEmpty() ? userId : uid;
    }

    public String getAccountId() {
        return accountId == null || accountId.isEmpty() ? userId : accountId;
    }

    public String getToken() {
        return token;
    }

    public int getState() {
        return state;
    }

    public boolean isVip() {
        return vip;
    }
}
