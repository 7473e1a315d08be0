/*
 * Holds a chapter download outcome built by one of two constructors. The first sets code and
 * payInfo and leaves remain and state at 0. The second sets code, remain and state and leaves
 * payInfo null.
 */
package com.evveza.adreader.bean.chapter;

public class DLChapterResult {
    public int code;
    public int remain;
    public int state;
    public DLChapterPayInfo payInfo;

    public DLChapterResult(int code, DLChapterPayInfo payInfo) {
        this.code = code;
        this.payInfo = payInfo;
    }

    public DLChapterResult(int code, int remain, int state) {
        this.code = code;
        this.remain = remain;
        this.state = state;
    }
}
