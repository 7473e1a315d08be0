/*
 * When its level succeeds, this dialog data task asks the pull-cloud-books dialog to show if
 * allowed. It passes a callback that reaches both this task's data and the fragment.
 */
package com.evveza.adreader.ui.main.bookshelf;

import com.evveza.adreader.bean.cloudyShelf.QueryCloudyShelfBean;
import com.evveza.adreader.view.dlg.PullCloudyBooksDialog;
import com.evveza.common.ui.manager.dialog.DialogDataTask;

class CloudyShelfQueryTask extends DialogDataTask<QueryCloudyShelfBean> {

    final BookShelfFragment fragment;

    CloudyShelfQueryTask(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLevelSuccess() {
        PullCloudyBooksDialog.showIfAllowed(fragment.getActivity(), new ShelfDialogCallback(this));
    }

    @Override
    public int getLevel() {
        return 16;
    }

}
