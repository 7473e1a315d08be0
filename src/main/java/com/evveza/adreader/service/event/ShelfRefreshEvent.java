/*
 * Bundles a refresh flag, an error flag and the cloud shelf data. The constructor stores all three
 * exactly as given and checks nothing, so keeping error in line with a null bean is left to
 * whoever builds the event.
 */
package com.evveza.adreader.service.event;

import com.evveza.adreader.bean.cloudyShelf.QueryCloudyShelfBean;

/**
 * Posted when the shelf is reloaded: error is set when there is no cloud data (bean null).
 */
public class ShelfRefreshEvent {
    private boolean refresh;
    private boolean error;
    private QueryCloudyShelfBean bean;

    public boolean isRefresh() {
        return refresh;
    }

    public boolean isError() {
        return error;
    }

    public QueryCloudyShelfBean getBean() {
        return bean;
    }

    public ShelfRefreshEvent(boolean refresh, boolean error, QueryCloudyShelfBean bean) {
        this.refresh = refresh;
        this.error = error;
        this.bean = bean;
    }
}
