/*
 * A plain carrier whose public fields are filled once by the constructor. currentPage is a
 * position in pages, and callers may reassign any field afterwards.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import java.util.List;

/**
 * What TxtEngine.splitChapter gives back: the chapter's pages, the page holding the requested
 * start position, whether layout stopped at that position, and whether the text there was cut in
 * the middle of a paragraph.
 */
public class PageResult {
    public boolean hasOverflow;
    public List<PageBlock> pages;
    public int currentPage;
    public boolean isComplete;

    public PageResult(boolean hasOverflow, List<PageBlock> pages, int currentPage, boolean isComplete) {
        this.hasOverflow = hasOverflow;
        this.pages = pages;
        this.currentPage = currentPage;
        this.isComplete = isComplete;
    }
}
