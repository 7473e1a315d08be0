package com.evveza.adreader.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.FlowBlock;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.TtsConfigBean;
import com.evveza.adreader.bean.read.ReadTaskBean;
import com.evveza.adreader.bean.read.ReadTaskNewBookBean;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.bean.user.VipInfo;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.share.ShareListener;
import com.evveza.adreader.sign.SignService;
import com.evveza.adreader.ui.bookdetail.BookDetailDialog;
import com.evveza.adreader.ui.bookdetail.BookDetailListener;
import com.evveza.adreader.ui.dialogFragment.CoinDialogListener;
import com.evveza.adreader.ui.main.welfare.SignDialog;
import com.evveza.adreader.ui.main.welfare.SignView;
import com.evveza.adreader.ui.read.CoinExchangeFragment;
import com.evveza.adreader.ui.read.GoldExchangeDialog;
import com.evveza.adreader.ui.read.ReadEventListener;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.ui.read.ReadTipListener;
import com.evveza.adreader.ui.read.RechargeVipGuideDialog;
import com.evveza.adreader.ui.read.quit.QuitListener;
import com.evveza.adreader.ui.read.quitRecommend.QuitRecommendDialog;
import com.evveza.adreader.ui.read.readPage.BookDetailView;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.ReadMenu;
import com.evveza.adreader.ui.read.readPage.paging.FloatCoinView;
import com.evveza.adreader.ui.read.readPage.paging.PageLoader;
import com.evveza.adreader.ui.read.readPage.paging.PagingListener;
import com.evveza.adreader.ui.read.readPage.paging.RecomView;
import com.evveza.adreader.ui.read.voice.VoicePlayer;
import com.evveza.adreader.ui.signin.SignStateViewModel;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.view.AutoPageView;
import com.evveza.adreader.view.dlg.ConfirmDialog;
import com.evveza.adreader.view.dlg.ExitRecommendDialog;
import com.evveza.adreader.view.dlg.JumpToLastContentDialog;
import com.evveza.adreader.view.dlg.ListenPermissionExpireDialog;
import com.evveza.adreader.view.dlg.RewardVideoDialog;
import com.evveza.adreader.view.dlg.UnlockAutoPageDlg;
import com.evveza.adreader.view.dlg.base.DialogManager;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.util.Util;
import com.evveza.data.conf.SignHelper;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;

import java.lang.reflect.Type;

import b5.AppConfig;
import w4.VideoRewardHelper;

public class ReadActivity extends BaseActivity
        implements ReadMenu.Listener, PagingListener,
        VideoRewardHelper.VideoRewardHost,
        CoverView.Listener, BookDetailDialog.Callback, ReadEventListener.Callback, QuitListener.Callback,
        QuitRecommendDialog.Listener, GoldExchangeDialog.GoldExchangeListener,
        BookDetailListener.BookDetailCallback, CoinDialogListener.Callback, ReadTipListener.Callback,
        ShareListener.ShareCallback, RechargeVipGuideDialog.RechargeListener, SignView, ConfirmDialog.Callback, SignService {

    private JumpToLastContentDialog progressDialog;
    private BookShelfItem bookShelfItem;
    private ReadMenu readMenu;
    private int pageTurnCount;
    private boolean isConfigLoading;
    private int configIntervalHours;
    private CoverView coverView;
    private long lastConfigTime;
    private boolean hasPendingExit;
    private boolean guideShown;
    private AppCompatTextView titleText;
    private BookDetailView bookDetailView;
    private View bottomBarView;
    private PopupWindow adPopupWindow;
    private String openBookAnim;
    private PopupWindow markPopupWindow;
    private String lastChapterTitle;
    private RecomView recomView;
    private PageLoader pageLoader;
    ReadTaskBean.ReadAgeBean readAgeBean;
    UserReadCfg.SevenSignLayer sevenSignLayer;
    private boolean isLoadingPage;
    private boolean isBookmarked;
    private FloatCoinView floatCoinView;
    private int activityHash;
    private boolean isAdLoaded;
    private int currentIndex;
    private View bottomBarView2;
    ReadTaskNewBookBean newBookTask;
    private ImageView ignoreAdCloseButton;
    private TextView ignoreAdTitle;
    private int adSwitch;
    private TextView chapterNameText;
    private ImageView loadingImage;
    private RewardVideoDialog coinDialog;
    VoicePlayer voicePlayer;
    private ListenPermissionExpireDialog vipDialog;
    TtsConfigBean ttsConfig;
    private int bookDetailMode;
    private int teenReadTime;
    private int readProgress;
    private ExitRecommendDialog alertDialog;
    private AutoPageView autoPageView;
    private boolean isFeeBook = true;
    private boolean autoOpenEnabled = false;
    private boolean firstPage = true;
    private long createTime = 0L;
    private int lastRecordedPage = 0;
    private int lastSavedIndex = 0;
    public int mThisReadTime = 0;
    private int todayReadTime = 0;
    private int readStyle = 2;
    private int currentTaskIndex = -1;
    private long lastActionTime = 0L;
    /**
     * Starting empty means the first addReadTime call never matches today's date.
     */
    private String todayDate = "";
    /**
     * Created directly by the factory rather than obtained from this activity's ViewModelProvider,
     * so each activity instance gets its own object that is not kept in the activity's
     * ViewModelStore.
     */
    SignStateViewModel signInService = ViewModelProvider.AndroidViewModelFactory
            .getInstance(EvveZaApplication.getInstance())
            .create(SignStateViewModel.class);

    /**
     * Message 11 hides the custom widget. The handler is created during field initialisation, so
     * it uses the looper of the thread that creates the activity.
     */
    @SuppressLint("HandlerLeak")
    private final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 11) {
                // 隐藏自定义的挂件
                if (bottomBarView2 != null) {
                    setWidgetVisibility(View.GONE);
                }
            }
        }
    };

    private void loadReadHistory() {
        ReadActivity activity = this;
        // The history query runs on the IO dispatcher and reads bookShelfItem at that time. The
        // result is delivered to refreshPushState on the main dispatcher.
        com.gallatec.coroutine.handler.SchedulerKt.createFlow(new FlowBlock<BookReadHistoryItem>() {
            @Override
            public BookReadHistoryItem submit() {
                return AppDatabase.getInstance().getReadHistoryDao().findByBookId(bookShelfItem.getBookId());
            }
        })
                .subscribe(Dispatcher.MAIN, r -> activity.refreshPushState(r))
                .execute(Dispatcher.IO);
    }

    private void onWidgetCloseClicked(View v) {
        // 隐藏自定义挂件
        setWidgetVisibility(View.GONE);
        // Drops a pending hide message so it cannot run again after the user has already closed
        // the widget.
        messageHandler.removeMessages(11);
    }

    private void sendUpdateBroadcasts() {
        Intent updateIntent = new Intent("action_update");
        // Setting the package limits delivery to receivers inside this app.
        updateIntent.setPackage(getPackageName());
        sendBroadcast(updateIntent);
        
        Intent broadcastIntent = new Intent("action_benefit_update");
        broadcastIntent.setPackage(getPackageName());
        sendBroadcast(broadcastIntent);
    }

    /**
     * Gate for the read-page popups. Every blocking condition sets isBookmarked to true and
     * returns, and nothing here sets it back to false. Only when no menu, dialog, popup, playback
     * or auto-page state is active does it try the task popup, then the reward popup, then the
     * seven-day sign float. The first one that shows stops the rest.
     */
    private void checkPendingPopups() {
        if(isLoadingPage) {
            isBookmarked = true;
            return;
        }

        if (!firstPage) {
            isBookmarked = true;
            return;
        }

        int adv = AppConfig.readPageSwitch.getValue();
        if (adv != 1) {
            isBookmarked = true;
            return;
        }

        if (pageLoader != null) {
            if (pageLoader.getCurrentPage() != null) {
                if (pageLoader.getCurrentPage().chapterIndex == 2) {
                    isBookmarked = true;
                    return;
                }
            }
        }

        if (adPopupWindow != null && adPopupWindow.isShowing()) {
            isBookmarked = true;
            return;
        }

        if (markPopupWindow != null && markPopupWindow.isShowing()) {
            isBookmarked = true;
            return;
        }
        if (readMenu != null && readMenu.getVisibility() == View.VISIBLE) {
            isBookmarked = true;
            return;
        }
        if (coinDialog != null && coinDialog.isShowing()) {
            isBookmarked = true;
            return;
        }
        if (vipDialog != null && vipDialog.isShowing()) {
            isBookmarked = true;
            return;
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            isBookmarked = true;
            return;
        }

        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                Dialog dialog = ((DialogFragment) fragment).getDialog();
                if (dialog != null && dialog.isShowing()) {
                    isBookmarked = true;
                    return;
                }
            }
        }

        if (voicePlayer != null && voicePlayer.isPlaying()) {
            isBookmarked = true;
            return;
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            isBookmarked = true;
            return;
        }
        if (autoPageView != null && (autoPageView.getState() == 1 || autoPageView.getState() == 2)) {
            isBookmarked = true;
            return;
        }
        
        if (getSupportFragmentManager().findFragmentByTag("goldignoread") instanceof ReadTipListener) {
            isBookmarked = true;
            return;
        }
        if (getSupportFragmentManager().findFragmentByTag("dlg_coin_exc") instanceof CoinExchangeFragment) {
            isBookmarked = true;
            return;
        }
        if (getSupportFragmentManager().findFragmentByTag("daily_reward_sheet_fragment") instanceof com.evveza.adreader.ui.read.daily.DailyRewardFragment) {
            isBookmarked = true;
            return;
        }
        if (getSupportFragmentManager().findFragmentByTag(SignDialog.class.getName()) instanceof SignDialog) {
            isBookmarked = true;
            return;
        }
        if (tryShowTaskPopup()) {
            return;
        }
        if (tryShowRewardPopup()) {
            return;
        }
        showSevenSignFloat();
    }

    private void handleResultCode(int result) {
        // Only 113008 is handled; every other result code is ignored.
        switch (result) {
            case 113008:
                handleBookUnavailable();
                break;
        }
    }

    private void setLoadingImage(int bgColorResId, boolean isNight) {
        if (isNight) {
            if (loadingImage != null) {
                imageload.ImageLoader.loadGif(this, R.drawable.read_page_loading_night, loadingImage);
            }
        } else {
            if (loadingImage != null) {
                imageload.ImageLoader.loadGif(this, R.drawable.read_page_loading, loadingImage);
            }
        }
    }

    /**
     * Picks the first tier whose status is 0, or -1 when every tier is done. When the list is null
     * or empty, currentTaskIndex keeps its previous value.
     */
    private void findReadTimeTaskIndex() {
        // 查找当前待完成的任务
        if(readAgeBean != null && readAgeBean.getList() != null && !readAgeBean.getList().isEmpty()) {
            currentTaskIndex = -1;
            for (int i = 0; i < readAgeBean.getList().size(); i++) {
                ReadTaskBean.ReadAgeBean.ListBean item = readAgeBean.getList().get(i);
                YYLog.logE("readTimeTask", "获取配置  阅读时长任务档位状态 == " + item.getStatus());
                if (item.getStatus() == 0) {
                    currentTaskIndex = i;
                    break;
                }
            }
            YYLog.logE("readTimeTask", "获取配置  阅读时长任务当前档位下标 == " + currentTaskIndex);
        }
    }

    private void launchReadPage() {
        startSpeechActivity(this, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), bookShelfItem.getBookName(), "ReadActivity", ttsConfig);
    }

    /**
     * Reading styles 5 and 6 use light bar icons and all others use dark ones. When the menu is
     * shown, the bars stay visible and the menu is told it is immersive. Otherwise the status and
     * navigation bars are hidden.
     */
    private void enterFullScreen() {
        boolean isDarkFont = readStyle == 5 || readStyle == 6 ? false : true;
        if (readMenu.isShown()) {
            ImmersionBar.with(this)
                    .reset()
                    .fullScreen(true)
                    .statusBarDarkFont(isDarkFont)
                    .navigationBarDarkIcon(isDarkFont)
                    .navigationBarColor(getSkinBgColor(readStyle), 0)
                    .init();
            if (readMenu != null) {
                readMenu.setImmersive(true);
            }
        } else {
            ImmersionBar.with(this)
                    .reset()
                    .fullScreen(true)
                    .statusBarDarkFont(isDarkFont)
                    .navigationBarColor(getSkinBgColor(readStyle), 0)
                    .hideBar(BarHide.FLAG_HIDE_BAR)
                    .init();
        }
    }

    private void exitFullScreen() {
        boolean isDarkFont = readStyle == 5 || readStyle == 6 ? false : true;
        ImmersionBar.with(this)
                .reset()
                .fullScreen(false)
                .statusBarDarkFont(isDarkFont)
                .navigationBarDarkIcon(isDarkFont)
                .navigationBarColor(getSkinBgColor(readStyle), 0)
                .init();
        if (readMenu != null) {
            readMenu.setImmersive(false);
        }

    }

    // 处理线上赠送会员的到期时间提示
    private void checkVipEndTime() {
        // A stored 0 means no end time is recorded. The key is removed after the dialog is shown,
        // so each stored end time triggers the dialog at most once.
        long endTime = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_last_date_act_vip_end_time", 0L);
        if (endTime != 0 && endTime < System.currentTimeMillis() && !com.evveza.adreader.service.db.AppStateStore.isVipActive()) {
            DialogManager.getInstance().showVipEndDialog(getSupportFragmentManager());
            DefaultKV.getInstance(EvveZaApplication.getContext()).remove("key_last_date_act_vip_end_time");
        }
    }

    /**
     * Same parsing as onVipInfoResult, but here an active VIP only closes the listen-permission
     * dialog.
     */
    private void onVipFreeInfoResult(int resultCode, Object objInfo) {
        if (resultCode != 0) {
            return;
        }
        try {
            Type type = new TypeToken<VipInfo>() {}.getType();
            VipInfo vipInfo = (VipInfo) JsonUtil.fromJson(objInfo, type);
            if (vipInfo == null) {
                return;
            }
            isFeeBook = vipInfo.getBookIsFee() == 0;
            autoOpenEnabled = vipInfo.getBookVipFree() == 1;
            if (!isFeeBook && !autoOpenEnabled){
                readMenu.refreshState();
            }
            if (com.evveza.adreader.service.db.AppStateStore.isVipActive()) {
                if (vipDialog != null && vipDialog.isShowing()) {
                    vipDialog.dismiss();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores non-zero result codes and swallows parse errors. When the user is an active VIP,
     * this removes the page ad, closes the reward dialog and then opens the listening page, stops
     * playback, and closes the coin-exchange and tip sheets.
     */
    private void onVipInfoResult(int resultCode, Object objInfo) {
        if (resultCode != 0) {
            return;
        }
        try {
            Type type = new TypeToken<VipInfo>() {}.getType();
            VipInfo vipInfo = (VipInfo) JsonUtil.fromJson(objInfo, type);
            if (vipInfo == null) {
                return;
            }
            if(com.evveza.adreader.service.db.AppStateStore.isVipActive()) {
                YYHandler.getInstance().runOnUi(this::removeReadPageAd);
            }
            // isFeeBook is true when getBookIsFee() returns 0. The menu is refreshed only when
            // both flags end up false.
            isFeeBook = vipInfo.getBookIsFee() == 0;
            autoOpenEnabled = vipInfo.getBookVipFree() == 1;
            if (!isFeeBook && !autoOpenEnabled){
                readMenu.refreshState();
            }

            if(com.evveza.adreader.service.db.AppStateStore.isVipActive()) {
                // 判断当前打开的领取会员弹窗如果已经打开的话，关闭
                if (coinDialog != null && coinDialog.isShowing()) {
                    coinDialog.dismiss();
                    YYHandler.getInstance().runOnUi(this::launchReadPage);
                }
                if (voicePlayer != null && voicePlayer.isPlaying()) {
                    voicePlayer.stop();
                }
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("dlg_coin_exc");
                if (fragment instanceof CoinExchangeFragment && fragment.isAdded()) {
                    ((CoinExchangeFragment) fragment).dismissAllowingStateLoss();
                }
                
                Fragment tipFragment = getSupportFragmentManager().findFragmentByTag("goldignoread");
                if (tipFragment instanceof ReadTipListener && tipFragment.isAdded()) {
                    ((ReadTipListener) tipFragment).dismissAllowingStateLoss();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called with readStyle. Styles 1–4, 7 and 8 use the normal skin, 6 uses night and 5 uses
     * brown. Any other value changes only the coin icon and leaves the background and close icon
     * unchanged.
     */
    private void updateWidgetTheme(int bgColorResId) {
        if (bottomBarView2.getVisibility() != View.VISIBLE) {
            return;
        }
        
        int coinIconRes;
        switch (bgColorResId) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 7:
            case 8:
                bottomBarView2.setBackgroundResource(R.drawable.icon_read_widget_bg_normal);
                ignoreAdCloseButton.setImageResource(R.drawable.icon_read_widget_close_normal);
                coinIconRes = R.drawable.icon_read_widget_coin_normal;
                break;

            case 6:
                bottomBarView2.setBackgroundResource(R.drawable.icon_read_widget_bg_night);
                ignoreAdCloseButton.setImageResource(R.drawable.icon_read_widget_close_night);
                coinIconRes = R.drawable.icon_read_widget_coin_night;
                break;

            case 5:
                bottomBarView2.setBackgroundResource(R.drawable.icon_read_widget_bg_brown);
                ignoreAdCloseButton.setImageResource(R.drawable.icon_read_widget_close_brown);
                coinIconRes = R.drawable.icon_read_widget_coin_brown;
                break;

            default:
                coinIconRes = R.drawable.icon_read_widget_coin_normal;
                break;
        }
        
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), coinIconRes, null);
        if (drawable != null) {
            // Compound drawables need bounds set explicitly; the intrinsic size is used.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ignoreAdTitle.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Returns true only when the sign dialog is shown. The checks run in this order: prize config,
     * already signed today, today's reading time, total show limit, daily show limit, then the
     * minimum interval. A limit of -1 means unlimited.
     */
    private boolean showSevenSignFloat() {
        if (sevenSignLayer == null || sevenSignLayer.getPrize() == null) {
            YYLog.logE("read_sign", "签到浮层 无配置 == ");
            return false;
        }
        String currentData = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        if (currentData.equals(SignHelper.getUserSign(com.evveza.adreader.service.db.AppStateStore.getUserId()).signDate)) {
            // 今天已经签到了
            YYLog.logE("read_sign", "签到浮层 今日已签到 == ");
            return false;
        }

        if (todayReadTime < sevenSignLayer.getReadeAge()) {
            // 当前阅读时间不满足配置阅读时间
            YYLog.logE("read_sign", "签到浮层 当日阅读时间不满足 当前阅读时间 == " + todayReadTime + "    配置阅读时间 == " + sevenSignLayer.getReadeAge());
            return false;
        }

        //签到浮层总次数
        int showSignCount = com.evveza.adreader.service.db.AppStateStore.getReadSignMaxCount();
        if (sevenSignLayer.getShowTotalCnt() != -1 && showSignCount >= sevenSignLayer.getShowTotalCnt()) {
            // 达到最大展示次数
            YYLog.logE("read_sign", "签到浮层 达到最大展示次数 当前次数 == " + showSignCount +
                    "    配置总次数 == " + sevenSignLayer.getShowTotalCnt());
            return false;
        }

        //判断当天弹框次数
        int currentCount = DefaultKV.getInstance(this).getValue("key_read_sign_every_day_count" + com.evveza.adreader.service.db.AppStateStore.getUserId(), 0);
        long lastTime = DefaultKV.getInstance(this).getValue("key_read_sign_every_day_date" + com.evveza.adreader.service.db.AppStateStore.getUserId(), 0L);
        long millis = System.currentTimeMillis();
        String currentTime = Util.Time.millis2String(millis, "yyyyMMdd");
        // An empty formatted date is treated as a new day. On a new day the stored daily count is
        // ignored and restarts at 0, unless the daily limit is 0 or another negative value that is
        // not -1.
        if (TextUtils.isEmpty(currentTime) || !currentTime.equals(Util.Time.millis2String(lastTime, "yyyyMMdd"))) {
            if (sevenSignLayer.getCurDayShowCnt() <= 0 && sevenSignLayer.getCurDayShowCnt() != -1) {
                YYLog.logE("read_sign", "签到浮层 后台配置没次数 == ");
                return false;
            }
            currentCount = 0;
        } else {
            //说明是今天内
            if (currentCount >= sevenSignLayer.getCurDayShowCnt() && sevenSignLayer.getCurDayShowCnt() != -1) {
                YYLog.logE("read_sign", "签到浮层 单日弹出次数超过限制 == ");
                return false;
            }
        }

        // The interval is in whole minutes, truncated. For example, 150,000 ms apart gives 2
        // minutes. When no earlier show is stored, lastTime is 0 and the gap is always large
        // enough.
        if (((millis - lastTime) / 1000 / 60) < sevenSignLayer.getInterval()) {
            // 今天浮层弹出的间隔时间不满足
            YYLog.logE("read_sign", "签到浮层 间隔时长不满足 == ");
            return false;
        }
        // 更新弹窗次数
        DefaultKV.getInstance(this).putValue("key_read_sign_max_count" + com.evveza.adreader.service.db.AppStateStore.getUserId(), showSignCount + 1);
        // 当天弹出的次数更新
        DefaultKV.getInstance(this).putValue("key_read_sign_every_day_count" + com.evveza.adreader.service.db.AppStateStore.getUserId(), currentCount + 1);
        // 更新当前弹窗的时间
        DefaultKV.getInstance(this).putValue("key_read_sign_every_day_date" + com.evveza.adreader.service.db.AppStateStore.getUserId(), millis);
        
        com.evveza.adreader.ui.read.SevenSignDialog.newInstance(sevenSignLayer.getPrize(), sevenSignLayer.getBtnText(), "" + sevenSignLayer.id, sevenSignLayer.getNextDrawBntText())
                .show(getSupportFragmentManager(), "read_sign_tag");
        return true;
    }

    /**
     * Adds one reading tick of `time`. mThisReadTime keeps growing across days, while
     * todayReadTime is reset on a date change. Because todayDate starts as "", the first call
     * always takes the new-day branch and reloads the task config.
     */
    private void addReadTime(int time) {
        // 增加阅读时间
        mThisReadTime += time;
        // The date check runs before todayReadTime is increased, so a tick that crosses midnight
        // counts toward the new day.
        if(!todayDate.equals(Util.Time.millis2String(System.currentTimeMillis(), "yyyyMMdd"))) {
            // 跨天后重置当日的阅读数据
            todayReadTime = 0;
            todayDate = Util.Time.millis2String(System.currentTimeMillis(), "yyyyMMdd");
            // This resets the index to 0, while findReadTimeTaskIndex uses -1 for "no pending
            // tier"; all tier statuses are cleared to 0 just below to match.
            currentTaskIndex = 0;
            pageTurnCount = 0;
            ReadSettingManager.getInstance().setPageTurnCount(pageTurnCount);
            if(readAgeBean != null && readAgeBean.getList() != null && readAgeBean.getList().size()> 0) {
                for (ReadTaskBean.ReadAgeBean.ListBean listBean : readAgeBean.getList()) {
                    if(listBean != null) {
                        listBean.setStatus(0);
                    }
                }
            }
            com.evveza.adreader.service.db.AppStateStore.updateLastActiveTime();
            loadReadTaskConfig(2);
        }
        todayReadTime += time;
        if(bookDetailMode == 3) {
            teenReadTime += time;
        }
        // Mode 2 still counts today's and teen time, but it skips the recommendation timer, the
        // stored daily total, the new-book upload and every popup check.
        if (bookDetailMode == 2) {
            return;
        }
        if (recomView != null) {
            recomView.setReadTime(time);
        }

        ReadSettingManager.getInstance().addTodayReadTime(time);
        if (isAdLoaded) {
            if (newBookTask != null) {
                if (newBookTask.getTimes() < newBookTask.getMaxTimes()) {
                    if (floatCoinView != null && floatCoinView.isShowing()) {
                        // The upload happens only after this session's reading time exceeds
                        // adSwitch, and only while the float coin view is showing and the task's
                        // times are below its maximum.
                        if (mThisReadTime > adSwitch) {
                            uploadNewBookId();
                        }
                    }
                }
            }
        }


        checkPendingPopups();
        updateReadTimeTask();

        updateReadTaskProgress();

        lastActionTime = System.currentTimeMillis();
    }

    private void refreshUnlockAutoPageDlg() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("UnlockAutoPageDlg");
        if (fragment instanceof UnlockAutoPageDlg && fragment.isAdded()) {
            ((UnlockAutoPageDlg) fragment).refreshUnlockState();
        }
    }

    /**
     * The theme is applied after the views are made visible, because updateWidgetTheme returns
     * early when the widget is not visible.
     */
    private void setWidgetVisibility(int visibility) {
        bottomBarView2.setVisibility(visibility);
        ignoreAdCloseButton.setVisibility(visibility);
        ignoreAdTitle.setVisibility(visibility);
        chapterNameText.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            updateWidgetTheme(readStyle);
        }
    }

}
