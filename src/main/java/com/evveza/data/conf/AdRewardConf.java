/*
 * Declares the lazy ad_reward_cache table of ad reward tracking values for the read screen, the
 * read-screen text reward, the floating free dialog and the banner. Each of its sixteen keys has
 * exactly one Get and one Set method carrying the same name string. Counts and times are typed as
 * String, and only read_screen_reward_reach_first_count and
 * read_screen_text_reward_first_show_flag are boolean. Getters and setters are not placed next to
 * each other, so renaming a key means finding and editing both annotations with that string.
 */
package com.evveza.data.conf;

@storage.Table(lazy = true, name = "ad_reward_cache")
public interface AdRewardConf {
    /**
     * Its setter, setReadScreenRewardFirstRealAdCount, is the last method in the interface, and
     * both must keep this exact key.
     */
    @storage.Get(name = "read_screen_reward_first_real_ad_count")
    String getReadScreenRewardFirstRealAdCount();

    @storage.Get(name = "float_dialog_free_finish_count")
    String getFloatDialogFreeFinishCount();

    @storage.Set(name = "read_screen_reward_exposed_count")
    void setReadScreenRewardExposedCount(String readScreenRewardExposedCount);

    /**
     * Boolean value; it is read back through isReadScreenTextRewardFirstShowFlag, not a
     * get-prefixed method.
     */
    @storage.Set(name = "read_screen_text_reward_first_show_flag")
    void setReadScreenTextRewardFirstShowFlag(boolean readScreenTextRewardFirstShowFlag);

    @storage.Get(name = "float_free_dialog_exposed_count")
    String getFloatFreeDialogExposedCount();

    /**
     * The time is a String here, so callers decide its format; the matching getter is
     * getFloatFreeDialogLastExposedTime.
     */
    @storage.Set(name = "float_free_dialog_last_exposed_time")
    void setFloatFreeDialogLastExposedTime(String floatFreeDialogLastExposedTime);

    /**
     * Although the key ends in count, the value is a boolean, read through
     * isReadScreenRewardReachFirstCount.
     */
    @storage.Set(name = "read_screen_reward_reach_first_count")
    void setReadScreenRewardReachFirstCount(boolean readScreenRewardReachFirstCount);

    /**
     * This key differs from read_screen_reward_real_exposed_ad_count only by the ad part; the two
     * are separate values and must not be swapped.
     */
    @storage.Set(name = "read_screen_reward_real_exposed_count")
    void setReadScreenRewardRealExposedCount(String readScreenRewardRealExposedCount);

    @storage.Set(name = "float_dialog_free_finish_count")
    void setFloatDialogFreeFinishCount(String floatDialogFreeFinishCount);

    @storage.Set(name = "banner_reward_finish_count")
    void setBannerRewardFinishCount(String bannerRewardFinishCount);

    @storage.Get(name = "banner_reward_finish_count")
    String getBannerRewardFinishCount();

    /**
     * Paired with getReadScreenRewardRealExposedAdCount, not with
     * getReadScreenRewardRealExposedCount.
     */
    @storage.Set(name = "read_screen_reward_real_exposed_ad_count")
    void setReadScreenRewardRealExposedAdCount(String readScreenRewardRealExposedAdCount);

    @storage.Set(name = "read_screen_reward_last_ad_count")
    void setReadScreenRewardLastAdCount(String readScreenRewardLastAdCount);

    /**
     * First and last ad counts use separate keys, read_screen_reward_first_ad_count and
     * read_screen_reward_last_ad_count.
     */
    @storage.Set(name = "read_screen_reward_first_ad_count")
    void setReadScreenRewardFirstAdCount(String readScreenRewardFirstAdCount);

    @storage.Get(name = "read_screen_text_reward_last_exposed_time")
    String getReadScreenTextRewardLastExposedTime();

    /**
     * Stored as a String like the other times in this table, so it must be written and parsed in
     * the same format.
     */
    @storage.Set(name = "read_screen_text_reward_last_exposed_time")
    void setReadScreenTextRewardLastExposedTime(String readScreenTextRewardLastExposedTime);

    @storage.Set(name = "read_screen_reward_finish_count")
    void setReadScreenRewardFinishCount(String readScreenRewardFinishCount);

    @storage.Get(name = "read_screen_reward_finish_count")
    String getReadScreenRewardFinishCount();

    /**
     * Banner exposure time, paired with getBannerRewardLastExposedTime.
     */
    @storage.Set(name = "banner_reward_last_exposed_time")
    void setBannerRewardLastExposedTime(String bannerRewardLastExposedTime);

    @storage.Get(name = "read_screen_reward_exposed_count")
    String getReadScreenRewardExposedCount();

    @storage.Get(name = "read_screen_reward_first_ad_count")
    String getReadScreenRewardFirstAdCount();

    @storage.Get(name = "banner_reward_last_exposed_time")
    String getBannerRewardLastExposedTime();

    @storage.Get(name = "read_screen_reward_real_exposed_ad_count")
    String getReadScreenRewardRealExposedAdCount();

    @storage.Get(name = "read_screen_reward_real_exposed_count")
    String getReadScreenRewardRealExposedCount();

    @storage.Get(name = "read_screen_reward_reach_first_count")
    boolean isReadScreenRewardReachFirstCount();

    @storage.Set(name = "float_free_dialog_exposed_count")
    void setFloatFreeDialogExposedCount(String floatFreeDialogExposedCount);

    @storage.Set(name = "banner_reward_exposed_count")
    void setBannerRewardExposedCount(String bannerRewardExposedCount);

    @storage.Get(name = "read_screen_text_reward_first_show_flag")
    boolean isReadScreenTextRewardFirstShowFlag();

    @storage.Get(name = "read_screen_reward_last_ad_count")
    String getReadScreenRewardLastAdCount();

    @storage.Get(name = "float_free_dialog_last_exposed_time")
    String getFloatFreeDialogLastExposedTime();

    @storage.Get(name = "banner_reward_exposed_count")
    String getBannerRewardExposedCount();

    @storage.Set(name = "read_screen_reward_first_real_ad_count")
    void setReadScreenRewardFirstRealAdCount(String readScreenRewardFirstRealAdCount);
}
