/*
 * Plain data for one laid-out line. The text and offset are public and mutable, the paragraph
 * flags are final, and the bounds are public fields that stay 0 until the line is drawn.
 */
package com.evveza.adreader.ui.read.readPage.paging;

/**
 * One laid-out line of a page: its text, where it starts in the chapter text, whether it opens or
 * closes a paragraph, and the bounds it was last drawn at (set by TxtEngine while drawing, read for
 * text selection).
 */
public class PageLine {
    public String text;
    public int startOffset;
    // 段落首行
    private final boolean paragraphStart;
    // 段落末行
    private final boolean paragraphEnd;

    public float left;
    public float top;
    public float right;
    public float bottom;

    public PageLine(String text, int startOffset, boolean paragraphStart, boolean paragraphEnd) {
        this.text = text;
        this.startOffset = startOffset;
        this.paragraphStart = paragraphStart;
        this.paragraphEnd = paragraphEnd;
    }

    /**
     * True for the first line of a paragraph (or of the title): the line the paragraph gap comes
     * before.
     */
    public boolean isContinued() {
        // Returns exactly what isParagraphStart returns.
        return paragraphStart;
    }

    public boolean isParagraphStart() {
        return paragraphStart;
    }

    public boolean isParagraphEnd() {
        return paragraphEnd;
    }
}
