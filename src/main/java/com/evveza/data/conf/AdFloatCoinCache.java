package com.evveza.data.conf;

/**
 * The counts and the exposure time are all Strings, so callers convert them. Each getter shares
 * its name string with its setter.
 */
@g3.mxa_2(lazy = true, name = "ad_float_coin")
public interface AdFloatCoinCache {

    @g3.mx8_2(name = "lastExposedReadTime")
    void setLastExposedReadTime(String lastExposedReadTime);

    @g3.mx8_2(name = "exposedCount")
    void setExposedCount(String exposedCount);

    @g3.mx0_2(name = "exposedCount")
    String getExposedCount();

    @g3.mx0_2(name = "receivedCoinCount")
    String getReceivedCoinCount();

    @g3.mx8_2(name = "receivedCoinCount")
    void setReceivedCoinCount(String receivedCoinCount);

    @g3.mx0_2(name = "lastExposedReadTime")
    String getLastExposedReadTime();
}
