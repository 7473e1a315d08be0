/*
 * Builds a callback-result record on top of UserBase. At construction it is seeded with eight ad
 * attribution values taken from the shared attribution map. The callback fields cbkType, cbkRes
 * and cbkExtra, together with queryUrl and queryParams, start as null and are filled in afterwards
 * by callers. Most fields are public and also have accessors, so direct writes and setters change
 * the same state.
 */
package com.evveza.adreader.bean.bi;

import android.util.Log;

import com.gallatec.multi.MultiData;
import com.evveza.adreader.bean.bi.base.UserBase;
import com.evveza.data.conf.AttributionConfig;
import com.evveza.data.conf.MapUtils;

import java.util.Map;

public class CbkResultReport extends UserBase {

    public String cbkExtra;
    public String cbkRes;
    public String cbkType;
    public String queryParams;
    public String queryUrl;
    public String campaignId;
    public String campaignName;
    public String adGroupId;
    public String adGroupName;
    public String creativeId;
    public String creativeName;
    public String accountId;
    public String shareId;


    /**
     * The map is read once per instance, so a record holds the attribution values current when it
     * is created, not when it is later used. Each lookup passes "" as its fallback.
     */
    public CbkResultReport() {
        try {
            Map<String, String> map = MultiData.INSTANCE.get(AttributionConfig.class).getAttributionMap();
            // When the map is null, all eight attribution fields stay null rather than "".
            // Consumers must therefore handle null as well as empty strings.
            if (map != null) {
                campaignId = MapUtils.getValueOrDefault(map, "key_campaign_id", "");
                campaignName = MapUtils.getValueOrDefault(map, "key_campaign_name", "");
                adGroupId = MapUtils.getValueOrDefault(map, "Key_group_id", "");
                adGroupName = MapUtils.getValueOrDefault(map, "Key_group_name", "");
                creativeId = MapUtils.getValueOrDefault(map, "Key_creative_id", "");
                creativeName = MapUtils.getValueOrDefault(map, "Key_creative_name", "");
                accountId = MapUtils.getValueOrDefault(map, "Key_account_id", "");
                shareId = MapUtils.getValueOrDefault(map, "Key_share_id", "");
                // Logs the share id under the "link_test" tag each time construction finds a map.
                Log.d("link_test", "CbkResultReport ShareId: " + shareId);
            }
        } catch (Exception e) {

        }
    }


    /**
     * These accessors return the fields as they stand. The matching setters can overwrite the
     * attribution values the constructor copied in.
     */
    public String getAccountId() {
        return accountId;
    }

    public String getAdGroupId() {
        return adGroupId;
    }

    public String getAdGroupName() {
        return adGroupName;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public String getCbkExtra() {
        return cbkExtra;
    }

    public String getCbkRes() {
        return cbkRes;
    }

    public String getCbkType() {
        return cbkType;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public String getCreativeName() {
        return creativeName;
    }

    public String getQueryParams() {
        return queryParams;
    }

    public String getQueryUrl() {
        return queryUrl;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAdGroupId(String adGroupId) {
        this.adGroupId = adGroupId;
    }

    public void setAdGroupName(String adGroupName) {
        this.adGroupName = adGroupName;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public void setCbkExtra(String cbkExtra) {
        this.cbkExtra = cbkExtra;
    }

    public void setCbkRes(String cbkRes) {
        this.cbkRes = cbkRes;
    }

    public void setCbkType(String cbkType) {
        this.cbkType = cbkType;
    }

    public void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
    }

    public void setCreativeName(String creativeName) {
        this.creativeName = creativeName;
    }

    public void setQueryParams(String queryParams) {
        this.queryParams = queryParams;
    }

    public void setQueryUrl(String queryUrl) {
        this.queryUrl = queryUrl;
    }
}
