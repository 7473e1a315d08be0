/*
 * Book-related server calls for detail, recommendations, first-book selection and auto-buy state.
 * Each method builds a parameter map, passes it with an action number to ActionUrl.getUrl, and
 * posts it as a form through ApiEngine asynchronously. Most methods hand the response to the
 * caller's listener. setFirstBook handles its own response and stores the sex value the server
 * returns. Access is through the lazily created singleton.
 */
package com.evveza.adreader.service.api;

import android.content.Context;

import visibility.ButtonVisibility;

import com.evveza.adreader.bean.user.UserSex;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.util.Gender;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.util.cache.CacheUtil;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;
import java.util.Map;

public class BookApi {
    private static volatile BookApi mApi = null;
    private BookApi(){

    }
    public static BookApi instance(){
        if (mApi == null){
            synchronized (BookApi.class){
                if (mApi == null){
                    mApi = new BookApi();
                }
            }
        }
        return mApi;
    }

    /**
     * 获取本本书的详细信息
     */
    public void getBookDetail(Context context, Map<String, String> parameters, ApiListener listener){
        // This changes the caller's map: when ButtonVisibility reports visible, its parameter is
        // added as "p0" before the URL is built, so both the URL step and the form body see it.
        if (ButtonVisibility.isVisible()) {
            parameters.put("p0", ButtonVisibility.getParam());
        }
        String actionUrl = ActionUrl.getUrl(context, 27, parameters);
        ApiEngine.postFormASync(context, actionUrl, parameters, listener, null, true);
    }

    /**
     * 获取书籍推荐
     */
    public void getBookRecommendList(Context context, String bookId, String templateId,String ignoredIdList, String code,ApiListener listener){
        HashMap<String, String> par = new HashMap<String, String>(){{
            put("bookId",bookId);
            put("templateId", templateId);
            put("ignoredIdList", ignoredIdList);
            put("sceneCode", code);
            // Besides the request arguments, the cached recommendation data and the current shelf
            // book ids are read and attached at call time.
            put("data", CacheUtil.INSTANCE.getRecommendData());
            put("shelfBookIds", BookShelfManager.getInstance().getShelfBookIdString());
        }};
        String url = ActionUrl.getUrl(context,28, par);
        ApiEngine.postFormASync(context,url, par, listener,null,true);
    }

    public void setFirstBook(Context context, String bookId){
        String sexTypeName = AppStateStore.getGirlGenderName();
        // The request runs only when no gender is stored or the stored one equals Gender.UNKNOWN's
        // name; once a gender is known, the call is skipped entirely.
        if (sexTypeName == null || sexTypeName.equals(Gender.UNKNOWN.getName())) {
            HashMap<String, String> par = new HashMap<String, String>() {{
                put("bookId", bookId);
            }};
            String url = ActionUrl.getUrl(context, 34, par);

            ApiEngine.postFormASync(context, url, par, new ApiListener() {

                @Override
                public void onResponse(ApiResponse response) {
                    // Only code 0 can update the stored sex; any other code, and onFailure, leave
                    // it unchanged.
                    if (response.getCode() ==0){
                        UserSex sex = null;
                        // A parse failure is caught and printed, leaving sex null so nothing is
                        // saved.
                        try {
                             sex = (UserSex) JsonUtil.fromJson(response.getData(), UserSex.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if(sex != null) {
                            AppStateStore.saveSexType(sex.getSex());
                        }
                    }
                }

                @Override
                public void onFailure(int code, String msg) {

                }
            }, null, true);
        }
    }

    public void updateAutoBuyState(Context context, String usrId, int bookId, int state, ApiListener listener) {
        HashMap<String, String> par = new HashMap<String, String>(){{
            put("usrId",usrId);
            // Numbers are sent as decimal strings, e.g. bookId 42 and state 1 become "42" and "1".
            put("bookId", bookId + "");
            put("autoBuy", state + "");
        }};
        String url = ActionUrl.getUrl(context,72, par);
        ApiEngine.postFormASync(context,url, par, listener,null,true);
    }
}
