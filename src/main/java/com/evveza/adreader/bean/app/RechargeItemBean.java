/*
 * Holds a parsed recharge-page response: several lists of purchasable items, each list under its
 * own JSON key, plus a first-purchase flag, a digest string and a numbered image table. Gson fills
 * each public field from the JSON key named in its @SerializedName, so a Java field can be renamed
 * safely as long as its annotation string stays the same. A key missing from the JSON leaves its
 * field at the Java default: null for the lists, the strings and pngMap, false for isFirst, and 0
 * for every int in ItemBean.
 */
package com.evveza.adreader.bean.app;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RechargeItemBean {
    /**
     * All five item lists hold the same ItemBean shape, so the list a caller reads is what selects
     * the set of products.
     */
    @SerializedName("aliList")
    public List<ItemBean> aliList;
    @SerializedName("googleList")
    public List<ItemBean> googleList;
    /**
     * isFirst is a primitive, so a response without this key cannot be told apart from an explicit
     * false.
     */
    @SerializedName("isFirst")
    public boolean isFirst;
    /**
     * md5 is stored exactly as received, and nothing in this bean computes or checks it.
     */
    @SerializedName("md5")
    public String md5;
    @SerializedName("pngMap")
    public PngMapDTO pngMap;
    @SerializedName("ppList")
    public List<ItemBean> ppList;
    @SerializedName("signInGiftList")
    public List<ItemBean> signInGiftList;
    @SerializedName("strList")
    public List<ItemBean> strList;
    @SerializedName("wxList")
    public List<ItemBean> wxList;

    /**
     * Turns a JSON object whose keys are the strings "0" to "24" into 25 fixed fields, with pngN
     * taking the value under key "N". For example, {"3":"a.png"} sets only png3 and leaves the
     * other 24 fields null. A key outside that range, such as "25", has no field and Gson drops
     * it, so adding a slot means adding a field with the matching annotation.
     */
    public static class PngMapDTO {
        @SerializedName("0")
        public String png0;
        @SerializedName("1")
        public String png1;
        @SerializedName("2")
        public String png2;
        @SerializedName("3")
        public String png3;
        @SerializedName("4")
        public String png4;
        @SerializedName("5")
        public String png5;
        @SerializedName("6")
        public String png6;
        @SerializedName("7")
        public String png7;
        @SerializedName("8")
        public String png8;
        @SerializedName("9")
        public String png9;
        @SerializedName("10")
        public String png10;
        @SerializedName("11")
        public String png11;
        @SerializedName("12")
        public String png12;
        @SerializedName("13")
        public String png13;
        @SerializedName("14")
        public String png14;
        @SerializedName("15")
        public String png15;
        @SerializedName("16")
        public String png16;
        @SerializedName("17")
        public String png17;
        @SerializedName("18")
        public String png18;
        @SerializedName("19")
        public String png19;
        @SerializedName("20")
        public String png20;
        @SerializedName("21")
        public String png21;
        @SerializedName("22")
        public String png22;
        @SerializedName("23")
        public String png23;
        @SerializedName("24")
        public String png24;
    }

    /**
     * One purchasable entry, shared by every list in the parent bean. Text fields such as
     * createTime, updateTime, version and channelIds are kept as raw strings and are not parsed
     * here. The int fields carry no range checks.
     */
    public static class ItemBean {
        @SerializedName("amount")
        public int amount;
        @SerializedName("appId")
        public String appId;
        @SerializedName("channelIds")
        public String channelIds;
        @SerializedName("chargeWay")
        public int chargeWay;
        /**
         * cost and firstCost are separate fields, and this bean has no logic, so choosing which
         * price applies to a first purchase is left to the code that reads it.
         */
        @SerializedName("cost")
        public int cost;
        @SerializedName("createTime")
        public String createTime;
        @SerializedName("createUid")
        public int createUid;
        @SerializedName("days")
        public int days;
        @SerializedName("description")
        public String description;
        @SerializedName("discount")
        public int discount;
        @SerializedName("firstCost")
        public int firstCost;
        @SerializedName("firstLogo")
        public String firstLogo;
        @SerializedName("firstLogoStyle")
        public String firstLogoStyle;
        @SerializedName("give")
        public int give;//额外赠送
        @SerializedName("giveVip")
        public int giveVip;//vip天数
        @SerializedName("icon")
        public String icon;
        @SerializedName("id")
        public int id;
        /**
         * isDft, isDftEdg and isTop are ints rather than booleans, so the JSON must send numbers
         * for them. A true or false value here makes Gson fail to parse the item.
         */
        @SerializedName("isDft")
        public int isDft;//默认选中
        @SerializedName("isDftEdg")
        public int isDftEdg;
        @SerializedName("isTop")
        public int isTop;
        /**
         * jsonStr stays a plain string, and any JSON text inside it is not turned into objects by
         * this bean.
         */
        @SerializedName("jsonStr")
        public String jsonStr;
        @SerializedName("logo")
        public String logo;//标题logo
        @SerializedName("logoStyle")
        public String logoStyle;
        @SerializedName("orderNum")
        public int orderNum;//序
        @SerializedName("platId")
        public int platId;
        @SerializedName("productId")
        public String productId;//后台id
        @SerializedName("productName")
        public String productName;//后台商品名
        @SerializedName("productType")
        public int productType;
        @SerializedName("status")
        public int status;
        @SerializedName("thirdProductId")
        public String thirdProductId;
        @SerializedName("type")
        public int type;
        @SerializedName("updateTime")
        public String updateTime;
        @SerializedName("updateUid")
        public int updateUid;
        @SerializedName("version")
        public String version;
        @SerializedName("wayNo")
        public int wayNo;//支付方式
        @SerializedName("wayTag")
        public String wayTag;
    }
}
