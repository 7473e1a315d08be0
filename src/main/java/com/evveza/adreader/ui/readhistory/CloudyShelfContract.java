/*
 * Declares the two sides of the cloud-shelf page: a presenter that loads pages of shelf entries
 * and deletes books, and a view that receives the results through these callbacks.
 */
package com.evveza.adreader.ui.readhistory;

import android.content.Context;

import com.evveza.adreader.bean.cloudyShelf.QueryCloudyShelfBean;

import java.util.List;

public interface CloudyShelfContract {
    interface CloudyShelfView {
        void onLoadSuccess(List<QueryCloudyShelfBean.ListBean> shelfList, boolean isRefresh, boolean hasMore);

        void onLoadFailure(int code, String error, boolean isRefresh);

        void onDeleteSuccess();
    }

    interface CloudyShelfPresenter {
        void loadShelf(Context context, int type, boolean isRefresh);

        void deleteShelfBook(Context context, String bookId);

        void release();
    }
}
