/*
 * Declares the lazy VipConf table: a vipExpireMsgKey string and two string maps, googlePayData and
 * googlePaySucData, each with a Get and Set under one key. VipConfImp implements it with the same
 * table name.
 */
package com.evveza.data.conf;

import java.util.Map;

@storage.Table(lazy = true, name = "VipConf")
public interface VipConf {
    @storage.Get(name = "vipExpireMsgKey")
    String getVipExpireMsgKey();

    @storage.Set(name = "googlePayData")
    void setGooglePayData(Map<String, String> data);

    @storage.Get(name = "googlePaySucData")
    Map<String, String> getGooglePaySucData();

    @storage.Set(name = "googlePaySucData")
    void setGooglePaySucData(Map<String, String> data);

    @storage.Get(name = "googlePayData")
    Map<String, String> getGooglePayData();

    @storage.Set(name = "vipExpireMsgKey")
    void setVipExpireMsgKey(String vipExpireMsgKey);
}
