/*
 * Holds a record with order and product fields, deep-link fields and process, all public and
 * written directly, on top of UserBase. The constructor copies eight ad attribution fields from
 * the shared attribution map, each falling back to "". Most fields carry @SerializedName
 * annotations whose JSON names match the field names.
 */
package com.evveza.adreader.bean.bi;

import com.google.gson.annotations.SerializedName;
import com.gallatec.multi.MultiData;
import com.evveza.adreader.bean.bi.base.UserBase;
import com.evveza.data.conf.AttributionConfig;
import com.evveza.data.conf.MapUtils;

import java.util.Map;

public class ReNew extends UserBase {

    @SerializedName("deeplinkTs")
    public long deeplinkTs;
    @SerializedName("dpChan")
    public String dpChan;
    /**
     * effctvDp and isDpNew are ints, 0 until set.
     */
    @SerializedName("effctvDp")
    public int effctvDp;
    @SerializedName("isDpNew")
    public int isDpNew;
    @SerializedName("orderId")
    public String orderId;//订单id
    public String process;
    /**
     * productCost is a String, so the price travels as text and is never computed here.
     */
    @SerializedName("productCost")
    public String productCost;//商品价格
    @SerializedName("productId")
    public String productId;
    @SerializedName("productName")
    public String productName;//后台商品名


    public String campaignId;
    public String campaignName;
    public String adGroupId;
    public String adGroupName;
    public String creativeId;
    public String creativeName;
    public String shareId;
    public String accountId;

    public ReNew() {
        try {
            Map<String, String> map = MultiData.INSTANCE.get(AttributionConfig.class).getAttributionMap();
            if (map != null) {
                campaignId = MapUtils.getValueOrDefault(map, "key_campaign_id", "");
                campaignName = MapUtils.getValueOrDefault(map, "key_campaign_name", "");
                adGroupId = MapUtils.getValueOrDefault(map, "Key_group_id", "");
                adGroupName = MapUtils.getValueOrDefault(map, "Key_group_name", "");
                creativeId = MapUtils.getValueOrDefault(map, "Key_creative_id", "");
                creativeName = MapUtils.getValueOrDefault(map, "Key_creative_name", "");
                accountId = MapUtils.getValueOrDefault(map, "Key_account_id", "");
                shareId = MapUtils.getValueOrDefault(map, "Key_share_id", "");
            }
        } catch (Exception e) {

        }
    }
}
