/*
 * Book-store screen calls: a paged rank list, feed click reporting, and a tree of books for a rank
 * id. Each method fills a map, resolves the URL from an action number through ActionUrl.getUrl,
 * and posts the form asynchronously. The caller's Dialog is passed to ApiEngine together with the
 * listener. Only getRankListData changes its parameters according to remote configuration.
 */
package com.evveza.adreader.service.api;

import android.app.Dialog;
import android.content.Context;

import appconfig.AppConfig;

import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.util.cache.CacheUtil;
import com.evveza.common.http.base.ApiListener;

import java.util.HashMap;

public class BookStoreApi {

    private static volatile BookStoreApi mApi = null;

    private BookStoreApi(){

    }
    public static BookStoreApi instance(){
        if (mApi == null){
            synchronized (BookStoreApi.class){
                if (mApi == null){
                    mApi = new BookStoreApi();
                }
            }
        }
        return mApi;
    }

    public void getRankListData(Context ctx, int level2Id, int page, String bookIds, ApiListener listener, Dialog dialog){
        HashMap<String, String> par = new HashMap<>();
        par.put("sectionId", level2Id + "");
        par.put("page", page + "");
        par.put("priorityBookIds", bookIds);
        // When the rank-data switch in AppConfig is 1, the cached rank data and the shelf book ids
        // are added; with any other value, neither key is sent.
        if (AppConfig.INSTANCE.getRankDataSwitch() == 1) {
            par.put("data", CacheUtil.INSTANCE.getRankData());
            if (BookShelfManager.getInstance().getShelfBookIds().size() > 0) {
                // Joins the ids with commas, e.g. [3, 7, 9] first becomes "3,7,9,", and the
                // trailing comma is then removed.
                StringBuilder sb = new StringBuilder();
                for (Integer i : BookShelfManager.getInstance().getShelfBookIds()) {
                    sb.append(i + "");
                    sb.append(",");
                }
                // This branch runs only after at least one id was appended, so the builder is
                // never empty here.
                sb.deleteCharAt(sb.length() - 1);
                par.put("shelfBIds",sb.toString());
            } else {
                // An empty shelf still sends the key, with an empty value.
                par.put("shelfBIds", "");
            }
        }
        String url = ActionUrl.getUrl(ctx, 43, par);
        ApiEngine.postFormASync(ctx, url, par, listener, dialog, true);
    }

    public void onFeedViewClick(Context ctx, String id, String feedModuleId, String chanId, String blockId, ApiListener listener, Dialog dialog){
        HashMap<String, String> par = new HashMap<>();
        par.put("id", id);
        par.put("feedModuleId", feedModuleId);
        par.put("chanId", chanId);
        par.put("blockId", blockId);
        String url = ActionUrl.getUrl(ctx, 42, par);
        ApiEngine.postFormASync(ctx, url, par, listener, dialog, true);
    }

    public void getTreeBookByRankId(Context ctx, String rankId, ApiListener listener, Dialog dialog){
        HashMap<String, String> par = new HashMap<>();
        par.put("rankId", rankId);
        String url = ActionUrl.getUrl(ctx, 47, par);
        ApiEngine.postFormASync(ctx, url, par, listener, dialog, true);
    }
}
