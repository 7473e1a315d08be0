/*
 * Builds the first screen of a shelf section from the section-info response: one header row, a
 * numbered row per book, and an add-more row when no further book ids come back. Success goes to
 * showSectionInfo with the remaining ids and the last index; failures and non-zero codes go to
 * showSectionInfoError with the refresh flag.
 */
package com.evveza.adreader.ui.main.bookshelf;

import android.text.TextUtils;

import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfRenderObject;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import section.SectionBookBean;
import section.SectionInfoResponse;

class SectionInfoCallback implements ApiListener {

    final SectionInfoTask task;

    SectionInfoCallback(SectionInfoTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        if (task.presenter.view != null) {
            task.presenter.view.showSectionInfoError(errorCode, msg, task.isRefresh);
        }
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (response.getCode() == 0) {
            if (task.presenter.view != null) {
                SectionInfoResponse sectionInfo = JsonUtil.fromJson(response.getData(), new SectionInfoTypeToken(this).getType());
                // A zero code with no parsed body is still reported as an error, with code 0 and
                // the server message.
                if (sectionInfo == null) {
                    task.presenter.view.showSectionInfoError(response.getCode(), response.getMsg(), task.isRefresh);
                    return;
                }
                List<BookShelfRenderObject> renderBookItems = new ArrayList<>();

                BookShelfRenderObject header = new BookShelfRenderObject();
                header.sectionHeaderUrl = sectionInfo.headerUrl;
                header.sectionTitle = sectionInfo.title;
                header.sectionId = sectionInfo.id;
                header.sectionJumpTitle = sectionInfo.jumpTitle;
                header.sectionJumpUrl = sectionInfo.jumpUrl;
                // header without image: 11, header with image: 10
                if (TextUtils.isEmpty(sectionInfo.headerUrl)) {
                    // TextUtils.isEmpty treats a null URL and an empty URL alike, so either one
                    // gives type 11.
                    header.renderType = 11;
                } else {
                    header.renderType = 10;
                }
                // The section id doubles as the rank id on every row built here and is passed to
                // the view as rankId.
                header.rankId = sectionInfo.id;
                renderBookItems.add(header);

                // Books are numbered from 1: with four books the rows get 1 to 4, and 4 is
                // returned as the index for the next page.
                int bookIndex = 0;
                for (SectionBookBean bookItem : sectionInfo.books) {
                    bookIndex ++;
                    BookShelfRenderObject book = new BookShelfRenderObject();
                    book.bookIndex = bookIndex;
                    book.bookBean = bookItem;
                    book.rankId = sectionInfo.id;
                    // section book item
                    book.renderType = 12;
                    renderBookItems.add(book);
                }

                // When bookIds is empty, the add-more row is appended now; otherwise the ids go to
                // the view, and a later page marked isEnd appends that row.
                if (sectionInfo.bookIds.size() <= 0) {
                    BookShelfRenderObject addMoreItem = new BookShelfRenderObject();
                    // add-more item
                    addMoreItem.renderType = 14;
                    addMoreItem.rankId = sectionInfo.id;
                    renderBookItems.add(addMoreItem);
                }

                if (task.presenter.view != null) {
                    task.presenter.view.showSectionInfo(renderBookItems, sectionInfo.bookIds, task.isRefresh, bookIndex,sectionInfo.id);
                }
            }
        } else {
            if (task.presenter.view != null) {
                task.presenter.view.showSectionInfoError(response.getCode(), response.getMsg(), task.isRefresh);
            }
        }
    }
}
