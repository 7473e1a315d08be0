/*
 * Plain mutable record of an active time, a reported flag and a page number.
 */
package com.evveza.adreader.bean.active;

public class ActivePagingData {
    public long activeTime;
    public boolean isReported;
    public int recordPageNum;
}
