/*
 * Carries one boolean refresh flag, fixed at construction and read through isRefresh.
 */
package com.evveza.adreader.service.event;

public class RefreshEvent {
    private boolean refresh;

    public boolean isRefresh() {
        return refresh;
    }

    public RefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
