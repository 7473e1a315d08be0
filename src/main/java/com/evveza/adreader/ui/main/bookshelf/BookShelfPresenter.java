/*
 * Starts the two section loads on the shared background executor and cancels them through the HTTP
 * engine by tag. Each load is a task that builds its request and passes a callback, which reports
 * back to the view held here.
 */
package com.evveza.adreader.ui.main.bookshelf;

import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.http.HttpEngine;

public class BookShelfPresenter implements BookShelfContract.Presenter {

    /**
     * The callbacks check this for null before each view call.
     */
    BookShelfContract.View2 view;
    String sectionInfoTag = "section_info";
    String sectionBookListTag = "section_book_list_info";

    public BookShelfPresenter(BookShelfContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void cancel() {
        // These tags are the ones the tasks pass when posting, so cancelling by tag drops any
        // section request still pending.
        if (sectionInfoTag != null) {
            HttpEngine.getInstance().cancel(sectionInfoTag);
        }
        if (sectionBookListTag != null) {
            HttpEngine.getInstance().cancel(sectionBookListTag);
        }
    }

    @Override
    public void loadSectionInfo(boolean isRefresh) {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new SectionInfoTask(this, Priority.HIGH,isRefresh));
    }

    @Override
    public void loadSectionBooks(int bookType, String bookIds, int bookIndex, boolean isEnd, int rankId) {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new SectionBooksTask(this, Priority.HIGH, bookType, bookIds, bookIndex,rankId, isEnd));
    }
}
