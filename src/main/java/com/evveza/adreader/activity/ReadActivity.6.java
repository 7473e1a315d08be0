package com.evveza.adreader.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatImageButton;
import com.google.gson.reflect.TypeToken;
import com.gallatec.coroutine.Dispatcher;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.TtsBtnConfigBean;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.cloudyShelf.CloudyBookProgress;
import com.evveza.adreader.bean.read.CoinExcChangeBean;
import com.evveza.adreader.bean.read.ReadTaskBean;
import com.evveza.adreader.bean.read.ReadTaskNewBookBean;
import com.evveza.adreader.bean.read.UserAcctBean;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.service.event.FeeStateEvent;
import com.evveza.adreader.share.ShareListener;
import com.evveza.adreader.ui.bookdetail.BookDetailDialog;
import com.evveza.adreader.ui.bookdetail.BookDetailListener;
import com.evveza.adreader.ui.dialogFragment.CoinDialogListener;
import com.evveza.adreader.ui.main.welfare.SignView;
import com.evveza.adreader.ui.read.GoldExchangeDialog;
import com.evveza.adreader.ui.read.ReadEventListener;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.ui.read.ReadTipListener;
import com.evveza.adreader.ui.read.RechargeVipGuideDialog;
import com.evveza.adreader.ui.read.quit.QuitListener;
import com.evveza.adreader.ui.read.quitRecommend.QuitRecommendDialog;
import com.evveza.adreader.ui.read.readPage.BookDetailView;
import com.evveza.adreader.ui.read.readPage.CatalogView;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.ReadMenu;
import com.evveza.adreader.ui.read.readPage.paging.PageLoader;
import com.evveza.adreader.ui.read.readPage.paging.PagingController;
import com.evveza.adreader.ui.read.readPage.paging.PagingListener;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.dlg.JumpToLastContentDialog;
import com.evveza.adreader.view.dlg.ReadDialog;
import com.evveza.adreader.sign.SignService;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.data.conf.SignConfig;
import com.evveza.data.conf.SignHelper;
import com.evveza.sea.ad.bean.read.ReadAdInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import config.ButtonVisibility;
import reward.VideoRewardHelper;

/**
 * Reading screen. It also keeps the read-task, sign-in and coin-exchange config fetched from the
 * server, so the timers and toasts in the reader use the latest values.
 */
public class ReadActivity extends BaseActivity implements
        ReadMenu.Callback,PagingListener, VideoRewardHelper.VideoRewardHost, CoverView.Callback,
        BookDetailDialog.Callback, ReadEventListener.Callback, QuitListener.Callback,
        QuitRecommendDialog.Callback, GoldExchangeDialog.GoldExchangeListener,
        BookDetailListener.BookDetailCallback, CoinDialogListener.Callback,
        ReadTipListener.Callback, ShareListener.ShareCallback, RechargeVipGuideDialog.RechargeListener,
        SignView, ReadDialog.Callback, SignService {

    private static final String SIGN_TAG = "read_sign_tag";
    private static final String GOLD_VIP_TAG = "read_gold_vip_tag";

    private ReadMenu readMenu;
    private PagingController pagingController;
    private PageLoader pageLoader;
    private CoverView coverView;
    private String bookCoverUrl;
    private CatalogView bookController;
    private boolean hasPendingExit;
    private int pendingChapter;
    private CloudyBookProgress cloudyProgress;

    private JumpToLastContentDialog progressDialog;

    private int todayReadTime = 0;
    private String lastChapterTitle;
    private BookShelfItem bookShelfItem;
    private BookDetailView bookDetailView;
    private int bookDetailMode;
    private int adSwitch;
    private TtsBtnConfigBean ttsBtnConfig;

    ReadTaskBean readTaskBean;
    ReadTaskBean.ReadAgeBean readAgeBean;
    private UserReadCfg.GoingReadConfigBean goingReadConfig;
    ReadTaskNewBookBean  newBookTask;
    private ImageView addShelfIcon;
    ReadAdInfo readAdInfo;
    UserAcctBean userAcct;
    UserReadCfg.SevenSignLayer sevenSignLayer;
    private int currentIndex;

    AppCompatImageButton backButton;
    
    private int readStyle = 2;

    //阅读时长任务领取到了哪一步
    private int currentTaskIndex = -1;
    // 领取请求进行中时为 false
    private boolean isFirstEnter = true;
    /**
     * Scene 1 sets the task timer and bookCoverUrl; any other scene only refreshes the timer. A
     * non-zero code, unparseable data or a failure leaves every field as it was.
     */
    private void loadReadTaskConfig(int scene) {
        ReadApi.instance().getUserReadTaskConfig(new ApiListener() {
            // The icon is shown only when the user has not signed in today, lastChapterTitle is
            // non-empty and bookDetailMode is 1; otherwise it is GONE.
            private void refreshSignEntry() {
                // 检查今日是否已签到
                boolean isSignedToday = SignHelper.isSignedToday(AppStateStore.getUserId());
                addShelfIcon.setVisibility(!isSignedToday && !TextUtils.isEmpty(lastChapterTitle) && bookDetailMode == 1 ? View.VISIBLE : View.GONE);
            }
            @Override
            public void onResponse(ApiResponse apiResponse) {
                if (apiResponse.getCode() != 0) {
                    return;
                }
                UserReadCfg userReadCfg = (UserReadCfg) JsonUtil.fromJson(apiResponse.getData(), new TypeToken<UserReadCfg>() {}.getType());
                if (userReadCfg == null) {
                    return;
                }

                // This value is replaced below by readAge's daily value whenever readAge is
                // present.
                todayReadTime = userReadCfg.getDailyReadAge();
                Log.e("read_sign", "mTodayReadTime1 == " + todayReadTime);
                // Assigned before refreshSignEntry is scheduled, because the icon's visibility
                // depends on it.
                lastChapterTitle = userReadCfg.sevenSignText;
                com.gallatec.coroutine.handler.SchedulerKt.post(Dispatcher.MAIN, () -> refreshSignEntry());

                if (scene == 1) {
                    bookCoverUrl = userReadCfg.getFirstLoginButtonDesc();
                    if (null != userReadCfg.getTaskTimer() && null != pagingController){
                        pagingController.setTaskTimer(userReadCfg.getTaskTimer());
                    }
                }else {
                    if (null != userReadCfg.getTaskTimer() && null != pagingController){
                        pagingController.refreshTaskTimer(userReadCfg.getTaskTimer());
                    }
                }

                // A null section keeps the value from an earlier response rather than clearing it.
                if (null != userReadCfg.getTaskReadAge()){
                    readTaskBean = userReadCfg.getTaskReadAge();
                }

                if (null != userReadCfg.getTaskNewBook() ){
                    newBookTask = userReadCfg.getTaskNewBook();
                    // The duration is multiplied by 60, so a duration of 5 gives adSwitch 300.
                    adSwitch = userReadCfg.getTaskNewBook().getDuration() * 60;
                }

                // Unlike the sections around it, this is assigned even when null, and
                // requestSuccessiveReward dereferences it.
                goingReadConfig = userReadCfg.getOnGoingRead();

                //设置购金币档位信息
                ReadSettingManager.getInstance().setCoinExchange(userReadCfg.getCoinExchange());
                ReadSettingManager.getInstance().setSevenSignAdFeePopText(userReadCfg.getSevenSignAdFeePopText());
                com.gallatec.multi.MultiData.INSTANCE.get(SignConfig.class).setCofId(String.valueOf(userReadCfg.getSevenSignCfgId()));
                if (userReadCfg.getCoinExchange() != null && userReadCfg.getCoinExchange().getExchangeFreeAds() != null)
                    DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_coin_exc_ignore_ad_count", userReadCfg.getCoinExchange().getExchangeFreeAds().getUserDailyExchangeCnt());
                if (userReadCfg.getAcct() != null)
                    DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_user_coin_num", userReadCfg.getAcct().getCoins());
                // All four parts must be present and the level list non-empty, because get(0) is
                // read below.
                if(userReadCfg.getCoinExchange() != null && userReadCfg.getCoinExchange().getExchangeVip() != null
                        && userReadCfg.getCoinExchange().getExchangeVip().getReadPopupSw() != null
                        && userReadCfg.getCoinExchange().getExchangeVip().getLevelList() != null
                        && userReadCfg.getCoinExchange().getExchangeVip().getLevelList().size() > 0){
                    // The levels are sorted in a new list so the server's list keeps its order.
                    List<CoinExcChangeBean.LevelListBean> levelList = new ArrayList<>();
                    levelList.addAll(userReadCfg.getCoinExchange().getExchangeVip().getLevelList());
                    // Ascending by coins, so index 0 is the cheapest level. For example, coins
                    // 500, 200 and 1000 put 200 first.
                    Collections.sort(levelList, (o1, o2) -> o1.getCoins() - o2.getCoins());
                    CoinExcChangeBean.ExchangeVipBean.ReadPopupSwBean readPopupSwBean = userReadCfg.getCoinExchange().getExchangeVip().getReadPopupSw();
                    readAdInfo = new ReadAdInfo();
                    readAdInfo.readAge = readPopupSwBean.getReadAge();
                    // Enabled only when the status is exactly 1.
                    readAdInfo.enabled = readPopupSwBean.getStatus() == 1;
                    readAdInfo.amount = levelList.get(0).getAmount();
                    readAdInfo.name = levelList.get(0).getName();
                    userAcct = userReadCfg.getAcct();
                    // If the loader does not exist yet, the info is only kept in readAdInfo.
                    if (null != pageLoader){
                        pageLoader.notifyAdInfo(readAdInfo);
                    }
                }

                // findReadTimeTaskIndex runs only after readAgeBean holds the new config.
                if (null != userReadCfg.getReadAge()){
                    readAgeBean = userReadCfg.getReadAge();
                    todayReadTime = readAgeBean.getDailyReadAge();
                    Log.e("read_sign", "mTodayReadTime2 == " + todayReadTime);
                    findReadTimeTaskIndex();
                }

                if (userReadCfg.getSevenSignLayer() != null){
                    sevenSignLayer = userReadCfg.getSevenSignLayer();
                    Log.e("read_sign", "签到浮层 总次数 == " + sevenSignLayer.getShowTotalCnt() + "    单日次数 == " + sevenSignLayer.getCurDayShowCnt() + "    间隔 == " + sevenSignLayer.getInterval() + "    阅读时间 == " + sevenSignLayer.getReadeAge());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    private void onFeeStateEvent(FeeStateEvent event) {
        readMenu.setFeeState(event.getState());
    }

    private void postDelayedRefresh() {
        // Nothing is scheduled while the buttons are hidden.
        if (ButtonVisibility.isHidden()) {
            return;
        }
        com.gallatec.coroutine.handler.SchedulerKt.postDelayed(Dispatcher.MAIN, () -> offerStartupDialogs(), 100L);
    }

    /**
     * Refreshes only the coin-exchange settings and the two stored counts. The task, sign-in and
     * timer fields are left untouched.
     */
    private void loadCoinExchangeConfig(){
        ReadApi.instance().getUserReadTaskConfig(new ApiListener() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                if (apiResponse.getCode() != 0) {
                    return;
                }
                UserReadCfg userReadCfg = (UserReadCfg) JsonUtil.fromJson(apiResponse.getData(), new TypeToken<UserReadCfg>() {
                }.getType());
                if (userReadCfg == null) {
                    return;
                }
                //设置购金币档位信息
                ReadSettingManager.getInstance().setCoinExchange(userReadCfg.getCoinExchange());
                if (userReadCfg.getCoinExchange() != null && userReadCfg.getCoinExchange().getExchangeFreeAds() != null)
                    DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_coin_exc_ignore_ad_count", userReadCfg.getCoinExchange().getExchangeFreeAds().getUserDailyExchangeCnt());
                if (userReadCfg.getAcct() != null)
                    DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_user_coin_num", userReadCfg.getAcct().getCoins());

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * 领取阅读时长任务奖励，并 toast 提示
     * @param list          各个等级配置信息
     * @param nextTask      本次领取的时长任务
     */
    private void requestReadTimeReward(List<ReadTaskBean.ReadAgeBean.ListBean> list, ReadTaskBean.ReadAgeBean.ListBean nextTask){
        // Stays false until a response with code 0 arrives. On an error code or onFailure it stays
        // false.
        isFirstEnter = false;
        //领取下一阶阅读任务
        ReadApi.instance().requestDailyReadTimeTask(getActivity(), String.valueOf(currentTaskIndex + 1), new ApiListener() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                if (apiResponse != null) {
                    // Any non-zero code resets the pointer, so the next claim starts again from
                    // step 0.
                    if (apiResponse.getCode() != 0){
                        //无法领取了
                        currentTaskIndex = -1;
                        YYLog.logE("readTimeTask", "阅读时长任务领取回调  接口异常停止调用 code == " + apiResponse.getCode() + "    message == " + apiResponse.getMsg());
                        return;
                    }
                    isFirstEnter = true;
                    // When the screen is no longer running, the pointer is not advanced and no
                    // toast, status change or report happens.
                    if (!isRunning) {
                        return;
                    }
                    String contentStr;
                    // At or past the last index the toast shows the claimed task, and the pointer
                    // wraps. For example, with 4 steps and a pointer of 3 this branch runs.
                    if (currentTaskIndex >= list.size() - 1){
                        //已经领取到了最后一步
                        contentStr = getResources().getString(R.string.toast_read_time, String.valueOf(nextTask.getDuration()));
                        //重置阅读时长任务领取指针
                        currentTaskIndex = -1;
                    }else {
                        // Otherwise the toast previews the following step, and then the pointer
                        // advances by one.
                        ReadTaskBean.ReadAgeBean.ListBean nextStepBean = list.get(currentTaskIndex + 1);
                        //没有领取完所有时长任务 显示下一步信息
                        if (nextStepBean.getType() == 1){
                            //积分奖励
                            contentStr = getResources().getString(R.string.toast_read_time_and_coin, String.valueOf(nextStepBean.getDuration()), String.valueOf(nextStepBean.getAmount()));
                        }else {
                            //现金奖励
                            float a = (float) nextStepBean.getAmount() / 100;
                            // The amount is divided by 100 and shown with two decimals, so 150 is
                            // shown as "1.50".
                            String cash_amount = String.format("%.2f", a);
                            YYLog.logE("readTimeTask", "readActivity领取回调  现金类型  现金 == " + nextStepBean.getAmount() + "    amount == " + a + "    cash_amount == " + cash_amount);
                            contentStr = getResources().getString(R.string.toast_read_time_and_coin_cash, String.valueOf(nextStepBean.getDuration()), cash_amount);
                        }
                        currentTaskIndex++;
                    }
                    String finalContentStr = contentStr;
                    YYHandler.getInstance().runOnUi(() -> {
                        //调用土司 奖励收益
                        try {
                            /**
                             * 金币类型：type = 1
                             * 现金货币：type = 2
                             */
                            YYLog.logE("readTimeTask", "readActivity领取回调  toast提示 类型 == " + nextTask.getType() + "    contentStr == " + finalContentStr + "    response.getData == " + apiResponse.getData());
                            // If the data is not a Double, the exception is caught and printed.
                            // The toast is then skipped, but the status change and the report
                            // below still run.
                            ToastUtil.showRewardToast(getActivity(), ((Double)apiResponse.getData()).intValue(), finalContentStr, nextTask.getType(), 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });

                    // Marks the claimed task with status 2 on the shared list entry.
                    nextTask.setStatus(2);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("uid", AppStateStore.getUserId());
                    map.put("time", "" + nextTask.getDuration());
                    map.put("amount", "" + nextTask.getAmount());
                    map.put("type", "" + nextTask.getType());
                    map.put("state", "1");
                    // Requires bookShelfItem to be set by the time the reward response arrives.
                    EventTracker.getInstance().reportEvent("12-55-1", "show", EventTracker.getInstance().buildEventParams(bookShelfItem.getBookId(), "", map));
                }
            }

            @Override
            public void onFailure(int i, String s) {
                YYLog.logE("readTimeTask", "readActivity领取回调 领取失败 code== " +i + "    message == " + s);

            }
        });
    }

    //领取连续看书活动奖励
    private void requestSuccessiveReward(int index, List<UserReadCfg.ReadTaskLevelBean> list, UserReadCfg.ReadTaskLevelBean nextTask){
        //领取下一阶阅读任务
        ReadApi.instance().requestSuccessiveReadTimeTask(getActivity(),  new ApiListener() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                if (apiResponse != null) {
                    if (apiResponse.getCode() != 0){
                        return;
                    }
                    // When the screen has stopped, the level id is not reset and nothing is shown
                    // or reported.
                    if (!isRunning) {
                        return;
                    }
                    String contentStr;
                    // index + 1 is the number shown in the toast. For example, index 0 shows "1",
                    // and the preview of the next level shows 2.
                    if (index >= list.size() - 1){
                        //已经领取到了最后一步
                        contentStr = getResources().getString(R.string.toast_succession_read_time, String.valueOf(index + 1));
                    }else {
                        UserReadCfg.ReadTaskLevelBean nextStepBean = list.get(index + 1);
                        //没有领取完所有时长任务 显示下一步信息
                        contentStr = getResources().getString(R.string.toast_succession_read_time_and_coin, String.valueOf(index + 2), String.valueOf(nextStepBean.getCoins()));
                    }
                    String finalContentStr = contentStr;
                    YYHandler.getInstance().runOnUi(() -> {
                        //调用土司 奖励收益
                        try {
                            YYLog.logE("readTimeTask", "连续阅读任务 toast提示 领取回调 类型 == 1    contentStr == " + finalContentStr);
                            ToastUtil.showRewardToast(getActivity(), ((Double)apiResponse.getData()).intValue(), finalContentStr, 1, 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });

                    //重新设置现在领取的连续阅读任务 状态
                    goingReadConfig.setLevelId(-1);
                    nextTask.setStatus(2);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("uid", AppStateStore.getUserId());
                    map.put("time", String.valueOf(index + 1));
                    map.put("coin", String.valueOf(nextTask.getCoins()));
                    EventTracker.getInstance().reportEvent("12-55-2", "show", EventTracker.getInstance().buildEventParams(bookShelfItem.getBookId(), "", map));
                }
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    private void onBookInfoLoaded(final String chapterIndex, int siteId, Object data) {
        if (data != null) {
            BookInfo bookInfo = (BookInfo) data;
            bookShelfItem.setAuthor(bookInfo.getAuthor());
            bookShelfItem.setCopyrightName(bookInfo.getCopyrightName());
        } else {
            bookShelfItem.setAuthor("");
            bookShelfItem.setCopyrightName("");
        }
        YYHandler.getInstance().runOnUi(() ->
            reloadChapter(chapterIndex)
        );
    }

    /**
     * Does nothing when there is no page loader. The book is opened before the pager is set up and
     * the catalog jumps to the item's chapter index. A pending chapter other than -1 is passed to
     * openBook as true.
     */
    private void reloadChapter(final String chapterIndex) {
        if (pageLoader != null) {
            pageLoader.openBook(bookShelfItem, chapterIndex, pendingChapter != -1);
            initViewPager();
            bindDLBookService();

            bookController.jumpToChapter(bookShelfItem.getChapterIndex(), false);
            if (pagingController != null)
                pagingController.release();
        }
    }

    private void showChapterJumpDialog() {
        // With no cloud progress there is nothing to offer.
        if (cloudyProgress == null) {
            return;
        }
        // While the guide is before step 4, the progress is kept so it can be offered later.
        if (EvveZaApplication.getInstance().guideStep < 4)
            return;

        // The values are copied before the field is cleared, so the dialog is offered only once
        // and the listener still has them.
        String title = cloudyProgress.getChapterName();
        int chapterId = cloudyProgress.getChapterId();
        int offset = cloudyProgress.getOffset();
        cloudyProgress = null;
        // Cover and detail views are dismissed while the dialog is up. Both dialog outcomes
        // restore them.
        if (coverView != null && coverView.isShowing()) {
            coverView.dismiss();
        }
        if (bookDetailView != null && bookDetailView.isShowing()) {
            bookDetailView.dismiss();
        }
        progressDialog = JumpToLastContentDialog.show(ReadActivity.this, title,
            new JumpToLastContentDialog.Listener() {

                @Override
                public void onCancel() {
                    progressDialog = null;
                    if (coverView != null && coverView.isShowing()) {
                        coverView.restore();
                    }
                    if (bookDetailView != null && bookDetailView.isShowing()) {
                        bookDetailView.restore();
                    }
                }

                @Override
                public void onJump() {
                    // The chapter is opened before the dialog reference is cleared and the cover
                    // and detail views are restored.
                    pageLoader.openChapterWithNetworkCheck(chapterId, offset);
                    progressDialog = null;
                    if (coverView != null && coverView.isShowing()) {
                        coverView.restore();
                    }
                    if (bookDetailView != null && bookDetailView.isShowing()) {
                        bookDetailView.restore();
                    }
                }
            });
    }
}
