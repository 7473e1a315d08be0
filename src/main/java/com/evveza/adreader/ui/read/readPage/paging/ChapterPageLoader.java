package com.evveza.adreader.ui.read.readPage.paging;

import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.db.ChapterStore;
import com.evveza.adreader.service.readwords.BookReadWordsEngine;

/**
 * The page loader of a book read from the server: a chapter is available without a request when
 * its text is saved, else once ChapterApi has downloaded and saved it.
 */
public class ChapterPageLoader extends PageLoader {

    ChapterPageLoader(BookShelfItem bookItem, boolean isParentAutoFill, BookReadWordsEngine bookReadWordsEngine,
                      PageViewHolder viewHolder) {
        super(bookItem, isParentAutoFill, bookReadWordsEngine, viewHolder);
    }

    @Override
    public boolean isChapterAvailable(int chapterId) {
        if (ChapterStore.getChapter(context, bookItem.getBookId(), chapterId) != null) {
            return true;
        }
        ChapterApi.instance().downloadChapter(context, bookItem.getBookId(), bookItem.getBookName(), chapterId, false);
        return ChapterStore.getChapter(context, bookItem.getBookId(), chapterId) != null;
    }
}
