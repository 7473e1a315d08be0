/*
 * A stateless singleton that reads the unflushed seconds straight from ReadPageData. Its value
 * falls back to 0 after each flush or clearCache.
 */
package com.evveza.adreader.ui.read.readPage.data;

/**
 * Read seconds of this process that are not in today's stored total yet (see ReadPageData).
 */
public class ReadTimeData {
    private static final ReadTimeData INSTANCE = new ReadTimeData();

    public static ReadTimeData getInstance() {
        return INSTANCE;
    }

    public int getReadTime() {
        return ReadPageData.getInstance().getReadSeconds();
    }
}
