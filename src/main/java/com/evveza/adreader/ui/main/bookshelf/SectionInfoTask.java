/*
 * A prioritized runnable that, on a background thread, builds the section-info parameters, gets
 * the action 88 URL for them and posts the form under the presenter's section-info tag. Its
 * callback reads the refresh flag kept here.
 */
package com.evveza.adreader.ui.main.bookshelf;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;

class SectionInfoTask extends PriorityRunnable {

    final BookShelfPresenter presenter;
    final boolean isRefresh;

    SectionInfoTask(BookShelfPresenter presenter, Priority priority, boolean isRefresh) {
        super(priority);
        this.presenter = presenter;
        this.isRefresh = isRefresh;
    }

    @Override
    public void run() {
        SectionInfoParams params = new SectionInfoParams(this);
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 88, params);
        ApiEngine.postFormASyncWithTag(presenter.sectionInfoTag, url, params, new SectionInfoCallback(this), false);
    }
}
