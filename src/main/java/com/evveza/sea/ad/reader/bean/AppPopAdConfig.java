/*
 * Plain response data whose only behavior is read-only getters for readTime and reqTimeLimit and a
 * debug string of all four values.
 */
package com.evveza.sea.ad.reader.bean;

/**
 * The answer of /app/pop/getCfg: how often the enter-app pop may show (popCount a day), when
 * (popTime 1: the install day only, 2: always), and after how many seconds of reading.
 */
public class AppPopAdConfig {
    public int popCount;
    public int popTime;
    /**
     * Private, with getters only, so callers can read these but not change them.
     */
    private int readTime;
    private int reqTimeLimit;

    public int getReadTime() {
        return readTime;
    }

    public int getReqTimeLimit() {
        return reqTimeLimit;
    }

    @Override
    public String toString() {
        return "AppPopAdConfig{popCount=" + popCount + ", popTime=" + popTime + ", readTime=" + readTime
                + ", reqTimeLimit=" + reqTimeLimit + "}";
    }
}
