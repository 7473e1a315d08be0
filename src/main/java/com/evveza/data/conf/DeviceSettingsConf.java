/*
 * Declares per-device settings in the lazy device_settings table: three booleans and one int debug
 * network id. The booleans record whether the default open book was requested, whether the report
 * to Fb was made and whether GDPR allows ad requests. DeviceSettingsUtil wraps hasReportToFb and
 * topOnDebugNetworkId.
 */
package com.evveza.data.conf;

@storage.Table(lazy = true, name = "device_settings")
public interface DeviceSettingsConf {
    @storage.Set(name = "hasGetDefaultOpenBook")
    void setHasGetDefaultOpenBook(boolean hasGetDefaultOpenBook);

    @storage.Get(name = "hasReportToFb")
    boolean isHasReportToFb();

    /**
     * No default is declared in this annotation, unlike the getters in UserVipConfig.
     */
    @storage.Get(name = "gdprCanRequestAd")
    boolean isGdprCanRequestAd();

    @storage.Set(name = "gdprCanRequestAd")
    void setGdprCanRequestAd(boolean gdprCanRequestAd);

    /**
     * 是否请求过第一本默认开启的书籍
     */
    @storage.Get(name = "hasGetDefaultOpenBook")
    boolean isHasGetDefaultOpenBook();

    @storage.Get(name = "topOnDebugNetworkId")
    int getTopOnDebugNetworkId();

    @storage.Set(name = "topOnDebugNetworkId")
    void setTopOnDebugNetworkId(int topOnDebugNetworkId);

    @storage.Set(name = "hasReportToFb")
    void setHasReportToFb(boolean hasReportToFb);
}
