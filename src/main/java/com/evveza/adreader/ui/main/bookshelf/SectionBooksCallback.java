/*
 * Turns the section-books response into render rows and hands them to the view, or reports an
 * error. Book rows are numbered on from the task's start index, and an add-more row is appended
 * when the task was marked as the end.
 */
package com.evveza.adreader.ui.main.bookshelf;

import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfRenderObject;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import section.SectionBookBean;

class SectionBooksCallback implements ApiListener {

    final SectionBooksTask task;

    SectionBooksCallback(SectionBooksTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        if (task.presenter.view != null) {
            task.presenter.view.showSectionBooksError(errorCode, msg);
        }
    }

    @Override
    public void onResponse(ApiResponse response) {
        // Only code 0 is parsed; any other code goes to the error path with the server's code and
        // message.
        if (response.getCode() == 0) {
            if (task.presenter.view != null) {
                List<SectionBookBean> sectionInfo = JsonUtil.fromJson(response.getData(), new SectionBooksTypeToken(this).getType());
                // An empty or unparseable list is treated as an error, so the view gets code 0
                // with the response message.
                if (sectionInfo == null || sectionInfo.size() <= 0) {
                    task.presenter.view.showSectionBooksError(response.getCode(), response.getMsg());
                    return;
                }

                List<BookShelfRenderObject> renderBookItems = new ArrayList<>();
                // Indices continue from startIndex: with startIndex 6 and three books, the rows
                // get 7, 8 and 9, and 9 is passed back as the new index.
                int bookIndex = task.startIndex;
                for (SectionBookBean bookItem : sectionInfo) {
                    bookIndex = bookIndex + 1;
                    BookShelfRenderObject book = new BookShelfRenderObject();
                    book.bookIndex = bookIndex;
                    book.bookBean = bookItem;
                    // section book item
                    book.renderType = 12;
                    book.rankId= task.rankId;
                    renderBookItems.add(book);
                }

                // The add-more row carries no book and no index of its own.
                if (task.isEnd) {
                    BookShelfRenderObject addMoreItem = new BookShelfRenderObject();
                    // add-more item
                    addMoreItem.renderType = 14;
                    addMoreItem.rankId= task.rankId;
                    renderBookItems.add(addMoreItem);
                }

                if (task.presenter.view != null) {
                    task.presenter.view.showSectionBooks(renderBookItems, task.isEnd, bookIndex);
                }
            }
        } else {
            if (task.presenter.view != null) {
                task.presenter.view.showSectionBooksError(response.getCode(), response.getMsg());
            }
        }
    }
}
