/*
 * Holds the exit config for the current book. loadRecommend posts the book id, and a response with
 * code 0 replaces config; a failure or any other code keeps the previous value. getRecommendList
 * picks a set and stores it in current, which is what getRecommendConfig returns, so it must be
 * called first for each visit. config is volatile because the API callback writes it while the
 * getters read it.
 */
package com.evveza.adreader.ui.read.quitRecommend;

import android.content.Context;

import com.evveza.adreader.bean.read.NewUserExitCfg;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.adreader.util.JsonUtil;

import java.util.HashMap;
import java.util.List;

/**
 * The reader's quit recommendation: loads the exit popup config for the book (action 49) and, on
 * leaving, picks the recommendation set for the time read in this visit.
 */
public class QuitRecommendController {

    private final Context context;
    private volatile NewUserExitCfg config;
    private NewUserExitCfg.ListBeanX current;

    public QuitRecommendController(Context context) {
        // Keeps only the application context, so the controller holds no Activity.
        this.context = context.getApplicationContext();
    }

    public void loadRecommend(int bookId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("bookId", String.valueOf(bookId));
        ApiEngine.postFormASyncWithTag("", ActionUrl.getUrl(context, 49, params), params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    config = JsonUtil.fromJson(response.getData(), NewUserExitCfg.class);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        }, false);
    }

    /** The set with the highest readTime not above readTime, or null when none applies. */
    public List<NewUserExitCfg.ListBeanX.ListBean> getRecommendList(int readTime) {
        // Cleared first, so a call made while no config is loaded also forgets the last pick.
        current = null;
        // Read once into a local, so a reset or reload cannot swap it between the null check and
        // the loop.
        NewUserExitCfg cfg = config;
        if (cfg == null || cfg.list == null) {
            return null;
        }
        for (NewUserExitCfg.ListBeanX set : cfg.list) {
            // Example: sets at 0, 300 and 600 with readTime 450 pick 300. A readTime below every
            // set leaves null. With equal readTimes the first one wins because the test is a
            // strict greater-than. Null entries are skipped.
            if (set != null && set.readTime <= readTime && (current == null || set.readTime > current.readTime)) {
                current = set;
            }
        }
        return current != null ? current.list : null;
    }

    public int getDialogType() {
        NewUserExitCfg cfg = config;
        // 0 until a config has loaded.
        return cfg != null ? cfg.type : 0;
    }

    public Object getRecommendData() {
        return config;
    }

    public Object getRecommendConfig() {
        return current;
    }

    /** Forgets the loaded config, so a new book's recommendation is loaded afresh. */
    public void reset() {
        config = null;
        current = null;
    }
}
