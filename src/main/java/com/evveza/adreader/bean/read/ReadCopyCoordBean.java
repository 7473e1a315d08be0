/*
 * Holds six float coordinates: X start and end for a top edge and for a bottom edge, plus one Y
 * for each edge. There is no constructor and no checking, so each field starts at 0 until its
 * setter runs, and nothing keeps a start value below its end value.
 */
package com.evveza.adreader.bean.read;

public class ReadCopyCoordBean {
    private float topStartX;
    private float topEndX;
    private float bottomStartX;
    private float bottomEndX;
    /**
     * No top end Y or bottom start Y is stored, so each edge has only this one Y value.
     */
    private float topStartY;
    private float bottomEndY;

    public void setTopStartX(float topStartX) {
        this.topStartX = topStartX;
    }

    public void setTopEndX(float topEndX) {
        this.topEndX = topEndX;
    }

    public void setBottomStartX(float bottomStartX) {
        this.bottomStartX = bottomStartX;
    }

    public void setBottomEndX(float bottomEndX) {
        this.bottomEndX = bottomEndX;
    }

    public void setTopStartY(float topStartY) {
        this.topStartY = topStartY;
    }

    public void setBottomEndY(float bottomEndY) {
        this.bottomEndY = bottomEndY;
    }

    public float getTopStartX() {
        return topStartX;
    }

    public float getTopEndX() {
        return topEndX;
    }

    public float getBottomStartX() {
        return bottomStartX;
    }

    public float getBottomEndX() {
        return bottomEndX;
    }

    public float getTopStartY() {
        return topStartY;
    }

    public float getBottomEndY() {
        return bottomEndY;
    }
}
