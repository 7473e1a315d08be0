package com.evveza.data.conf;

/**
 * Counters are String values and flags are boolean. Getters and setters are not listed in pairs,
 * so match them by their name string.
 */
@g3.mxa_2(lazy = true, name = "ad_reward_cache")
public interface AdRewardConf {
    /**
     * The keys read_screen_reward_first_ad_count and read_screen_reward_first_real_ad_count are
     * separate entries despite the near-identical names.
     */
    @g3.mx0_2(name = "read_screen_reward_first_real_ad_count")
    String getReadScreenRewardFirstRealAdCount();

    /**
     * The word order differs between float_dialog_free_finish_count and
     * float_free_dialog_exposed_count, so copy key strings exactly.
     */
    @g3.mx0_2(name = "float_dialog_free_finish_count")
    String getFloatDialogFreeFinishCount();

    @g3.mx8_2(name = "read_screen_reward_exposed_count")
    void setReadScreenRewardExposedCount(String readScreenRewardExposedCount);

    @g3.mx8_2(name = "read_screen_text_reward_first_show_flag")
    void setReadScreenTextRewardFirstShowFlag(boolean readScreenTextRewardFirstShowFlag);

    @g3.mx0_2(name = "float_free_dialog_exposed_count")
    String getFloatFreeDialogExposedCount();

    @g3.mx8_2(name = "float_free_dialog_last_exposed_time")
    void setFloatFreeDialogLastExposedTime(String floatFreeDialogLastExposedTime);

    @g3.mx8_2(name = "read_screen_reward_reach_first_count")
    void setReadScreenRewardReachFirstCount(boolean readScreenRewardReachFirstCount);

    /**
     * read_screen_reward_real_exposed_count and read_screen_reward_real_exposed_ad_count are
     * distinct keys.
     */
    @g3.mx8_2(name = "read_screen_reward_real_exposed_count")
    void setReadScreenRewardRealExposedCount(String readScreenRewardRealExposedCount);

    @g3.mx8_2(name = "float_dialog_free_finish_count")
    void setFloatDialogFreeFinishCount(String floatDialogFreeFinishCount);

    @g3.mx8_2(name = "banner_reward_finish_count")
    void setBannerRewardFinishCount(String bannerRewardFinishCount);

    @g3.mx0_2(name = "banner_reward_finish_count")
    String getBannerRewardFinishCount();

    @g3.mx8_2(name = "read_screen_reward_real_exposed_ad_count")
    void setReadScreenRewardRealExposedAdCount(String readScreenRewardRealExposedAdCount);

    @g3.mx8_2(name = "read_screen_reward_last_ad_count")
    void setReadScreenRewardLastAdCount(String readScreenRewardLastAdCount);

    @g3.mx8_2(name = "read_screen_reward_first_ad_count")
    void setReadScreenRewardFirstAdCount(String readScreenRewardFirstAdCount);

    @g3.mx0_2(name = "read_screen_text_reward_last_exposed_time")
    String getReadScreenTextRewardLastExposedTime();

    @g3.mx8_2(name = "read_screen_text_reward_last_exposed_time")
    void setReadScreenTextRewardLastExposedTime(String readScreenTextRewardLastExposedTime);

    @g3.mx8_2(name = "read_screen_reward_finish_count")
    void setReadScreenRewardFinishCount(String readScreenRewardFinishCount);

    @g3.mx0_2(name = "read_screen_reward_finish_count")
    String getReadScreenRewardFinishCount();

    @g3.mx8_2(name = "banner_reward_last_exposed_time")
    void setBannerRewardLastExposedTime(String bannerRewardLastExposedTime);

    @g3.mx0_2(name = "read_screen_reward_exposed_count")
    String getReadScreenRewardExposedCount();

    @g3.mx0_2(name = "read_screen_reward_first_ad_count")
    String getReadScreenRewardFirstAdCount();

    @g3.mx0_2(name = "banner_reward_last_exposed_time")
    String getBannerRewardLastExposedTime();

    @g3.mx0_2(name = "read_screen_reward_real_exposed_ad_count")
    String getReadScreenRewardRealExposedAdCount();

    @g3.mx0_2(name = "read_screen_reward_real_exposed_count")
    String getReadScreenRewardRealExposedCount();

    /**
     * The only boolean entries are this one and read_screen_text_reward_first_show_flag.
     */
    @g3.mx0_2(name = "read_screen_reward_reach_first_count")
    boolean isReadScreenRewardReachFirstCount();

    @g3.mx8_2(name = "float_free_dialog_exposed_count")
    void setFloatFreeDialogExposedCount(String floatFreeDialogExposedCount);

    @g3.mx8_2(name = "banner_reward_exposed_count")
    void setBannerRewardExposedCount(String bannerRewardExposedCount);

    @g3.mx0_2(name = "read_screen_text_reward_first_show_flag")
    boolean isReadScreenTextRewardFirstShowFlag();

    @g3.mx0_2(name = "read_screen_reward_last_ad_count")
    String getReadScreenRewardLastAdCount();

    @g3.mx0_2(name = "float_free_dialog_last_exposed_time")
    String getFloatFreeDialogLastExposedTime();

    @g3.mx0_2(name = "banner_reward_exposed_count")
    String getBannerRewardExposedCount();

    @g3.mx8_2(name = "read_screen_reward_first_real_ad_count")
    void setReadScreenRewardFirstRealAdCount(String readScreenRewardFirstRealAdCount);
}
