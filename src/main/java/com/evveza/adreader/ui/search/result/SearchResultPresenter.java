/*
 * Runs the search screen's two server requests: one loads the filter conditions and one loads a
 * page of results. Each request is posted asynchronously under its own tag, so cancel can abort
 * both. A response with code 0 is parsed from JSON into a SearchCondition or SearchResult and
 * handed to the view. Other codes go to the matching error method, and transport failures go there
 * too with a fixed network-error message. After each successful result page, the ids of its items
 * are stored and sent as ignoreRecBIds on the next results request.
 */
package com.evveza.adreader.ui.search.result;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import searchbean.SearchCondition;
import searchbean.SearchResult;

public class SearchResultPresenter implements SearchContract.Presenter {

    SearchContract.View view;
    String resultTag = "search_contract_result";
    String conditionTag = "search_contract_condition";
    /**
     * Comma-joined item ids of the last successful result page; it starts empty, so the first
     * results request sends an empty ignoreRecBIds.
     */
    String ignoredIds = "";

    /**
     * Registers itself with the view at construction, so the view has its presenter before any
     * load call.
     */
    public SearchResultPresenter(SearchContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void loadCondition() {

        // Only the conditions request shows a loading indicator; loadResults shows none.
        if (view != null) {
            view.showLoading();
        }
        HashMap<String, String> params = new HashMap<>();
        // The conditions request has no parameters, and action id 69 picks the endpoint through
        // ActionUrl.
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 69, params);

        ApiListener listener = new ApiListener() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                if (apiResponse.getCode() == 0) {
                    // The anonymous TypeToken subclass keeps the generic type at runtime for
                    // JsonUtil to deserialize into.
                    Type type = new TypeToken<SearchCondition>() {
                    }.getType();
                    SearchCondition condition = JsonUtil.fromJson(apiResponse.getData(), type);
                    if (view != null) {
                        view.showCondition(condition);
                    }
                } else {
                    if (view != null) {
                        view.showConditionError(apiResponse.getCode(), apiResponse.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (view != null) {
                    view.showConditionError(code, "网络错误，请检查网络");
                }
            }
        };

        ApiEngine.postFormASyncWithTag(conditionTag, url, params, listener, true);
    }


    @Override
    public void loadResults(int pageNum, int psize, String keyword, int withRec, HashMap<String,String> otherParams) {
        HashMap<String, String> params = new HashMap<>();
        // Numbers are sent as strings, so page 2 and psize 20 become "2" and "20".
        params.put("page", pageNum +"");
        params.put("psize", psize + "");
        params.put("keyword", keyword);
        params.put("withRecommend", withRec + "");
        // Sends the ids of the items in the previous successful page, or an empty string before
        // any page has loaded.
        params.put("ignoreRecBIds", ignoredIds);
        // otherParams is copied last, so a key it shares with the entries above, such as page,
        // overwrites them; it must not be null.
        for (Iterator<Map.Entry<String, String>> it = otherParams.entrySet().iterator(); it.hasNext();){
            Map.Entry<String, String> item = it.next();
            params.put(item.getKey(), item.getValue());
        }
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 70, params);

        ApiListener listener = new ApiListener() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                if (apiResponse.getCode() == 0) {
                    Type type = new TypeToken<SearchResult>() {
                    }.getType();
                    SearchResult results = JsonUtil.fromJson(apiResponse.getData(), type);
                    if (view != null) {
                        view.showResult(results, keyword, pageNum);
                    }
                    // Runs after the view has been updated and replaces the stored ids with this
                    // page's ids for the next request.
                    buildIgnoredIds(results);
                } else {
                    if (view != null) {
                        view.showResultError(apiResponse.getCode(), apiResponse.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (view != null) {
                    view.showResultError(code, "网络错误，请检查网络");
                }
            }
        };

        ApiEngine.postFormASyncWithTag(resultTag, url, params, listener, true);

    }

    /**
     * Rebuilds ignoredIds from scratch: three items with ids 5, 8 and 9 give "5,8,9", and a null
     * or empty result leaves it empty.
     */
    private void buildIgnoredIds(SearchResult results) {
        this.ignoredIds = "";
        if (results != null && results.items != null && results.items.size() != 0) {
            int size = results.items.size();
            for (int i = 0; i < size; i++) {
                if (i == size - 1) {
                    this.ignoredIds += results.items.get(i).id;
                } else {
                    this.ignoredIds += results.items.get(i).id + ",";
                }
            }

        }
    }

    /**
     * Cancels, through the shared HttpEngine, whatever is still posted under either tag.
     */
    @Override
    public void cancel() {
        if (resultTag != null) {
            HttpEngine.getInstance().cancel(resultTag);
        }
        if (conditionTag != null) {
            HttpEngine.getInstance().cancel(conditionTag);
        }
    }
}
