/*
 * Base class of ad modules: a fixed ad type, a config of type C for subclasses to fill, and a pool
 * level.
 */
package com.evveza.sea.ad.base.manager;

/**
 * One ad module (the ads of one ad type). Its pool level is set by the app from the reading-time
 * ranges of the server config (ReadBusinessControl.dispatchPoolLevel).
 */
public class AdModule<C> {
    protected final int adType;
    protected C config;
    /**
     * 0 until setLevel runs; no range is enforced.
     */
    private int level;

    public AdModule(int adType) {
        this.adType = adType;
    }

    public int getAdType() {
        return adType;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
