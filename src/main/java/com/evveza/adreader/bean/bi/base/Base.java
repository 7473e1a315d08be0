/*
 * Holds the device and app fields shared by every report that extends it, and subclasses add their
 * own fields on top. Most fields are private and set only through setters. insTs, srcChannelId,
 * udid and mode are public and can also be assigned directly.
 */
package com.evveza.adreader.bean.bi.base;

/**
 * Common device and app fields of every BI report. EventReporter fills them before a report is
 * serialized and encrypted.
 */
public class Base {
    private String appId;
    private String channelId;
    private int platId;
    private String version;
    private String mac;
    private String deviceId;
    private String imei;
    private String aId;
    private String oaid;
    private String oaid2;
    private String uuid;
    private int verCode;
    private int eMode;
    /**
     * These public fields need no setter. mode also has setMode, and both routes write the same
     * field.
     */
    public long insTs;
    public String srcChannelId;
    public String udid;
    public int mode;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setPlatId(int platId) {
        this.platId = platId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * Named setaId, with a lower-case a, matching the field name aId.
     */
    public void setaId(String aId) {
        this.aId = aId;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setOaid2(String oaid2) {
        this.oaid2 = oaid2;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVerCode(int verCode) {
        this.verCode = verCode;
    }

    public void setEMode(int eMode) {
        this.eMode = eMode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
