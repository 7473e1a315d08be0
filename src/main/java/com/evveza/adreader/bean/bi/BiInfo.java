/*
 * UserBase payload carrying a tid, a string list and device ids, all set through setters.
 */
package com.evveza.adreader.bean.bi;

import com.evveza.adreader.bean.bi.base.UserBase;
import java.util.List;

public class BiInfo extends UserBase {
    private String tid;
    private List<String> list;
    private String umId;
    private String umUtdId;
    private String tdDeviceId;
    private String insId;

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setList(List<String> list) {
        // Stores the caller's list itself, not a copy, so later changes to that list show up in
        // this payload.
        this.list = list;
    }

    public void setUmId(String umId) {
        this.umId = umId;
    }

    public void setUmUtdId(String umUtdId) {
        this.umUtdId = umUtdId;
    }

    public void setTdDeviceId(String tdDeviceId) {
        this.tdDeviceId = tdDeviceId;
    }

    public void setInsId(String insId) {
        this.insId = insId;
    }
}
