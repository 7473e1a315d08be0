/*
 * Declares three lazily loaded String values in the ad_float_coin table: an exposure count, a
 * received coin count and the last exposure read time. Counts are kept as strings, so callers
 * convert them before doing arithmetic.
 */
package com.evveza.data.conf;

@storage.Table(lazy = true, name = "ad_float_coin")
public interface AdFloatCoinCache {

    @storage.Set(name = "lastExposedReadTime")
    void setLastExposedReadTime(String lastExposedReadTime);

    @storage.Set(name = "exposedCount")
    void setExposedCount(String exposedCount);

    @storage.Get(name = "exposedCount")
    String getExposedCount();

    @storage.Get(name = "receivedCoinCount")
    String getReceivedCoinCount();

    @storage.Set(name = "receivedCoinCount")
    void setReceivedCoinCount(String receivedCoinCount);

    @storage.Get(name = "lastExposedReadTime")
    String getLastExposedReadTime();
}
