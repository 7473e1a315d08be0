/*
 * Defines how the search result screen and its presenter talk: the presenter loads the filter
 * conditions and pages of results, and the view gets each answer, or its error code and message,
 * through a matching show method, with showLoading before a request.
 */
package com.evveza.adreader.ui.search.result;

import java.util.HashMap;

import searchbean.SearchCondition;
import searchbean.SearchResult;

/**
 * The search screen and its presenter: filter conditions (code 69) and paged results (code 70).
 */
public interface SearchContract {

    interface View {
        void setPresenter(Presenter presenter);

        void showLoading();

        void showCondition(SearchCondition condition);

        void showConditionError(int code, String msg);

        /**
         * page is the page number the results were asked for; 1 starts a new list.
         */
        void showResult(SearchResult result, String keyword, int page);

        void showResultError(int code, String msg);
    }

    interface Presenter {
        void loadCondition();

        void loadResults(int pageNum, int psize, String keyword, int withRec, HashMap<String, String> otherParams);

        void cancel();
    }
}
