package com.evveza.data.conf;

@g3.mxa_2(lazy = true, name = "device_settings")
public interface DeviceSettingsConf {
    /**
     * Getters and setters are listed apart, so pair them by name string, for example
     * hasGetDefaultOpenBook.
     */
    @g3.mx8_2(name = "hasGetDefaultOpenBook")
    void setHasGetDefaultOpenBook(boolean hasGetDefaultOpenBook);

    @g3.mx0_2(name = "hasReportToFb")
    boolean isHasReportToFb();

    @g3.mx0_2(name = "gdprCanRequestAd")
    boolean isGdprCanRequestAd();

    @g3.mx8_2(name = "gdprCanRequestAd")
    void setGdprCanRequestAd(boolean gdprCanRequestAd);

    /**
     * 是否请求过第一本默认开启的书籍
     */
    @g3.mx0_2(name = "hasGetDefaultOpenBook")
    boolean isHasGetDefaultOpenBook();

    /**
     * DeviceSettingsUtil wraps only this entry and hasReportToFb.
     */
    @g3.mx0_2(name = "topOnDebugNetworkId")
    int getTopOnDebugNetworkId();

    @g3.mx8_2(name = "topOnDebugNetworkId")
    void setTopOnDebugNetworkId(int topOnDebugNetworkId);

    @g3.mx8_2(name = "hasReportToFb")
    void setHasReportToFb(boolean hasReportToFb);
}
