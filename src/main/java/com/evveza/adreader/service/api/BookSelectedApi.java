/*
 * Server calls for the ranking and book vault screens, in two request styles. The GET builders
 * fill a query template with AppInstallUtil.format, append it to a fixed endpoint, sign the full
 * URL with ActionUrl.signUrl and fetch it with ApiEngine.getASync. The other methods fill a
 * parameter map, resolve an action number through ActionUrl.getUrl and post the map as a form.
 * Every result goes to the caller's ApiListener. In the three GET builders and
 * getBookRankListDataNew, exceptions are printed rather than passed on.
 */
package com.evveza.adreader.service.api;

import android.content.Context;

import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.util.AppInstallUtil;
import com.evveza.common.http.base.ApiListener;

import java.util.HashMap;

public class BookSelectedApi {

    private static volatile BookSelectedApi mApi = null;

    private final String TAG = "BookSelectedApi";

    private BookSelectedApi(){

    }
    public static BookSelectedApi instance(){
        if (mApi == null){
            synchronized (BookSelectedApi.class){
                if (mApi == null){
                    mApi = new BookSelectedApi();
                }
            }
        }
        return mApi;
    }

    public void getBookRankListData(int level2Id, int p, int psize, ApiListener listener) {
        try {
            // The three values fill the template's placeholders in order: rankId, page, then
            // psize.
            String str = AppInstallUtil.format("rankId=%s&page=%s&psize=%s", level2Id, p, psize);
            String unSignUrl = "https://api.example/goway/goread/app/rank/bookList?" + str;
            // The whole URL, query included, is passed for signing, so every parameter must be in
            // place before this step.
            String signUrl = ActionUrl.signUrl(unSignUrl);
            ApiEngine.getASync(signUrl, listener);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void getBookRankListDataNew(Context context, String navTabName, int navTabType, int id, int page, int psize, ApiListener listener) {
        try {
            HashMap<String, String> par = new HashMap<>();
            par.put("value", navTabName);
            // Integers are converted by string concatenation, e.g. a type of 2 is sent as "2".
            par.put("type", navTabType + "");
            par.put("rankId", id + "");
            par.put("page", page + "");
            par.put("psize", psize + "");
            String url = ActionUrl.getUrl(context, 79, par);
            ApiEngine.postFormASync(context, url, par, listener,null,true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void getBookVaultData(String classify, ApiListener listener) {
        try {
            // Only the classify value is sent, with no rank filter.
            String str = AppInstallUtil.format("classify=%s", classify);
            String unSignUrl = "https://api.example/goway/goread/app/classify/index?" + str;
            String signUrl = ActionUrl.signUrl(unSignUrl);
            ApiEngine.getASync(signUrl, listener);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void getBookVaultDataWithRankId(String classify,String rankId, ApiListener listener) {
        try {
            // Same endpoint as getBookVaultData, with an added rankId parameter in the query.
            String str = AppInstallUtil.format("classify=%s&rankId=%s", classify, rankId);
            String unSignUrl = "https://api.example/goway/goread/app/classify/index?" + str;
            String signUrl = ActionUrl.signUrl(unSignUrl);
            ApiEngine.getASync(signUrl, listener);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void getBookVaultConditionSearchData(Context context, String classifySecond, String classify, String wordsRange, String orderBy, String fullFlag, String page,String tag,ApiListener listener) {
        HashMap<String, String> par = new HashMap<String, String>() {{
            put("classify", classify);
            put("classifySecond", classifySecond);
            put("wordsRange", wordsRange);
            put("orderBy", orderBy);
            put("fullFlag", fullFlag);
            put("tag", tag);
            put("page", page);
            // The page size is fixed at "20" here, while the rank list methods let the caller
            // choose it; page arrives already as a string.
            put("psize", "20");
        }};
        String url = ActionUrl.getUrl(context, 46, par);
        ApiEngine.postFormASync(context, url, par, listener,null,true);
    }

    public void getBookVaultConditionData(Context context, String classify, String menu, ApiListener listener) {
        HashMap<String,String> par = new HashMap<>();
        par.put("classify",classify);
        par.put("tag",menu);
        String url = ActionUrl.getUrl(context, 45, par);
        ApiEngine.postFormASync(context,url,par, listener,null,true);
    }

    public void getRankListConfigData(Context context,int classify,int navTabId, int navTabType, ApiListener listener) {
        HashMap<String, String> par = new HashMap<>();
        par.put("classify", classify + "");
        par.put("rankId", navTabId + "");
        // The navTabType argument is sent under the key "bookId", and navTabId under "rankId".
        par.put("bookId", navTabType + "");
        String url = ActionUrl.getUrl(context,77,par);
        ApiEngine.postFormASync(context,url, par, listener,null,true);
    }

    public void getRankListSecondPage(Context context,int classify,int navTabId, int secondPageID, ApiListener listener){
        HashMap<String,String> par = new HashMap<>();
        par.put("classify",classify + "");
        par.put("navTabId", navTabId + "");
        par.put("navTabType", secondPageID+"");
        String url = ActionUrl.getUrl(context,83,par);
        ApiEngine.postFormASync(context,url, par, listener,null,true);
    }
    /**
     * Overload of the method above that also sends key as "field"; both use action 83 and the same
     * other three parameters.
     */
    public void getRankListSecondPage(Context context,int classify,int navTabId, int secondPageID, String key, ApiListener listener){
        HashMap<String,String> par = new HashMap<>();
        par.put("classify",classify + "");
        par.put("navTabId", navTabId + "");
        par.put("navTabType", secondPageID+"");
        par.put("field", key);
        String url = ActionUrl.getUrl(context,83,par);
        ApiEngine.postFormASync(context,url, par, listener,null,true);
    }
}
