/*
 * Stores one string-to-string map, attributionMap, in the lazy attribution_cache table; the
 * constants are key names looked up inside that map.
 */
package com.evveza.data.conf;

import java.util.Map;

@storage.Table(lazy = true, name = "attribution_cache")
public interface AttributionConfig {
    String CAMPAIGN_ID = "key_campaign_id";
    /**
     * The prefix is lowercase in some constants and capitalised in others. The case is part of the
     * key string, so each must be kept exactly as written.
     */
    String GROUP_ID = "Key_group_id";
    String CAMPAIGN_NAME = "key_campaign_name";
    String GROUP_NAME = "Key_group_name";
    String CREATIVE_ID = "Key_creative_id";
    String CREATIVE_NAME = "Key_creative_name";
    String ACCOUNT_ID = "Key_account_id";
    String SHARE_ID = "Key_share_id";

    @storage.Set(name = "attributionMap")
    void setAttributionMap(Map<String, String> attributionMap);

    @storage.Get(name = "attributionMap")
    Map<String, String> getAttributionMap();
}
