/*
 * Stores the install's attribution source, medium and campaign through JsonUtil under fixed keys.
 * Each getter returns "" when nothing was saved.
 */
package com.evveza.adreader.util.cache;

import com.evveza.adreader.util.JsonUtil;

/** The install's attribution source, medium and campaign, reported once with the activation. */
public class ActivationInfoCache {
    private static final ActivationInfoCache INSTANCE = new ActivationInfoCache();
    private static final String KEY_SOURCE = "activation_source";
    private static final String KEY_MEDIUM = "activation_medium";
    private static final String KEY_CAMPAIGN = "activation_campaign";

    public static ActivationInfoCache getInstance() {
        return INSTANCE;
    }

    public void save(String source, String medium, String campaign) {
        // Null values are stored as "", so the getters cannot tell a null value from one that was
        // never saved.
        JsonUtil.putString(KEY_SOURCE, source == null ? "" : source);
        JsonUtil.putString(KEY_MEDIUM, medium == null ? "" : medium);
        JsonUtil.putString(KEY_CAMPAIGN, campaign == null ? "" : campaign);
    }

    public String getSource() {
        return JsonUtil.getString(KEY_SOURCE, "");
    }

    public String getMedium() {
        return JsonUtil.getString(KEY_MEDIUM, "");
    }

    public String getCampaign() {
        return JsonUtil.getString(KEY_CAMPAIGN, "");
    }
}
