/*
 * Defines the two sides of the shelf section screen: a presenter that starts section loads and
 * cancels them, and a view that receives the built render rows, or an error code and message, for
 * each load.
 */
package com.evveza.adreader.ui.main.bookshelf;

import com.evveza.adreader.viewHolder.bookShelf.BookShelfRenderObject;
import com.evveza.common.base.BaseContractView;

import java.util.List;

public interface BookShelfContract {

    interface View2 extends BaseContractView<Presenter> {

        void showSectionInfo(List<BookShelfRenderObject> list, List<Integer> bookIds, boolean isRefresh, int bookIndex, int rankId);

        void showSectionInfoError(int errorCode, String msg, boolean isRefresh);

        void showSectionBooks(List<BookShelfRenderObject> list, boolean isEnd, int bookIndex);

        void showSectionBooksError(int errorCode, String msg);
    }

    interface Presenter {

        void cancel();

        void loadSectionInfo(boolean isRefresh);

        void loadSectionBooks(int bookType, String bookIds, int bookIndex, boolean isEnd, int rankId);

    }

}
