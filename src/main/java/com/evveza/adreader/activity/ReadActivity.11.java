package com.evveza.adreader.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.text.TextUtils;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.gallatec.coroutine.Dispatcher;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.PullActBean;
import com.evveza.adreader.bean.app.RechargeItemBean;
import com.evveza.adreader.bean.book.BookDetailFull;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.model.UserVipInfo;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.service.download.book.DLBookService;
import com.evveza.adreader.service.event.ShelfEvent;
import com.evveza.adreader.share.ShareListener;
import com.evveza.adreader.sign.SignRequests;
import com.evveza.adreader.sign.SignService;
import com.evveza.adreader.ui.bookdetail.BookDetailDialog;
import com.evveza.adreader.ui.bookdetail.BookDetailListener;
import com.evveza.adreader.ui.dialogFragment.CoinDialogListener;
import com.evveza.adreader.ui.main.welfare.SignRequest;
import com.evveza.adreader.ui.main.welfare.SignView;
import com.evveza.adreader.ui.read.ContractPayDialogFragment;
import com.evveza.adreader.ui.read.FloatDialogController;
import com.evveza.adreader.ui.read.GoldExchangeDialog;
import com.evveza.adreader.ui.read.ReadEventListener;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.ui.read.ReadTipListener;
import com.evveza.adreader.ui.read.RechargeVipGuideDialog;
import com.evveza.adreader.ui.read.quit.QuitListener;
import com.evveza.adreader.ui.read.quitRecommend.QuitRecommendListener;
import com.evveza.adreader.ui.read.readPage.CatalogView;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.ReadMenu;
import com.evveza.adreader.ui.read.readPage.paging.FloatCoinView;
import com.evveza.adreader.ui.read.readPage.paging.PageLoader;
import com.evveza.adreader.ui.read.readPage.paging.PagingListener;
import com.evveza.adreader.ui.read.readPage.paging.RecomView;
import com.evveza.adreader.ui.user.login.FacebookLoginHelper;
import com.evveza.adreader.util.ApiTimeReporter;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.util.AppInstallUtil;
import com.evveza.adreader.view.AutoPageView;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.dlg.DialogListener;
import com.evveza.common.Result;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;
import com.evveza.common.util.YYPhoneUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import appconfig.AppConfig;
import adfree.ButtonVisibility;
import reward.VideoRewardHelper;
import com.evveza.sea.ad.reader.view.page.PageAdController;

public class ReadActivity extends BaseActivity implements ReadMenu.Listener, PagingListener, VideoRewardHelper.VideoRewardHost, CoverView.Listener, BookDetailDialog.Listener, ReadEventListener.Listener, QuitListener.Callback, QuitRecommendListener.Callback, GoldExchangeDialog.GoldExchangeListener, BookDetailListener.BookDetailCallback, CoinDialogListener.SubmitCallback, ReadTipListener.Listener, ShareListener.ShareCallback, RechargeVipGuideDialog.RechargeListener, SignView, DialogListener.Callback,SignService{

    private CatalogView bookController;

    private ReadMenu readMenu;

    private BookShelfItem bookShelfItem;

    public boolean mIsTmpBook;

    private boolean isFeeBook = true;

    private boolean catalogOpened;

    private String trace;

    private String coinViewSource;

    private View contentView;

    private boolean autoOpenEnabled = false;
    private ServiceConnection downloadConnection = null;
    private DLBookService.DownloadApi downloadService;

    private AutoPageView autoPageView;

    private PageLoader pageLoader;
    private FloatCoinView floatCoinView;

    private RecomView recomView;

    private int taskConfigState;

    private long readStartTime;



    FloatDialogController floatDialogController;

    /**
     * Created lazily on first access, so the pop condition and the daily reward listener are
     * attached exactly once. Observer registration is posted rather than run inline, so it happens
     * after this getter has returned.
     */
    public FloatDialogController getFloatDialogController() {
        if (floatDialogController == null) {
            floatDialogController = new FloatDialogController(this);
            YYHandler.getInstance().weakHandler.post(this::registerFloatDialogObserver);
            floatDialogController.setPopCondition(new FloatDialogController.PopCondition() {
                @Override
                public boolean canPopDialog() {
                    // A floating dialog may pop only when the read menu is hidden, the user status
                    // is 1, and no DialogFragment is currently showing its dialog.
                    if (readMenu.isShown()) {
                        return false;
                    }

                    if (AppConfig.settings.getUserStatus() != 1) {
                        return false;
                    }

                    List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
                    for (Fragment fragment : fragmentList) {
                        if (fragment instanceof DialogFragment) {
                            DialogFragment dialogFragment = (DialogFragment) fragment;
                            Dialog dialog = dialogFragment.getDialog();
                            // A DialogFragment with no dialog yet cannot be covering the page, so
                            // it does not block the pop.
                            if (dialog == null) continue;

                            // 检查Dialog是否正在显示
                            if (dialog.isShowing()) {
                                return false;
                            }
                        }
                    }
                    return true;
                }

                @Override
                public int getBookId() {
                    // 0 stands for "no book yet" when the shelf item has not been set.
                    return bookShelfItem != null ? bookShelfItem.getBookId() : 0;
                }

                @Override
                public int getChapterId() {
                    return pageLoader != null ? pageLoader.getChapterIndex() : 0;
                }
            });
            floatDialogController.setDailyRewardListener(new ReadActivityCallback(this));
        }
        return floatDialogController;
    }


    private boolean isCatalogOpen = false;

    /**
     * 开始阅读时已读的章节数
     */
    private int chapterOffset;

    /**
     * 累计阅读字数
     */
    public int mBookReadWords;

    private long chapterStartTime;

    private long jumpOnNewIntentTime = 0L;

    public long getJumpOnNewIntentTime() {
        return jumpOnNewIntentTime;
    }

    private long createTime = 0L;

    /**
     * Returns lastSavedIndex, not a count read from the catalog.
     */
    public int getLatestChapterCount() {
        return lastSavedIndex;
    }

    private int newUserReportNum = 0;

    public long getOnCreateTime() {
        return createTime;
    }

    public int getNewUserReportNum() {
        return newUserReportNum;
    }

    private boolean isAddedToShelf;
    private int lastSavedIndex = 0;
    private long lastConfigTime;
    private boolean isLocalBook = false;

    /**
     * 监听登录状态
     */
    @Override
    public void login(String method) {
        // The flag is set here and consumed once in loginSuccess, so the "12-35-3" event fires
        // only for a login that came through this callback.
        isAddedToShelf = true;
        userLoginEvent(method);
    }

    public void loginSuccess() {
        if (floatCoinView != null) {
            floatCoinView.updateLoginState(true, coinViewSource);
        }

        if (recomView != null) {
            recomView.refresh();
        }
        // A login that brings an active VIP re-renders the pages and drops the page ad right away.
        if (AppStateStore.isVipActive()) {
            refreshReader();
            removeReadPageAd();
            if (readMenu != null) {
                readMenu.refreshUserInfo();
            }
        }
        requestUserVipInfo();
        if (pageLoader != null) {
            pageLoader.resetPageView();
        }

        // 关于首次登录的金币奖励
        ReadApi.instance().getFirstLoginInfo(new ApiListener() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                // Data is cast to Double. Only a positive amount shows the toast and posts bus
                // event 1104. The toast is sent to the UI thread because the callback thread is
                // not guaranteed.
                if (apiResponse.getCode() != 0) return;
                if (apiResponse.getData() != null && ((Double) apiResponse.getData()).doubleValue() > 0) {
                    YYHandler.getInstance().runOnUi(() -> {
                        showCongratulate(apiResponse);
                    });
                    EventTracker.getInstance().reportEvent("12-31-2", "show", new HashMap<>());
                    EventBus.getDefault().post(new BusBooleanEvent(1104, Boolean.TRUE));
                }
            }

            @Override
            public void onFailure(int i, String s) {

            }

            private void showCongratulate(ApiResponse apiResponse) {
                ToastUtil.showMessage(ReadActivity.this, Util.Str.getSafeStr(R.string.congratulate_get_num_coin, ((Double) apiResponse.getData()).intValue()), 0);
            }
        });
        loadReadTaskConfig(2);
        // The flag is reset before reporting, so later logins without a new login() call do not
        // repeat the event.
        if (isAddedToShelf) {
            isAddedToShelf = false;
            EventTracker.getInstance().reportEvent("12-35-3", "show", new HashMap<>());
        }
    }

    /**
     * 点击退出登录时
     */
    public void logoutSuccess() {
        if (floatCoinView != null) {
            floatCoinView.updateLoginState(false, coinViewSource);
        }
        if (pageLoader != null) {
            pageLoader.resetPageView();
        }
    }


    /**
     * 请求阅读新人奖励，领取后延长会员到期时间
     */
    public void getReaderNewAwardConfig() {

        // Returns early when no config is stored, when it fails to parse, or when the award was
        // already claimed today.
        String pullActConfigJson = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_pull_act_config", "");
        if (TextUtils.isEmpty(pullActConfigJson)) {
            return;
        }
        PullActBean pullActBean = null;
        try {
            pullActBean = (PullActBean) JsonUtil.fromJson(pullActConfigJson, PullActBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pullActBean == null) {
            return;
        }
        String lastDateStr = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_last_date_act_vip_day", "");
        String currentDateStr = Util.Time.millis2String(System.currentTimeMillis(), "yyyyMMdd");
        // The dates are compared as "yyyyMMdd" strings, so this runs at most once per calendar day
        // per device.
        if (lastDateStr.equals(currentDateStr)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("ua", YYPhoneUtil.getUserAgent(EvveZaApplication.getContext(), AppConfig.settings.getChannel()));
        params.put("aid", JsonUtil.getAid());
        params.put("oaid", JsonUtil.getOaid());
        params.put("imei", JsonUtil.getImei());
        params.put("confId", String.valueOf(pullActBean.getId()));
        params.put("isGotDIdAward", "2");

        ApiEngine.postFormASyncWithTag(
                "readerNewAward",
                ActionUrl.getUrl(EvveZaApplication.getContext(), 111, new HashMap<>()),
                params, new ApiListener() {
                    @Override
                    public void onResponse(ApiResponse apiResponse) {
                        if (apiResponse.getCode() == 0) {
                            try {
                                PullActBean bean = (PullActBean) JsonUtil.parseJson(apiResponse.getData(), PullActBean.class);
                                // Only prize type 1 with a non-zero amount extends VIP. Anything
                                // else leaves the stored state untouched.
                                if (bean == null || bean.getPrizeType() != 1 || bean.getAmount() == 0) {
                                    return;
                                }
                                final String vipInfoStr = JsonUtil.getString("user_vip_info", "");
                                Date vipEndDate = new Date();
                                // With no cached VIP info the extension starts from now. Otherwise
                                // it stacks on top of the current VIP end time.
                                if (TextUtils.isEmpty(vipInfoStr)) {
                                    vipEndDate.setTime(System.currentTimeMillis());
                                } else {
                                    UserVipInfo vipInfo = (UserVipInfo) JsonUtil.parseObject(vipInfoStr, UserVipInfo.class);
                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    vipEndDate.setTime(format.parse(vipInfo.getVipEndTime()).getTime());
                                }
                                long gapTime;
                                // Unit 1 means days, unit 3 means hours, and any other unit means
                                // minutes. Examples: 3 days gives 259,200,000 ms, 2 hours gives
                                // 7,200,000 ms, and 30 minutes gives 1,800,000 ms.
                                if (bean.getUnit() == 1) {
                                    gapTime = bean.getAmount() * 86400000L;
                                } else {
                                    gapTime = (bean.getUnit() == 3 ? bean.getAmount() * 60 * 60 : bean.getAmount() * 60) * 1000L;
                                }
                                vipEndDate.setTime(vipEndDate.getTime() + gapTime);
                                AppStateStore.setUserVipEndDate(vipEndDate);
                                // The end-time key is written only for grants of at least one day
                                // (86,400,000 ms). Shorter grants change only the VIP end date.
                                if (gapTime >= 24 * 60 * 60 * 1000) {
                                    DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_last_date_act_vip_end_time", System.currentTimeMillis() + gapTime);
                                }
                                // Today is stored only after a successful grant. A failed or
                                // rejected response leaves the day open for another try.
                                DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_last_date_act_vip_day", Util.Time.millis2String(System.currentTimeMillis(), "yyyyMMdd"));

                                HashMap<String, String> params = new HashMap<>();
                                params.put("type", "1");
                                EventTracker.getInstance().reportEvent("30-10-4", "show", EventTracker.getInstance().buildEventParams(0, "", params));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {

                    }
                }, true);
    }


    public void getRechargeConfig(Context context) {
        // Skips the request when ButtonVisibility reports visible.
        if (ButtonVisibility.isVisible()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "2");
        params.put("productType", "5");
        String url = ActionUrl.getUrl(context, 130, params);
        long startTime = System.currentTimeMillis();
        ApiEngine.postFormASync(context, url, params, new ApiListener() {
            // Only the first Google item becomes the default recharge item. The timing report is
            // sent for every response, whatever its code.
            private static void showRechargeResult(ApiResponse apiResponse, long startTime) {
                if (apiResponse.getCode() == 0) {
                    RechargeItemBean rechargeBean = (RechargeItemBean) JsonUtil.parseJson(apiResponse.getData(), RechargeItemBean.class);
                    if (rechargeBean == null) {
                        return;
                    }
                    List<RechargeItemBean.ItemBean> googleList = rechargeBean.googleList;
                    if (googleList == null || googleList.size() <= 0) {
                        return;
                    }
                    ReadSettingManager.getInstance().setDefaultItem(rechargeBean.googleList.get(0));
                }
                ApiTimeReporter.report(2, System.currentTimeMillis() - startTime, apiResponse.getCode(), apiResponse.getMsg());
            }

            @Override
            public void onFailure(int i, String s) {
                ApiTimeReporter.report(2, System.currentTimeMillis() - startTime, i, s);
            }

            @Override
            public void onResponse(ApiResponse apiResponse) {
                // The result is applied on the main dispatcher, because setDefaultItem is called
                // from there.
                com.gallatec.coroutine.handler.SchedulerKt.post(Dispatcher.MAIN, () -> showRechargeResult(apiResponse, startTime));
            }
        }, null, true);
    }

    @Override
    public void goldExchange(int coinCount, int taskType, int reviveValue) {
        // Type 2 exchanges coins for VIP, so VIP info is reloaded. Any other type buys an ad-free
        // period instead.
        if (taskType == 2) {
            UserApi.instance().getUserVipInfo(this, 0, (type, obj) -> onVipInfoLoaded(type, obj));
            HashMap<String, String> params = new HashMap<>();
            params.put("coin", "" + coinCount);
            EventTracker.getInstance().reportEvent("12-40-4", "click", EventTracker.getInstance().buildEventParams(bookShelfItem == null ? 0 : bookShelfItem.getBookId(), "", params));
        } else {
            YYLog.logE("goldTask", "金币兑换免广告  成功回调 amount == " + reviveValue);
            // reviveValue is in minutes from now. For example, 30 sets the expiry 1,800,000 ms
            // ahead.
            ButtonVisibility.setExpireTime(reviveValue * 60 * 1000L + System.currentTimeMillis());
            // The ad state is refreshed on the UI thread after the new expiry is stored.
            YYHandler.getInstance().runOnUi(() -> refreshAdState());

            HashMap<String, String> params = new HashMap<>();
            params.put("coin", "" + coinCount);
            EventTracker.getInstance().reportEvent("12-61-4", "click", EventTracker.getInstance().buildEventParams(bookShelfItem == null ? 0 : bookShelfItem.getBookId(), "", params));
        }
        // The local coin balance is lowered by coinCount without waiting for the server and is not
        // clamped at zero. The exchange config is then reloaded.
        int userCoinNum = DefaultKV.getInstance(this).getValue("key_user_coin_num", 0).intValue();
        DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_user_coin_num", userCoinNum - coinCount);
        loadCoinExchangeConfig();

    }

    @Override
    public void gotoLogin(int type) {
        // Login type 1 comes from the VIP exchange path ("12-40-2"). Every other type is tagged
        // "12-61-1".
        showLoginDlg(type == 1 ? "12-40-2" : "12-61-1");
    }


    public boolean isTmpBook() {
        return mIsTmpBook;
    }

    public String getScreenAdInfo() {
        if (pageLoader != null) {
            PageAdController adController = pageLoader.pageAdController;
            if (adController != null) {
                return adController.getAdInfo();
            }
        }
        return null;
    }

    @Override
    public void onAutoPageOff() {
        autoPageView.setAutoEnabled(false);
        EventTracker.getInstance().reportEvent("12-53-5", "click", EventTracker.getInstance().buildEventParams(0, trace, new HashMap<>()));
    }


    public void hideMenu() {
        if (readMenu != null) {
            readMenu.hide();
        }
        autoPageView.reset();
    }

    /**
     * Returns true only when the menu was open and this call hid it, so callers can treat the
     * event as consumed.
     */
    public boolean hideReadMenu() {
        if (readMenu.isShown()) {
            readMenu.hide();
            switchAutoMode();
            autoPageView.reset();
            return true;
        }
        return false;
    }

    @Override
    public int getValidChapterNum() {
        return getThisValidChapterNo();
    }

    public int getThisValidChapterNo() {
        // If the stored count falls below the offset taken at the start, the offset resets to 0 so
        // the result never goes negative. For example, a count of 12 with an offset of 5 gives 7.
        int i = AppStateStore.getTodayReadChapterCount();
        if (i < chapterOffset) {
            chapterOffset = 0;
        }
        return i - chapterOffset;
    }

    @Override
    public void isVoiceButtonEffect(boolean v) {
        catalogOpened = v;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddBookshelf(ShelfEvent event) {

        // Only a shelf event for the book currently open clears the temporary flag.
        if (event != null && bookShelfItem != null && event.getBookId() == bookShelfItem.getBookId()) {
            mIsTmpBook = false;
        }
    }

    @Override
    public boolean isInPayView() {
        if (pageLoader != null) {
            return pageLoader.isPayingPage();
        }
        return false;
    }

    @Override
    public int getReadProgress() {
        // Returns 0 until the loader, the book and a non-empty catalog are all present and the
        // chapter index is above 0.
        if (pageLoader != null && bookShelfItem != null
                && bookController != null && bookController.getChapterCount() > 0) {
            int chapterIndex = pageLoader.getChapterIndex();
            if (chapterIndex > 0) {
                return chapterIndex - bookShelfItem.getBookId() - 1;
            }
        }
        return 0;
    }

    @Override
    public int getReadBookChapterCount() {
        if (bookController != null) {
            return bookController.getChapterCount();
        }
        // Falls back to 100 when no catalog controller exists.
        return 100;
    }

    @Override
    public int getReadCumulativeWords() {
        return mBookReadWords;
    }

    /**
     * Online, active VIP, or a downloaded reward book always allows the flip. Offline, it is also
     * allowed when no download service is bound or when unLockNum exceeds the status the service
     * reports for the book.
     */
    @Override
    public boolean isCanFlipChapter(int bookId, int unLockNum, int paySource) {
        boolean netConn = Util.Network.isConnected();
        if (netConn) {
            return true;
        }
        if (AppStateStore.isVipActive()) {
            return true;
        }
        if (AppStateStore.isRewardBookDownloaded(bookId)) {
            return true;
        }

        if (null == downloadService || unLockNum > downloadService.getBookStatus(bookId)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void goRecommend() {
        // Channels 2 and 3, and local books, get the last-page toast instead of the recommendation
        // end page.
        if (AppConfig.settings.getChannel() == 2
                || AppConfig.settings.getChannel() == 3) {
            ToastUtil.show(this, R.string.already_last_page, 0);
        } else {
            if (isLocalBook) {
                ToastUtil.show(this, R.string.already_last_page, 0);
                return;
            }
            //跳转上报
            EventTracker.getInstance().reportEvent("12-6-1", "show",
                    EventTracker.getInstance().buildEventParams(bookShelfItem.getBookId(), trace, ""));
            Map<String, Object> endPageParams = new HashMap<>();
            endPageParams.put("is_tmp_book", mIsTmpBook);
            endPageParams.put("book_id", bookShelfItem.getBookId());
            YYLog.logE("pushState", "webViewActivity mBookId1 == " + bookShelfItem.getBookId());

            // The book id is formatted into the end page URL. The temp-book flag and the id also
            // travel as page params.
            WebViewActivity.show(this,
                    AppInstallUtil.format("https://eng-h5.reader.example/endpage?YYFullScreen=1&book_id=%d",
                            Integer.valueOf(bookShelfItem.getBookId())), "recommend_end_page", "", isNight(), JsonUtil.getSourceChannel(trace), endPageParams);
        }
    }

    @Override
    public void goRechargeVip() {
        EventTracker.getInstance().reportEvent("30-10-6", "click", new HashMap<>());
        boolean netConn = Util.Network.isConnected();
        // Without a network, only a toast is shown and no recharge page opens.
        if (!netConn) {
            ToastUtil.show(this, R.string.no_network_current, 0);
            return;
        }
        ChapterApi.instance().startRechargeWebView(this, 1, Util.Str.getSafeStr(R.string.buy_vip)
                , ActionUrl.URL_AD_VIP_WITH_CALLBACK, this, "12-29-3");
    }

    @Override
    public boolean isNight() {
        return readMenu.isNightMode();
    }

    public int isAutoBuy() {
        return ChapterApi.instance().isAutoBuy() ? 1 : 0;
    }

    @Override
    public boolean isMark() {
        // Any exception, including a null loader, is treated as "not bookmarked".
        try {
            return pageLoader.isBookmarked();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void loadErrorPage(int code, String message) {
        // The result code is handled on the UI thread.
        YYHandler.getInstance().runOnUi(() -> handleResultCode(code));
    }

    @Override
    public void loadDetailSuccess(BookDetailFull detail, String bookDetailJson) {
        YYLog.logE("pushState", "阅读页查询书籍连载状态 == " + (detail.getBook() != null ? detail.getBook().getFullFlag() : 0));
        YYHandler.getInstance().runOnUi(new Runnable() {
            @Override
            public void run() {
                // The book state defaults to 0 when the detail carries no book.
                int fullState = 0;
                if (detail.getBook() != null) {
                    fullState = detail.getBook().getFullFlag();
                }
                if (bookController != null) {
                    bookController.setBookState(fullState);
                }
            }
        });
    }

    @Override
    public boolean isLocalBook() {
        return isLocalBook;
    }

    @Override
    public boolean isDLBookMenuCanShow() {
        // The download menu shows for fee books, or whenever autoOpenEnabled is set.
        return isFeeBook || autoOpenEnabled;
    }

    @Override
    public boolean isFistCoverPage() {
        return pageLoader.isAtBookEdge();
    }

    @Override
    public boolean isInBookShelf() {
        // Shelf membership is the inverse of the temporary flag, which onAddBookshelf clears.
        return !mIsTmpBook;
    }


    @Override
    public BookShelfItem getReadBook() {
        return bookShelfItem;
    }

    @Override
    public void launchOpenVip(int from, int vipCardType) {
        if (!Util.Network.isConnected()) {
            showToast(Util.getApp().getResources().getString(R.string.no_network_current));
            return;
        }
        // The menu is hidden first so it does not stay over the payment screen.
        if (readMenu != null) {
            readMenu.hide();
        }
        String paySource = EventTracker.getInstance().buildTrace("", "12-21-27", String.valueOf(vipCardType));
        // Source 2 opens the contract pay dialog in place. Every other source opens the recharge
        // web view.
        if (from == 2) {
            ContractPayDialogFragment dialog = ContractPayDialogFragment.newInstance("?YYFullScreen=0&page=read", paySource);
            dialog.show(getSupportFragmentManager(), "vipDialog");
        } else {
            ChapterApi.instance().startRechargeWebView(this, 1, Util.Str.getSafeStr(R.string.buy_vip)
                    , ActionUrl.URL_AD_VIP_WITH_CALLBACK, this, paySource);
        }
    }

    @Override
    public com.gallatec.coroutine.flow.Flow requestSign(String s, boolean z) {
        return SignRequests.request(this, s, z);
    }

    @Override
    public void onSignResult(Result result) {
        SignRequest.onResult(this, result);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 23 refreshes VIP info, the read task config and the recommendation view.
        if (requestCode == 23) {
            requestUserVipInfo();
            loadReadTaskConfig(2);
            if (recomView != null) {
                recomView.reload();
            }
        }
        // Every result is also forwarded to the Facebook login helper, whatever the request code.
        FacebookLoginHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

}
