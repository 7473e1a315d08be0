package com.evveza.adreader.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.facebook.appevents.AppEventsLogger;
import com.gallatec.coroutine.flow.Flow;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.DialogInfo;
import com.evveza.adreader.bean.app.TtsBtnConfigBean;
import com.evveza.adreader.bean.cloudyShelf.CloudyBookProgress;
import com.evveza.adreader.bean.read.ReadTaskBean;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.analytics.EventReporter;
import com.evveza.adreader.service.api.BookApi;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.service.event.FeeStateEvent;
import com.evveza.adreader.service.event.SpeechBookShelfEvent;
import com.evveza.adreader.service.event.SpeechFloatingEvent;
import com.evveza.adreader.service.event.SpeechPermissionEvent;
import com.evveza.adreader.service.pay.google.GooglePay;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.share.ShareInfo;
import com.evveza.adreader.share.ShareListener;
import com.evveza.adreader.sign.SignRequests;
import com.evveza.adreader.sign.SignService;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.bookdetail.BookDetailDialog;
import com.evveza.adreader.ui.bookdetail.BookDetailListener;
import com.evveza.adreader.ui.dialogFragment.CoinDialogListener;
import com.evveza.adreader.ui.main.welfare.SignView;
import com.evveza.adreader.ui.read.ContractPayDialogFragment;
import com.evveza.adreader.ui.read.CoinExcDialog;
import com.evveza.adreader.ui.read.GoldExchangeDialog;
import com.evveza.adreader.ui.read.ReadEventListener;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.ui.read.ReadTipListener;
import com.evveza.adreader.ui.read.RechargeVipGuideDialog;
import com.evveza.adreader.ui.read.RechargeWealDialog2;
import com.evveza.adreader.ui.read.quit.QuitListener;
import com.evveza.adreader.ui.read.quitRecommend.QuitRecommendDialog;
import com.evveza.adreader.ui.read.readPage.AdFloatCoinView;
import com.evveza.adreader.ui.read.readPage.BookDetailView;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.ReadMenu;
import com.evveza.adreader.ui.read.readPage.CatalogView;
import com.evveza.adreader.ui.read.readPage.paging.PageView;
import com.evveza.adreader.ui.read.readPage.paging.PayingView;
import com.evveza.adreader.ui.read.readPage.paging.PageLoader;
import com.evveza.adreader.ui.read.readPage.paging.PayPageLoader;
import com.evveza.adreader.ui.read.readPage.paging.PagingController;
import com.evveza.adreader.ui.read.readPage.paging.PagingListener;
import com.evveza.adreader.ui.read.voice.VoicePlayer;
import com.evveza.adreader.util.AppInstallUtil;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.util.UiState;
import com.evveza.adreader.util.DialogManager;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.adreader.view.AutoPageView;
import com.evveza.adreader.view.CatalogGestureLayout;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.ViewPager.YYViewPager;
import com.evveza.adreader.view.dlg.ConfirmDialog;
import com.evveza.adreader.view.dlg.RewardDownloadDialog;
import com.evveza.common.ClickUtil;
import com.evveza.common.TimeTaskLoop;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBottomSheetDialogFragment;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;
import com.evveza.data.conf.SignHelper;
import com.evveza.data.conf.WealDailyLimit;
import b6.ButtonVisibility;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import w4.VideoRewardHelper;

/**
 * Reading screen. Hosts the page view, menu, catalog, book detail view and auto-paging, and is the
 * callback target for the pay, share, sign, quit and reward dialogs it opens.
 */
public class ReadActivity extends BaseActivity implements ReadMenu.MenuListener,
        PagingListener, VideoRewardHelper.VideoRewardHost,
        CoverView.CoverListener, BookDetailDialog.BookDetailDialogListener,
        ReadEventListener.Listener, QuitListener.Listener, QuitRecommendDialog.Listener,
        GoldExchangeDialog.GoldExchangeListener, BookDetailListener.BookDetailCallback,
        CoinDialogListener.SubmitCallback, ReadTipListener.Listener, ShareListener.ShareCallback,
        RechargeVipGuideDialog.RechargeListener,
        SignView, ConfirmDialog.Listener, SignService {

    private static final String TAG = "ReadActivity";
    private static final int DIALOG_REQUEST_CODE = 11;
    /**
     * Static, so it is shared by every instance of this activity. onResume shows the reward result
     * once while it is set and then clears it.
     */
    private static boolean isRewarded = false;
    private static final String GOLD_VIP_TAG = "read_gold_vip_tag";

    private CoverView coverView;
    private PageView pageView;
    private YYViewPager viewPager;
    private ReadMenu readMenu;
    private CatalogView bookController;
    private BookDetailView bookDetailView;
    private AutoPageView autoPageView;
    private AppCompatTextView titleText;

    private RewardDownloadDialog coinExcDialog;

    private BookShelfItem bookShelfItem;
    private String currentBookName;
    private CatalogGestureLayout catalogGestureLayout;
    private String bookCoverUrl;

    private PageLoader pageLoader;
    private PagingController pagingController;
    private CloudyBookProgress cloudyProgress;

    private long chapterStartTime;
    private boolean isPaused;
    private int lastRecordedPage = 0;

    private int lastSavedIndex = 0;
    private boolean hasAutoBuy;
    private boolean guideShown;

    boolean isFirstLoad = true;

    private String lastChapterTitle;
    private int adSwitch;
    private int todayReadTime = 0;
    VoicePlayer voicePlayer;
    private boolean isLocalBook = false;
    private ImageView addShelfIcon;
    public boolean mIsTmpBook;
    private boolean isAdCheckPending;
    private int bookDetailMode;
    ReadTaskBean.ReadAgeBean readAgeBean;
    private TtsBtnConfigBean ttsBtnConfig;
    private long lastAdTime;
    private View footerBgView;
    private boolean isVipDialogShown = false;
    private PayingView payingView;
    private boolean isBatteryReceiverOn;
    private String trace;
    Timer timer;
    private boolean catalogOpened;
    private TimeTaskLoop.TaskListener taskListener;
    private PopupWindow adPopupWindow;
    private AdFloatCoinView adFloatCoinView;
    private String readVoicePagingDate;


    @Override
    public void onResume() {
        super.onResume();

        boolean isSigned = SignHelper.isSignedToday(AppStateStore.getUserId());
        // The shelf icon shows only when the user has not signed today, a last chapter title is
        // known and bookDetailMode is 1. In every other case it is hidden.
        if (!isSigned && !TextUtils.isEmpty(lastChapterTitle) && bookDetailMode == 1) {
            addShelfIcon.setVisibility(View.VISIBLE);
        } else {
            addShelfIcon.setVisibility(View.GONE);
        }

        if (isSigned && pageLoader != null) {
            pageLoader.refreshRecomView();
        }

        if (bookShelfItem != null) {
            EventTracker.getInstance().reportEvent("12-1-5", "show", EventTracker.getInstance()
                    .buildEventParams(bookShelfItem.getBookId(), "12", new HashMap<String, String>() {
                        {
                            put("cid", "" + bookShelfItem.getChapterIndex());
                        }
                    }));
        }

        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag("vipDialog");
        if (fragment instanceof ContractPayDialogFragment) {
            // The pay dialog's callback runs only when it is on screen and the succession sign
            // state has been set.
            if (fragment.isVisible() && EvveZaApplication.mSuccessionSignState) {
                ((ContractPayDialogFragment) fragment).callContractPayCallback();
            }
        }

        fragment = fm.findFragmentByTag("goldignoread");
        if (fragment instanceof ReadTipListener) {
            if (fragment.isVisible() && EvveZaApplication.mSuccessionSignState) {
                ((ReadTipListener) fragment).showTip();
            }
        }

        isPaused = false;

        if (AppStateStore.getReadGuideStep() == 4) {
            UiState.apply(this, 3);
        }

        // The book state is refreshed before the null check. Without a book, everything below is
        // skipped: the menu refresh, reward result, voice attach and pay checks.
        refreshBookState();
        if (bookShelfItem == null) {
            return;
        }

        // On every resume the loader is stopped and paging is reset before the menu is updated.
        if (pageLoader != null) {
            pageLoader.onStop();
        }
        if (pagingController != null) {
            pagingController.reset();
        }

        if (readMenu != null) {
            readMenu.updateMenu();
        }

        DialogManager.getInstance().postShowRaffle(this, 50L);

        if (AppStateStore.isVipActive() && coinExcDialog != null) {
            coinExcDialog.dismiss();
        }

        // The reward result is shown once per flag. Both flags are cleared after showRewardResult,
        // so a later resume does not show it again.
        if (isRewarded || isVipDialogShown) {
            if (coinExcDialog != null) {
                coinExcDialog.dismiss();
            }

            if (isVipDialogShown) {
                // The stored count defaults to 0 and drops by exactly one per VIP dialog return.
                // For example, 3 becomes 2.
                int times = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_coin_exc_download_num", 0);
                times--;
                DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_coin_exc_download_num", times);
            }
            showRewardResult();
            isRewarded = false;
            isVipDialogShown = false;
        }

        if (voicePlayer != null) {
            voicePlayer.attach(this);
        }
        isBatteryReceiverOn = AppStateStore.isVipActive();
        // This is an assignment, not a comparison. catalogOpened takes today's voice-paging state,
        // and the date is recorded only when that state is true.
        if (catalogOpened = AppStateStore.isReadVoicePagingToday()) {
            readVoicePagingDate = AppInstallUtil.DateDiffUtil.today();
        }

        hideFloatingView();

        readMenu.showSpeechBar();

        if (bookDetailMode == 3) {
            TimeTaskLoop.getInstance().setAdolescentListener(taskListener);
        }
        autoPageView.refreshAutoPage();
        // A delay saved by onSpeechGetPermissionEvent while the activity was not running is shown
        // here. It is then zeroed so it shows only once.
        if (lastAdTime > 0) {
            showVipUnlockDialog(lastAdTime);
            lastAdTime = 0;
        }
        loadReadHistory();
        checkQuitRecommend();

        // Every resume checks for unpaid and already-paid store orders.
        GooglePay.create(this).setAutoCheckCallback(ReadActivity::notifyRechargeSuccess).autoCheckUnpaidOrder();
        GooglePay.checkPaySucceedOrderAsync(null);
        AppEventsLogger.activateApp(Util.getApp());

        if (payingView != null) {
            payingView.onResume();
        }

        // Page ads are removed only for an active VIP when ButtonVisibility reports visible.
        if (AppStateStore.isVipActive() && ButtonVisibility.isVisible()) {
            removeReadPageAd();
        }
    }

    @Override
    public void onScrollAnimFinish() {
        updateReadConfig();
        checkAutoBuy();
        showCloudyProgress();
        if (adFloatCoinView != null) {
            adFloatCoinView.refresh();
        }
        // The VIP end-time check is skipped on the first scroll animation after loading.
        // isFirstLoad is cleared afterwards, so every later animation runs it.
        if (!isFirstLoad) {
            checkVipEndTime();
        }
        getFloatDialogController().updateState();
        isFirstLoad = false;
    }

    @Override
    public void onShowOptionMenu() {
        switchAutoMode();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechBookShelfItemEvent(SpeechBookShelfEvent event) {
        BookShelfItem newBookItem = event.getBookShelfItem();

        // This moves the loader to the chapter and offset where listening stopped, using the play
        // mode and auto-play flag from the event.
        pageLoader.onChapterUpdate(newBookItem.getBookId(), newBookItem.getListenChapterIndex(), newBookItem.getListenOffset(), event.isAutoPlay(), event.getPlayMode());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechEvent(FeeStateEvent event) {
        try {
            if (event == null || bookShelfItem == null) {
                return;
            }

            // Events for any book other than the one open here are ignored.
            if (event.getBookId() != bookShelfItem.getBookId()) {
                return;
            }

            if (readMenu == null) {
                return;
            }

            // The handling is posted to the UI thread through YYHandler, even though the
            // subscriber is already declared MAIN.
            YYHandler.getInstance().runOnUi(() -> onFeeStateEvent(event));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechFloatingEvent(SpeechFloatingEvent event) {
        boolean isShow = event.isSpeaking();
        if (readMenu != null) {
            if (isShow) {
                readMenu.showSpeechBar();
            } else {
                readMenu.hideSpeechBar();
            }
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechGetPermissionEvent(SpeechPermissionEvent event) {
        try {
            if (event.getAction().equals("requestPermission")) {
                applyTtsBtnConfig(ttsBtnConfig, false);
                // When the activity is in the foreground, the unlock dialog shows now. Otherwise
                // the delay is kept in lastAdTime for onResume.
                if (isRunning) {
                    showVipUnlockDialog(event.getDelay());
                } else {
                    lastAdTime = event.getDelay();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);


        if (hasFocus) {
            switchAutoMode();
        }
    }

    @Override
    public void openBookDetail(int chapterIndex) {
        hideReadMenu();

        // From 5 valid chapters on, the book stops being temporary for this instance. The flag is
        // never set back to true here.
        if (getThisValidChapterNo() >= 5) {
            mIsTmpBook = false;
        }
        BookDetailActivity.startForResult(this, bookShelfItem.getBookId(), "12", mIsTmpBook);
    }

    public void openReadBook(int bookId, String trace, boolean isAutoShowRaffle, boolean isTmpBook, boolean isAnim) {
        if (AppInstallUtil.isOpening()) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        // All flags are passed as strings. The raffle flag is "TRUE" in upper case while the
        // others are "true", so readers must compare accordingly.
        Map<String, Object> map = new HashMap<>();
        map.put("keyBookId", bookId);
        map.put("keyIsTmpBookTrace", trace);
        if (isAnim) {
            map.put("keyOpenBookAnim", "true");
        }
        if (isTmpBook) {
            map.put("keyIsTmpBook", "true");
        }
        if (isAutoShowRaffle) {
            map.put("keyAutoOpenBook", "TRUE");
        }

        JsonUtil.openActivity(getActivity(), ReadActivity.class, map);

    }



    @Override
    public Flow getActByTaskType(int taskType) {
        return SignRequests.findActByTaskType(this, taskType);
    }

    @Override
    public Flow getActByTaskTypeUncached(int taskType) {
        return SignRequests.findActByTaskTypeUncached(this, taskType);
    }

    @Override
    public int readTime() {
        return ReadSettingManager.getInstance().getReadTime();
    }

    @Override
    public void rechargeSuccess() {

        FragmentManager fm = getSupportFragmentManager();

        Fragment fragment = fm.findFragmentByTag("vipDialog");
        if (fragment instanceof ContractPayDialogFragment) {
            ((ContractPayDialogFragment) fragment).close();
        }

        fragment = fm.findFragmentByTag("goldignoread");
        if (fragment instanceof ReadTipListener) {
            ((ReadTipListener) fragment).dismissAllowingStateLoss();
        }

        // The account info refresh runs only while the coin exchange dialog is attached. VIP info
        // below is fetched after every recharge.
        Fragment fragment1 = getSupportFragmentManager().findFragmentByTag("dlg_coin_exc");
        if (fragment1 instanceof CoinExcDialog && fragment1.isAdded()) {
            UserApi.instance().getUserAccountInfo(EvveZaApplication.getContext(),
                    (code, data) -> refreshReadFragment(fragment1, code, data), 31);
        }

        UserApi.instance().getUserVipInfo(this, 0, (code, data) ->
        {
            postRefreshEvent(code, data);
        });
    }

    @Override
    public void refreshChapterCount() {
        // A value of 0 means no latest chapter count was recorded, so nothing is written.
        if (lastSavedIndex > 0) {
            BookShelfManager.getInstance().updateChapterCount(bookShelfItem.getBookId(), lastSavedIndex, "");
        }
    }

    public void removeReadPageAd() {
        if (pageLoader != null) {
            // The loader is refreshed before it is released.
            pageLoader.refreshAll();
            pageLoader.release();
        }
    }

    @Override
    public void rightGet(int type) {
        if (type == 1) {
            ignoreInt(0);
        } else {
            onPageIndexChanged(0);
        }
    }

    public void saveSuperUnlockRange(int startIndex, int endIndex, boolean onlyStartUnlock, boolean refresh) {
        if (pageLoader != null) {
            // When only the start is unlocked, just the read position is recorded. Otherwise the
            // chapter list is rebuilt from the catalog over the range.
            if (onlyStartUnlock) {
                pageLoader.recordReadPosition(startIndex, endIndex);
            } else {
                pageLoader.setChapterList(bookController.getChapterList(), startIndex, endIndex, refresh);
            }
        }
    }

    /**
     * 触发翻页效果
     */
    @Override
    public void sendFlipPageEvent(boolean isNext) {
        // This builds a synthetic tap on the right fifth for next or the left fifth for previous,
        // 10 px from the top. The width is divided as an int before becoming a float. A width of
        // 1080 gives 864 for next and 216 for previous.
        float wd = isNext ? pageView.getWidth() * 4 / 5 : pageView.getWidth() / 5;
        float ht = 10;
        MotionEvent event = MotionEvent.obtain(System.currentTimeMillis(), System.currentTimeMillis() + 100, MotionEvent.ACTION_DOWN, wd, ht, 0);
        dispatchTouchEvent(event);
        // Down and up are sent in that order so the tap is seen as complete. Both events are
        // recycled only after dispatch.
        MotionEvent upEvent = MotionEvent.obtain(System.currentTimeMillis(), System.currentTimeMillis() + 100, MotionEvent.ACTION_UP, wd, ht, 0);
        dispatchTouchEvent(upEvent);
        event.recycle();
        upEvent.recycle();
    }

    public void setContentToClipboard(String content) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is empty. Only the text is used.
        ClipData mClipData = ClipData.newPlainText("", content);
        cm.setPrimaryClip(mClipData);
    }

    public void setDialogCount(DialogInfo info, int detainmentDialog) {
        // A null record or a null list starts an empty one, so the first count always succeeds.
        if (info == null) {
            info = new DialogInfo();
        }

        if (info.getDialogList() == null) {
            info.setDialogList(new ArrayList<>());
        }

        boolean hasDialog = false;
        // Only the first entry with a matching id is incremented, and its date is left unchanged.
        for (int i = 0; i < info.getDialogList().size(); i++) {
            if (info.getDialogList().get(i).getId() == detainmentDialog) {
                hasDialog = true;
                info.getDialogList().get(i).setCount(info.getDialogList().get(i).getCount() + 1);
                break;
            }
        }

        // An unseen id is added with a count of 1 and today's date, then the whole record is
        // stored as JSON.
        if (!hasDialog) {
            DialogInfo.DialogListBean dialogListBean = new DialogInfo.DialogListBean();
            dialogListBean.setId(detainmentDialog);
            dialogListBean.setCount(1);
            dialogListBean.setDate(AppInstallUtil.DateDiffUtil.today());
            info.getDialogList().add(dialogListBean);
        }
        AppStateStore.setDialogRecord(Util.Gson.toJson(info));
    }

    public void setIsAutoBuy(int isAutoBuy, boolean isRefresh) {
        // The local auto-buy flag changes before the server call and is not reverted when that
        // call fails.
        ChapterApi.instance().setAutoBuy(isAutoBuy == 1);
        BookApi.instance().updateAutoBuyState(this, AppStateStore.getUserId(), bookShelfItem.getBookId(), isAutoBuy, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                Log.d(TAG, "onFailure code: " + code + " message:" + msg);
            }

            @Override
            public void onResponse(ApiResponse response) {
                // The paying state is refreshed only when auto-buy was enabled, a refresh was
                // asked for, the code is 0 and the loader is a PayPageLoader.
                if (isAutoBuy == 1 && isRefresh) {
                    if (response.getCode() == 0 && pageLoader instanceof PayPageLoader) {
                        ((PayPageLoader) pageLoader).refreshPayingState();
                    }
                }
            }
        });
    }

    public void setLatestChapterCount(int count) {
        lastSavedIndex = count;
    }

    public void setNewUserReportNum(int num) {
        lastRecordedPage = num;
    }

    /**
     * 分享当前阅读书籍
     */
    @Override
    public void share() {
        // Books imported locally cannot be shared.
        if (isLocalBook) {
            showToast("本地导入书籍暂不支持分享");
            return;
        }

        String shareStr = CacheManager.getInstance().getShareText();
        // Missing share text triggers a cache refresh and returns. The user has to tap share again
        // once the refresh has filled it.
        if (bookShelfItem == null || TextUtils.isEmpty(shareStr)) {
            if (TextUtils.isEmpty(shareStr)) {
                CacheManager.getInstance().refresh();
            }
            return;
        }

        HashMap<String, String> params = new HashMap<String, String>() {{
            put("bookId", String.valueOf(bookShelfItem.getBookId()));
        }};

        ApiEngine.postFormASyncWithTag("", ActionUrl.getUrl(EvveZaApplication.getContext(), 103, params), params, new ApiListener() {
            @Override
            public void onFailure(int statusCode, String msg) {
                YYHandler.getInstance().runOnUi(() -> showNoNetwork());
            }

            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    // A response arriving after the activity stopped running is dropped before
                    // parsing.
                    if (!isRunning) {
                        return;
                    }
                    ShareInfo shareInfo = JsonUtil.fromJson(response.getData(), ShareInfo.class);
                    YYHandler.getInstance().runOnUi(() -> showShareDialog(shareInfo));
                }
            }

            private void showShareDialog(ShareInfo shareInfo) {
                // The dialog is looked up by tag so a second one is never stacked.
                if ((ShareListener) getSupportFragmentManager().findFragmentByTag("share_dialog") != null) {
                    return;
                }
                // An empty description falls back to the default string, and an empty trace falls
                // back to "12-1-1".
                YYBottomSheetDialogFragment shareDialog = ShareListener.fragmentFactory.create(1,
                        shareInfo.getTitle(), shareInfo.getUrl(),
                        (TextUtils.isEmpty(shareInfo.getDesc()) ? Util.Str.getSafeStr(R.string.share_dlg_desc) : shareInfo.getDesc()),
                        shareInfo.getImage(), CacheManager.getInstance().getShareText(), bookShelfItem.getAuthor(),
                        TextUtils.isEmpty(trace) ? "12-1-1" : trace);
                // A fast double click does not open the dialog.
                if (!ClickUtil.isFastDoubleClick(0)) {
                    shareDialog.show(getSupportFragmentManager(), "share_dialog");
                }
            }

            private void showNoNetwork() {
                ToastUtil.show(ReadActivity.this,
                        Util.getApp().getResources().getString(R.string.no_network_current), 0);
            }
        }, false);
    }

    public void showMenu() {
        if (readMenu != null) {
            // Auto-page states 1 and 2 both count as active for the menu.
            readMenu.setAutoPageState(autoPageView.getState() == 1 || autoPageView.getState() == 2);
        }

        if (coverView != null && coverView.isShowing()) {
            coverView.hide();
        }

        if (bookDetailView != null && bookDetailView.isShowing()) {
            bookDetailView.hide();
        }

        // Auto paging stops whenever the menu is shown.
        autoPageView.stopAutoPage();
    }

    /**
     * 显示更多
     */
    @Override
    public void showMoreOption() {
        switchAutoMode();
        guideShown = true;
    }

    @Override
    public void showReadMenu() {
        getFloatingView().show();
        applyTtsBtnConfig(ttsBtnConfig, true);
        switchAutoMode();

        EventReporter.reportTts(this, bookShelfItem.getBookId(), bookShelfItem.getBookType(),
                1, "show", "", bookShelfItem.getSource());
    }

    @Override
    public void showReadMenuForDetail() {
        // In modes 2 and 3 the detail view shows now, and its delayed part runs 5000 ms later. The
        // view is null-checked again because it may be gone by then.
        if (bookDetailMode == 2 || bookDetailMode == 3) {
            if (bookDetailView != null) {
                bookDetailView.show();
                YYHandler.getInstance().runOnUiDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (bookDetailView != null) {
                            bookDetailView.showDelayed();
                        }
                    }
                }, 5000);
            }
        } else {
            // The flag is never reset here, so refreshReadMenu runs at most once per instance.
            if (!isAdCheckPending) {
                isAdCheckPending = true;
                refreshReadMenu();
            }
        }
    }



    @Override
    public void showRechargeWealDlg() {
        // The dialog needs a recharge listener and the shown flag. It then consumes one daily
        // allowance, and the flag is cleared so it does not show again until it is set.
        if (ReadSettingManager.getInstance().getRechargeListener() != null
                && ReadSettingManager.getInstance().isRechargeShown()) {
            if (WealDailyLimit.tryAcquireDailyWeal()) {
                RechargeWealDialog2.newInstance(getSupportFragmentManager()).setOnDismissListener(this::refreshIfTrue);
                ReadSettingManager.getInstance().setRechargeShown(false);
            }
        }
    }

}
