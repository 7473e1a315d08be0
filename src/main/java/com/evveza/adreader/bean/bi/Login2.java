/*
 * Holds another login-style record extending UserBase. Callers fill the book, device and channel
 * fields, while the constructor seeds eight ad attribution fields from the shared attribution map
 * and then fbc and fbp from the DefaultKV store. Accessors cover only the book, site, ua, id and
 * OAID-flag fields. dpChan, the device fields and the attribution fields are public and are read
 * or written directly.
 */
package com.evveza.adreader.bean.bi;

import com.gallatec.multi.MultiData;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.bi.base.UserBase;
import com.evveza.common.database.DefaultKV;
import com.evveza.data.conf.AttributionConfig;
import com.evveza.data.conf.MapUtils;

import java.util.Map;

public class Login2 extends UserBase {

     private String bookId;
     private String bookName;
     public String insId;
     public int isSupportOaid;
     private String siteId;
     public String ua;
     private String umId;
     private String umUtdId;
     private String tdDeviceId;
     /**
      * dpChan has no accessor and is never assigned in this class, so it stays null unless a
      * caller sets the field.
      */
     public String dpChan;

     public String brand;
    public String std_brand;
    public String model;
    public String std_model;
    public String carrier;
    public String osv;
    public String net;
    public String screen;

    public String campaignId;
    public String campaignName;
    public String adGroupId;
    public String adGroupName;
    public String creativeId;
    public String creativeName;
    public String accountId;
    public String shareId;
    public String fbc;
    public String fbp;

    /**
     * Takes a per-instance snapshot of the attribution values and of fbc and fbp. Each lookup
     * passes "" as its fallback.
     */
    public Login2() {
        try {
            Map<String, String> map = MultiData.INSTANCE.get(AttributionConfig.class).getAttributionMap();
            // A null map skips every assignment below, fbc and fbp included, leaving all ten
            // fields null rather than "".
            if (map != null) {
                campaignId = MapUtils.getValueOrDefault(map, "key_campaign_id", "");
                campaignName = MapUtils.getValueOrDefault(map, "key_campaign_name", "");
                adGroupId = MapUtils.getValueOrDefault(map, "Key_group_id", "");
                adGroupName = MapUtils.getValueOrDefault(map, "Key_group_name", "");
                creativeId = MapUtils.getValueOrDefault(map, "Key_creative_id", "");
                creativeName = MapUtils.getValueOrDefault(map, "Key_creative_name", "");
                accountId = MapUtils.getValueOrDefault(map, "Key_account_id", "");
                shareId = MapUtils.getValueOrDefault(map, "Key_share_id", "");

                //fb 三方归因添加的变量
                fbc = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_fbc", "");
                fbp = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_fbp", "");
            }
        } catch (Exception e) {

        }
    }

     public String getBookId()
     {
          return bookId;
     }

     public String getBookName()
     {
          return bookName;
     }

     public String getInsId()
     {
          return insId;
     }

     public int getIsSupportOaid() {
          return isSupportOaid;
     }

     public String getSiteId()
     {
          return siteId;
     }

     public String getTdDeviceId() {
          return tdDeviceId;
     }

     public String getUa()
     {
          return ua;
     }

     public String getUmId()
     {
          return umId;
     }

     public String getUmUtdId() {
          return umUtdId;
     }

     public void setBookId(String bookId)
     {
          this.bookId = bookId;
     }

     public void setBookName(String bookName) {
          this.bookName = bookName;
     }

     public void setInsId(String insId) {
          this.insId = insId;
     }

     /**
      * isSupportOaid is an int, 0 until this setter or a direct write changes it.
      */
     public void setIsSupportOaid(int supportOaid) {
          isSupportOaid = supportOaid;
     }

     public void setSiteId(String siteId)
     {
          this.siteId = siteId;
     }

     public void setTdDeviceId(String tdDeviceId) {
          this.tdDeviceId = tdDeviceId;
     }

     public void setUa(String ua) {
          this.ua = ua;
     }

     public void setUmId(String umId)
     {
          this.umId = umId;
     }

     public void setUmUtdId(String umUtdId) {
          this.umUtdId = umUtdId;
     }
}
