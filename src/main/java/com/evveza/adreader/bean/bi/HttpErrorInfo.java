/*
 * Base payload holding CaptureLogBean entries; setList keeps the caller's list itself, not a copy.
 */
package com.evveza.adreader.bean.bi;

import com.evveza.adreader.bean.bi.base.Base;
import com.evveza.adreader.bean.log.CaptureLogBean;
import java.util.List;

public class HttpErrorInfo extends Base {
    private List<CaptureLogBean> list;

    public void setList(List<CaptureLogBean> list) {
        this.list = list;
    }
}
