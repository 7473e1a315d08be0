/*
 * Holds four description strings, left, middle, right and total, set through setters only. There
 * are no getters, so the values leave the object only by serialization or reflection.
 */
package com.evveza.adreader.bean.newUserRaffle;

public class ReadDescBean {
    private String leftDesc;
    private String middleDesc;
    private String rightDesc;
    private String totalDesc;

    public void setLeftDesc(String leftDesc) {
        this.leftDesc = leftDesc;
    }

    public void setMiddleDesc(String middleDesc) {
        this.middleDesc = middleDesc;
    }

    public void setRightDesc(String rightDesc) {
        this.rightDesc = rightDesc;
    }

    public void setTotalDesc(String totalDesc) {
        this.totalDesc = totalDesc;
    }
}
