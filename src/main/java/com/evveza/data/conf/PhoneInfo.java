/*
 * Holds device and install details as one phone_info record, read by Gson through the
 * @SerializedName keys and by the storage annotations through @Get/@Set names. Every field has one
 * getter and one setter, and all three annotations use the field name as key except userAgent,
 * which is keyed as ua. The no-argument constructor seeds most string fields with empty text so
 * they read as "" rather than null; mac and userAgent are not seeded and stay null until set.
 */
package com.evveza.data.conf;

import com.google.gson.annotations.SerializedName;

import storage.Get;
import storage.Set;
import storage.Table;

@Table(name = "phone_info")
public class PhoneInfo {

    @SerializedName("oaId")
    protected String oaId ;
    @SerializedName("aaId")
    protected String aaId ;
    @SerializedName("meid")
    protected String meid ;
    @SerializedName("imei")
    protected String imei ;
    @SerializedName("serialNo")
    protected String serialNo ;
    @SerializedName("imsi")
    protected String imsi ;
    @SerializedName("deviceId")
    protected String deviceId ;
    @SerializedName("uuId")
    protected String uuId;
    @SerializedName("phoneType")
    protected String phoneType ;
    //手机型号
    @SerializedName("sysModel")
    protected String sysModel ;
    //安卓系统版本
    @SerializedName("sysVersion")
    protected String sysVersion ;
    /**
     * Not seeded by the constructor, so getMac can return null while the other identifier getters
     * return empty text.
     */
    @SerializedName("mac")
    protected String mac ;
    /**
     * The short key ua is shared by this field, getUserAgent and setUserAgent; keep all three in
     * step when changing it.
     */
    @SerializedName("ua")
    protected String userAgent ;
    //安卓id
    @SerializedName("androidId")
    protected String androidId ;
    @SerializedName("netIsp")
    protected String netIsp ;
    /**
     * A primitive left at 0 until setInstallTime runs or a Gson source supplies installTime.
     */
    @SerializedName("installTime")
    protected long installTime;
    /**
     * Set to empty text here and again in the constructor; either step alone gives the same
     * starting value.
     */
    @SerializedName("utId")
    protected String utId ="";

    /**
     * Gson calls a no-argument constructor when one exists, so these defaults remain for any key
     * missing from the JSON, while mac, userAgent and installTime keep the Java defaults of null,
     * null and 0.
     */
    public PhoneInfo() {
        this.oaId = "";
        this.aaId = "";
        this.meid = "";
        this.imei = "";
        this.serialNo = "";
        this.imsi = "";
        this.deviceId = "";
        this.uuId = "";
        this.phoneType = "";
        this.sysModel = "";
        this.sysVersion = "";
        this.androidId = "";
        this.netIsp = "";
        this.utId = "";
    }

    @Get(name = "installTime")
    public long getInstallTime() {
        return installTime;
    }

    @Get(name = "utId")
    public String getUtId() {
        return utId;
    }

    @Get(name = "oaId")
    public String getOaId() {
        return oaId;
    }

    @Get(name = "aaId")
    public String getAaId() {
        return aaId;
    }

    @Get(name = "meid")
    public String getMeid() {
        return meid;
    }

    @Get(name = "imei")
    public String getImei() {
        return imei;
    }

    @Get(name = "serialNo")
    public String getSerialNo() {
        return serialNo;
    }

    @Get(name = "imsi")
    public String getImsi() {
        return imsi;
    }

    @Get(name = "deviceId")
    public String getDeviceId() {
        return deviceId;
    }

    @Get(name = "uuId")
    public String getUuId() {
        return uuId;
    }

    @Get(name = "phoneType")
    public String getPhoneType() {
        return phoneType;
    }

    @Get(name = "sysModel")
    public String getSysModel() {
        return sysModel;
    }

    @Get(name = "sysVersion")
    public String getSysVersion() {
        return sysVersion;
    }

    /**
     * Read back through the ua key, not userAgent.
     */
    @Get(name = "ua")
    public String getUserAgent() {
        return userAgent;
    }

    @Get(name = "androidId")
    public String getAndroidId() {
        return androidId;
    }

    @Get(name = "netIsp")
    public String getNetIsp() {
        return netIsp;
    }

    @Get(name = "mac")
    public String getMac() {
        return mac;
    }

    /**
     * Setters store the argument unchanged, null included, so a null here replaces the empty
     * default set by the constructor.
     */
    @Set(name = "utId")
    public void setUtId(String utId) {
        this.utId = utId;
    }

    @Set(name = "uuId")
    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    @Set(name = "sysModel")
    public void setSysModel(String sysModel) {
        this.sysModel = sysModel;
    }

    @Set(name = "sysVersion")
    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    @Set(name = "ua")
    public void setUserAgent(String ua) {
        this.userAgent = ua;
    }

    @Set(name = "oaId")
    public void setOaId(String oaId) {
        this.oaId = oaId;
    }

    @Set(name = "aaId")
    public void setAaId(String aaId) {
        this.aaId = aaId;
    }

    @Set(name = "meid")
    public void setMeid(String meid) {
        this.meid = meid;
    }

    @Set(name = "imei")
    public void setImei(String imei) {
        this.imei = imei;
    }

    @Set(name = "serialNo")
    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    @Set(name = "imsi")
    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    @Set(name = "deviceId")
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Set(name = "phoneType")
    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    @Set(name = "androidId")
    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    @Set(name = "netIsp")
    public void setNetIsp(String netIsp) {
        this.netIsp = netIsp;
    }

    @Set(name = "mac")
    public void setMac(String mac) {
        this.mac = mac;
    }

    @Set(name = "installTime")
    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }
}
