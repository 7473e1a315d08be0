/*
 * Cloud bookshelf calls: pulling the whole shelf, a paged query, per-book progress, deletion, and
 * reading-progress upload. The GET-style methods sign a fixed URL with ActionUrl.signUrl and fetch
 * it through ApiEngine.getASync; the others post a form built from an action number.
 * reLoadBookShelfBooks connects these calls to subscribers by posting a ShelfRefreshEvent on the
 * default EventBus, either at once for local data or after a successful pull. The singleton also
 * keeps the time of the last progress upload, which the short updateCloudyShelf overload uses to
 * drop calls made within 500 ms of the previous one.
 */
package com.evveza.adreader.service.api;

import android.content.Context;

import com.evveza.adreader.bean.cloudyShelf.CloudyBookReportBean;
import com.evveza.adreader.bean.cloudyShelf.QueryCloudyShelfBean;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.event.ShelfRefreshEvent;
import com.evveza.adreader.util.AppInstallUtil;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class CloudyBookShelfApi {
    private static final String TAG = "CloudyBookShelfApi";
    private static volatile CloudyBookShelfApi mApi = null;
    private CloudyBookShelfApi(){

    }

    public static CloudyBookShelfApi instance(){
        if (mApi == null){
            synchronized (CloudyBookShelfApi.class){
                if (mApi == null){
                    mApi = new CloudyBookShelfApi();
                }
            }
        }
        return mApi;
    }


    public static void reLoadBookShelfBooks(Context activity, boolean localDataOnly) {
        // With localDataOnly, no network call is made; the event carries a null bean and has its
        // second flag set to true.
        if (localDataOnly) {
            EventBus.getDefault().post(new
                    ShelfRefreshEvent(true, true, null));
        } else {
            CloudyBookShelfApi.instance().getPullCloudyShelf(new ApiListener() {
                @Override
                public void onResponse(ApiResponse response) {
                    // Only code 0 leads to an event; a non-zero code, a parse failure or onFailure
                    // produce no refresh.
                    if (response.getCode() == 0) {
                        try {
                            QueryCloudyShelfBean bean = JsonUtil.fromJson(response.getData(), QueryCloudyShelfBean.class);
                            EventBus.getDefault().post(new ShelfRefreshEvent(true, false, bean));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int code, String msg) {

                }
            });
        }
    }

    public void deleteCloudyShelf(Context ctx, String bookIds, ApiListener listener) {
        HashMap<String, String> par = new HashMap<String, String>(){{
            // Concatenating with "" means a null bookIds is sent as the text "null".
            put("bookIds", bookIds + "");
        }};
        String actionUrl = ActionUrl.getUrl(ctx, 37, par);
        ApiEngine.postFormASync(ctx, actionUrl, par, listener, null, true);
    }

    public void queryCloudyShelf(int page, int psize, ApiListener listener) {
        try {
            String str = AppInstallUtil.format("page=%s&psize=%s", page, psize);
            String unSignUrl = "https://api.example/goway/uland/app/cloudyShelf/query?" + str;
            String signUrl = ActionUrl.signUrl(unSignUrl);
            ApiEngine.getASync(signUrl, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getCloudyBookProgress( int bookId, ApiListener listener) {
        // Returns without calling the listener when AppStateStore does not flag the current user.
        if (!AppStateStore.isCurrentUserFlagged()) {
            return;
        }
        try {
            String str = AppInstallUtil.format("bookId=%s", bookId);
            String unSignUrl = "https://api.example/goway/uland/app/cloudyShelf/get?" + str;
            String signUrl = ActionUrl.signUrl(unSignUrl);
            ApiEngine.getASync(signUrl, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getPullCloudyShelf(ApiListener listener) {
        try {
            String unSignUrl = "https://api.example/goway/uland/app/cloudyShelf/pull";
            String signUrl = ActionUrl.signUrl(unSignUrl);
            ApiEngine.getASync(signUrl, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Time in milliseconds of the latest upload attempt, set by the long overload whether or not
     * it then sends anything.
     */
    private long lastUpdateTime = 0;

    /**
     * The minimum gap in milliseconds that the short overload enforces between calls.
     */
    private final long intervalTime = 500;

    public void updateCloudyShelf(Context ctx, CloudyBookReportBean report, int bookId, int chapterId, int offset, String updateTime, String source, ApiListener listener) {
        // Example: with lastUpdateTime at 10,000 ms, a call at 10,400 is dropped because 400 is
        // not above 500, and one at 10,600 goes through. A dropped call never invokes the
        // listener.
        if (System.currentTimeMillis() - lastUpdateTime > intervalTime) {
            updateCloudyShelf(ctx, report, bookId, chapterId, offset, updateTime, source, false, listener);
        }
    }

    public void updateCloudyShelf(Context ctx, CloudyBookReportBean report, int bookId, int chapterId, int offset, String updateTime, String source, boolean isLogout, ApiListener listener) {
        // The timestamp is set before the user check, so a call rejected below still restarts the
        // throttle window.
        lastUpdateTime = System.currentTimeMillis();
        // isLogout lets the upload go ahead even when the user is not flagged.
        if (!AppStateStore.isCurrentUserFlagged() && !isLogout) {
            return;
        }
        if (report != null) {
            // The report is stored locally before the request is sent, regardless of the request's
            // outcome.
            AppStateStore.addCloudyBookReport(report);
        }
        HashMap<String, String> par = new HashMap<String, String>() {{
            put("bookId", bookId + "");
            put("chapterId", chapterId + "");
            put("source", source + "");
            put("offset", offset + "");
            put("updateTime", updateTime + "");
        }};
        String url = ActionUrl.getUrl(ctx, 36, par);
        ApiEngine.postFormASync(ctx, url, par, listener,null,true);
    }

}
