package com.evveza.data.conf;

import java.util.Map;

/**
 * These names must match the table and keys used by VipConfImp, which implements this interface.
 */
@g3.mxa_2(lazy = true, name = "VipConf")
public interface VipConf {
    @g3.mx0_2(name = "vipExpireMsgKey")
    String getVipExpireMsgKey();

    @g3.mx8_2(name = "googlePayData")
    void setGooglePayData(Map<String, String> data);

    @g3.mx0_2(name = "googlePaySucData")
    Map<String, String> getGooglePaySucData();

    @g3.mx8_2(name = "googlePaySucData")
    void setGooglePaySucData(Map<String, String> data);

    @g3.mx0_2(name = "googlePayData")
    Map<String, String> getGooglePayData();

    @g3.mx8_2(name = "vipExpireMsgKey")
    void setVipExpireMsgKey(String vipExpireMsgKey);
}
