/*
 * A prioritized runnable for one page of section books. On a background thread it builds the form
 * parameters, gets the action 89 URL for them and posts the form asynchronously under the
 * presenter's book-list tag, so cancel() can drop it.
 */
package com.evveza.adreader.ui.main.bookshelf;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;

class SectionBooksTask extends PriorityRunnable {

    final BookShelfPresenter presenter;
    final int sectionId;
    final String bookIds;
    /**
     * Index of the last book already shown; the callback numbers the new rows from startIndex + 1.
     */
    final int startIndex;
    final boolean isEnd;
    /**
     * Copied onto every row the callback builds.
     */
    final int rankId;

    SectionBooksTask(BookShelfPresenter presenter, Priority priority,
                     int sectionId, String bookIds,
                     int startIndex,int rankId,
                     boolean isEnd) {
        super(priority);
        this.presenter = presenter;
        this.sectionId = sectionId;
        this.bookIds = bookIds;
        this.startIndex = startIndex;
        this.rankId = rankId;
        this.isEnd = isEnd;
    }

    @Override
    public void run() {
        SectionBooksParams params = new SectionBooksParams(this);
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 89, params);
        ApiEngine.postFormASyncWithTag(presenter.sectionBookListTag, url, params, new SectionBooksCallback(this), false);
    }
}
