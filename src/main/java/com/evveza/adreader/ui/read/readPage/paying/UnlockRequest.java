/*
 * Carries what a presenter binds: the chapter list, the chapter page data and the auto-buy flag.
 * Each setter returns this, so calls can be chained. FreeUnlockPresenter ignores a request without
 * chapters; the paying presenters need only pageData.
 */
package com.evveza.adreader.ui.read.readPage.paying;

import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.ui.read.readPage.paging.ChapterContent2;

import java.util.List;

public class UnlockRequest {
    public List<ChapterInfo> chapters;
    public ChapterContent2 pageData;
    boolean autoBuy;

    public UnlockRequest setChapters(List<ChapterInfo> chapters) {
        this.chapters = chapters;
        return this;
    }

    public UnlockRequest setPageData(ChapterContent2 pageData) {
        this.pageData = pageData;
        return this;
    }

    public UnlockRequest setAutoBuy(boolean autoBuy) {
        this.autoBuy = autoBuy;
        return this;
    }
}
