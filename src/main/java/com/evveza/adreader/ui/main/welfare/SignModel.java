/*
 * Model behind SignPresenter that holds the current sign-in state and makes the network calls for
 * signing in and claiming a prize. claimPrize and submitSignIn both read signData and post a form
 * request through ApiEngine. On a zero response code they update the stored user sign record,
 * refresh user data and post EventBus events so other screens reload. loadReadHistory wraps a
 * separate database query for the latest read book in a Flow. type, autoMode and prize are read
 * when a response arrives, so their values at that moment are the ones reported.
 */
package com.evveza.adreader.ui.main.welfare;

import com.gallatec.coroutine.flow.Flow;
import com.gallatec.coroutine.flow.FlowBlock;
import com.gallatec.coroutine.handler.SchedulerKt;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.sign.SignData;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.eventbus.RefreshPersonalEvent;
import com.evveza.common.eventbus.SignSuccessEvent;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.ui.mvp.YLModel;
import com.evveza.common.util.Util;
import com.evveza.data.conf.SignConfig;
import com.evveza.data.conf.SignHelper;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SignModel extends YLModel<SignPresenter> {

    /**
     * Reported as isAuto after adding one, so the default of 1 is sent as "2".
     */
    int autoMode = 1;

    boolean signedToday = false;

    boolean watchedTv = false;


    int type = 1;

    String date = "";

    String lastDate = "";

    int level = 1;

    SignData signData;
    SignData.Prize prize;

    BookReadHistoryItem lastReadItem = null;

    /**
     * The query runs inside the FlowBlock's submit and asks for a single recent history entry.
     */
    public Flow<List<BookReadHistoryItem>> loadReadHistory() {
        return SchedulerKt.createFlow(new FlowBlock<List<BookReadHistoryItem>>() {

            @Override
            public List<BookReadHistoryItem> submit() {
                return AppDatabase.getInstance().getReadHistoryDao().getRecent(1);
            }
        });
    }

    void claimPrize() {
        // Copying the field into a local means the response callback uses the data present when
        // the request was sent, even if the field is reassigned in the meantime.
        SignData signData = this.signData;
        if (signData == null) {
            return;
        }
        HashMap<String, String> paramMap = new HashMap<>();
        ApiEngine.postFormASyncWithTag("", ActionUrl.getUrl(EvveZaApplication.getContext(), 117, paramMap), paramMap, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    SignConfig.UserSign userSign = SignHelper.getUserSign(AppStateStore.getUserId());
                    // Stores today's date in extra, the same field SignRequest sets when the
                    // server reports that today's TV was watched.
                    userSign.extra = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
                    SignHelper.saveUserSign(AppStateStore.getUserId(), userSign);
                    // Refreshes happen only when levelId names an existing prize. A type 1 prize
                    // also reloads VIP info before the account info.
                    if (signData.getLevelId() >= 1 && (signData.getPrizes() != null && signData.getPrizes().size() >= signData.getLevelId())) {
                        SignData.Prize prize = signData.getPrizes().get(signData.getLevelId() - 1);
                        if (prize.type == 1) {
                            UserApi.instance().getUserVipInfo(EvveZaApplication.getContext(), 0, null);
                        }
                        UserApi.instance().getUserAccountInfo(EvveZaApplication.getContext(), null, 0);
                    }
                    EventBus.getDefault().post(new RefreshPersonalEvent());
                }
            }

            // Failures are ignored, leaving the stored record and the screens unchanged.
            @Override
            public void onFailure(int code, String msg) {

            }
        }, true);
    }

    void submitSignIn() {
        SignData signData = this.signData;
        if (signData == null) {
            return;
        }
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("source", signData.source + "");
        SignConfig signConfig = com.gallatec.multi.MultiData.INSTANCE.get(SignConfig.class);
        // "1" only when the config reports both first cycle and auto-sign; otherwise "2".
        paramMap.put("isFirstCycleAutoSign", (signConfig.isInFirstCycle() && signConfig.isAutoSign()) ? "1" : "2");
        ApiEngine.postFormASyncWithTag("", ActionUrl.getUrl(EvveZaApplication.getContext(), 115, paramMap), paramMap, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    // Marking today as signed and saving levelId as the count keep the stored
                    // record in line with the server before the success events go out.
                    SignHelper.markSignedToday(AppStateStore.getUserId());
                    HashMap<String, String> eData = new HashMap<>();
                    eData.put("type", type + "");
                    eData.put("id", signData.getId() + "");
                    eData.put("source", signData.source + "");
                    eData.put("isCloseShade", signData.getIsCloseShade() + "");
                    eData.put("isAuto", (autoMode + 1) + "");
                    // Reads the prize field at response time. The refresh below picks its own
                    // prize from levelId, and that local variable shadows this field.
                    if (prize != null) {
                        eData.put("award", prize.type + "");
                    }
                    eData.put("id", signData.getId() + "");
                    SignConfig.UserSign userSign = SignHelper.getUserSign(AppStateStore.getUserId());
                    userSign.count = signData.getLevelId();
                    SignHelper.saveUserSign(AppStateStore.getUserId(), userSign);
                    EventTracker.getInstance().reportEvent("30-11-6", "show", EventTracker.getInstance().buildEventParams(0, "", eData));
                    if (signData.getLevelId() >= 1 && (signData.getPrizes() != null && signData.getPrizes().size() >= signData.getLevelId())) {
                        SignData.Prize prize = signData.getPrizes().get(signData.getLevelId() - 1);
                        if (prize.type == 1) {
                            UserApi.instance().getUserVipInfo(EvveZaApplication.getContext(), 0, null);
                        }
                        UserApi.instance().getUserAccountInfo(EvveZaApplication.getContext(), null, 0);
                    }
                    EventBus.getDefault().post(new SignSuccessEvent());
                    EventBus.getDefault().post(new RefreshPersonalEvent());
                } else {
                    // Non-zero codes show the server's message as a toast, while transport
                    // failures in onFailure show nothing.
                    ToastUtil.showToastText(EvveZaApplication.getContext(), response.getMsg(), 0);
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        }, true);
    }
}
