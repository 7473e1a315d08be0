package com.evveza.adreader.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.gyf.immersionbar.ImmersionBar;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.service.download.book.DLBookService;
import com.evveza.adreader.service.event.CatalogUpdateEvent;
import com.evveza.adreader.service.event.ExchangeVipEvent;
import com.evveza.adreader.service.event.FontDialogDismissEvent;
import com.evveza.adreader.service.event.FontDownloadEvent;
import com.evveza.adreader.service.event.FontSwitchEvent;
import com.evveza.adreader.service.event.ForceDeleteBookEvent;
import com.evveza.adreader.service.event.LoadChapterErrorEvent;
import com.evveza.adreader.service.event.LoadedSpeechChapterEvent;
import com.evveza.adreader.service.event.ReadTimeEvent;
import com.evveza.adreader.service.event.RelieveH5CoinExcEvent;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.share.ShareListener;
import com.evveza.adreader.sign.SignService;
import com.evveza.adreader.ui.bookdetail.BookDetailListener;
import com.evveza.adreader.ui.bookdetail.BookDetailDialog;
import com.evveza.adreader.ui.dialogFragment.CoinDialogListener;
import com.evveza.adreader.ui.main.WelfareManager;
import com.evveza.adreader.ui.main.welfare.SignView;
import com.evveza.adreader.ui.read.CoinExchangeDialog;
import com.evveza.adreader.ui.read.ReadEventListener;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.ui.read.GoldExchangeDialog;
import com.evveza.adreader.ui.read.RechargeVipGuideDialog;
import com.evveza.adreader.ui.read.WatchVideoTip;
import com.evveza.adreader.ui.read.quit.QuitListener;
import com.evveza.adreader.ui.read.quitRecommend.QuitRecommendDialog;
import com.evveza.adreader.ui.read.readPage.BookDetailView;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.GuideView;
import com.evveza.adreader.ui.read.readPage.ReadMenu;
import com.evveza.adreader.ui.read.readPage.CatalogView;
import com.evveza.adreader.ui.read.readPage.paging.FloatCoinView;
import com.evveza.adreader.ui.read.readPage.paging.PayingView;
import com.evveza.adreader.ui.read.readPage.paging.PageLoader;
import com.evveza.adreader.ui.read.readPage.paging.PagingController;
import com.evveza.adreader.ui.read.readPage.paging.PagingListener;
import com.evveza.adreader.ui.read.voice.VoicePlayer;
import com.evveza.adreader.util.DensityUtils;
import com.evveza.adreader.util.ResourceUtil;
import com.evveza.adreader.util.ReaderPrefs;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.util.ReadStatistics;
import com.evveza.adreader.util.UiState;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.adreader.util.callback.CallbackManager;
import com.evveza.adreader.view.AutoPageView;
import com.evveza.adreader.view.dlg.ExitRecommendDialog;
import com.evveza.adreader.view.dlg.RewardVideoDialog;
import com.evveza.adreader.view.dlg.TtsDownloadToastDialog;
import com.evveza.adreader.view.dlg.TipDialog;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.TimeTaskLoop;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.eventbus.ApiPayResultEvent;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.eventbus.SignSuccessEvent;
import com.evveza.common.util.Util;
import com.evveza.data.conf.SignHelper;
import com.evveza.sea.ad.bean.read.ReleaseAdBean;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import reward.VideoRewardHelper;
import reward.VideoRewardObserver;

public class ReadActivity extends BaseActivity implements ReadMenu.Listener, PagingListener,
        VideoRewardObserver.VideoRewardHost, CoverView.Listener, BookDetailDialog.Listener, ReadEventListener.Callback,
        QuitListener.Listener,
        QuitRecommendDialog.Listener,
        GoldExchangeDialog.GoldExchangeListener,
        BookDetailListener.BookDetailCallback, CoinDialogListener.Callback,
        WatchVideoTip.Callback, ShareListener.ShareCallback,
        RechargeVipGuideDialog.RechargeListener, SignView, TipDialog.Listener, SignService {

    private int currentIndex;
    private int bookDetailMode;

    private PagingController pagingController;
    TtsDownloadToastDialog bottomDialog;
    private String trace;
    private PageLoader pageLoader;
    private ReadMenu readMenu;
    private CatalogView bookController;
    private BookDetailView bookDetailView;
    Timer timer;
    VoicePlayer voicePlayer;
    private AutoPageView autoPageView;
    private FloatCoinView floatCoinView;//金币浮条
    private ExitRecommendDialog alertDialog;
    private PayingView payingView;
    private int adSwitch;
    private View bottomBarView2;

    private FrameLayout errorContainer;
    private ImageView bookmarkIcon;
    private TextView errorTextView;
    private ConstraintLayout chapterErrorLayout;
    private AppCompatTextView titleText;
    private RewardVideoDialog coinDialog;
    private GuideView guideView;
    private boolean guideShown;
    private boolean isLoadingPage;
    private ImageView addShelfIcon;
    private BookShelfItem bookShelfItem;
    private String lastChapterTitle;
    private DLBookService.DownloadBinder downloadService;
    private ServiceConnection downloadConnectionLink = null;
    private long jumpOnNewIntentTime = 0L;
    public boolean mIsTmpBook;
    public int mThisReadTime = 0;
    private int todayReadTime = 0;
    private boolean isVipDialogShown = false;
    private boolean isAdRefreshPending = false;
    private int teenReadTime;
    private int activityHash;
    UserReadCfg.SevenSignLayer sevenSignLayer;

    /**
     * Message 11 hides the bottom widgets. onDestroy clears every pending message so a delayed
     * hide never runs on a destroyed activity.
     */
    @SuppressLint("HandlerLeak")
    private final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // 消息 11：隐藏底部控件
            if (msg.what == 11 && bottomBarView2 != null)
                setWidgetVisibility(View.GONE);
        }
    };

    /**
     * Releases views, dialogs, the receiver, the download service and timers, then adds this
     * session's read time to the stored total.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        setReadingState(false);
        WelfareManager.getInstance().setCoinCount(0);

        if (bookDetailView != null) {
            bookDetailView.release();
        }
        if (autoPageView != null) {
            autoPageView.setAutoRun(false);
        }
        if (pageLoader != null) {
            pageLoader.release();
            pageLoader = null;
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }

        // The receiver may not be registered at this point, and unregistering it would then throw,
        // so the failure is only logged.
        try {
            unregisterReceiver(timeBatteryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The observer is removed before unbinding. If the service was never bound,
        // downloadService is null and the exception is caught, leaving downloadConnectionLink as
        // it was.
        try {
            downloadService.removeObserver(this);
            unbindService(downloadConnectionLink);
            downloadConnectionLink = null;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        RewardVideoDialog dailogCoin = coinDialog;
        if (dailogCoin != null) {
            dailogCoin.dismiss();
        }
        if (pagingController != null) {
            pagingController.release();
            // needReport is read after release(), so release must not reset it or the 1103 event
            // will not be posted.
            if (pagingController.needReport) {

                EventBus.getDefault().post(new BusBooleanEvent(1103, true));
            }
        }
        VideoRewardHelper.getInstance().unregister(this);
        if (timer != null) {
            timer.cancel();
        }
        CallbackManager.getInstance().clear();

        if (bottomDialog != null && bottomDialog.isShowing()) {
            bottomDialog.dismiss();
        }
        if (floatCoinView != null) {
            floatCoinView.setViewListener(null);
        }
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        voicePlayer = null;

        // The stored total only grows. For example, a stored 1200 plus mThisReadTime 300 gives
        // 1500.
        long oldTime = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_user_read_total_time", 0L);

        DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_user_read_total_time", oldTime + mThisReadTime);
        ReadSettingManager.getInstance().sessionState = 0;
        ReadStatistics.flush();

        AppStateStore.markDeeplinkFinish();
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResult(BusBooleanEvent event) {
        if (event.code == 1001) {
            reloadCurrent();
        } else if (event.code == 1004) {
            // With 1004, index 1 goes through ignoreInt(1) and index 2 switches back to page index
            // 1. Any other index does nothing.
            if (currentIndex == 1) {
                ignoreInt(1);
            } else if (currentIndex == 2) {
                onPageIndexChanged(1);
            }
        } else if (event.code == 1101 || event.code == 1104 || event.code == 1102) {
            super.onEventResult(event);
        } else if (event.success) {
            if (event.code == 102 || event.code == 100
                    || event.code == 104 || event.code == 105) {
                loginSuccess();
            } else if (event.code == 106) {
                logoutSuccess();
            }
            // The icon shows only when all three hold: not signed today, a last chapter title is
            // known, and bookDetailMode is 1.
            boolean isSigned = SignHelper.isSignedToday(AppStateStore.getUserId());
            addShelfIcon.setVisibility(!isSigned && !TextUtils.isEmpty(lastChapterTitle) && bookDetailMode == 1 ? View.VISIBLE : View.GONE);
            UiState.refresh(this, 3);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExchangeVipEvent(ExchangeVipEvent event) {
        if (event.isSuccess()) {
            removeReadPageAd();
            refreshReader();
        }
    }

    /**
     * 翻页模式切换
     */
    @Override
    public void onFlipPageMode(int mode, int tempMode) {
        try {
            pageLoader.changeFlipMode(mode, tempMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontDialogDismiss(FontDialogDismissEvent event) {
        if (event == null) {
            return;
        }
        hideReadMenu();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontDownload(FontDownloadEvent event) {
        if (event == null) {
            return;
        }
        // An empty or missing font list is treated as offline: a toast is shown and no download
        // starts.
        List<String> fontList = CacheManager.getInstance().getFontList();
        if (fontList == null || fontList.size() == 0) {
            ToastUtil.show(EvveZaApplication.getContext(), R.string.no_network_current, 0);
            return;
        }
        int fontType = event.getValue();
        // fontType is 1-based and values of 1 or below clamp to index 0. For example, fontType 3
        // gives index 2, and fontType 0 or 1 gives index 0.
        String id = fontList.get(fontType - 1 > 0 ? fontType - 1 : 0);
        ReadApi.instance().downloadFontGzip(ReadActivity.this, id, fontType, (bigFileSupportDownUrl, localFilePath) -> setFontSizeOnUi(fontType, bigFileSupportDownUrl, localFilePath));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontSwitch(FontSwitchEvent event) {
        if (event == null) {
            return;
        }
        int fontType = event.getValue();
        if (pageLoader != null) {
            pageLoader.changeFont(fontType);
        }
        if (readMenu != null) {
            readMenu.setFont(fontType);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForceDeleteBookEvent(ForceDeleteBookEvent event) {
        if (event != null) {
            // Only a deletion of the book currently open closes the reader.
            if (bookShelfItem != null && event.getBookId() == bookShelfItem.getBookId()) {
                onBookDeleted();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        // Volume keys are checked first, so they are consumed even while the guide is on screen.
        if (handleVolumeKey(keyCode)) {
            return true;
        }

        // While the guide flag is set, any key press only hides the menu. A visible guide view
        // also swallows Back.
        if (guideShown && readMenu != null) {
            readMenu.hide();
            return true;
        } else if (guideView != null && guideView.isShown() && KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onLogin(String from) {
        userLoginEvent(from);
    }

    @Override
    public void onMenuHeightChange(boolean double_keep_eyes, boolean auto_page, boolean read_setting) {
        // Margins change only while the bar is visible. A hidden bar keeps its old margin until
        // the next call after it is shown again.
        if (bottomBarView2.getVisibility() != View.VISIBLE)
            return;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bottomBarView2.getLayoutParams();
        int h = 0;
        // 40dp is added when a navigation bar is present. The flags are checked in order: eye
        // care, then auto page, then settings. For example, a navigation bar with auto page gives
        // 40 + 403 = 443dp.
        if (ImmersionBar.hasNavigationBar(this)) {
            h = DensityUtils.dp(40.0F);
        }
        if (double_keep_eyes) {
            layoutParams.bottomMargin = h + DensityUtils.dp(194.0F);
        } else if (auto_page) {
            layoutParams.bottomMargin = h + DensityUtils.dp(403.0F);
        } else if (read_setting) {
            layoutParams.bottomMargin = h + DensityUtils.dp(300.0F);
        } else {
            layoutParams.bottomMargin = h + DensityUtils.dp(148.0F);
        }
        bottomBarView2.setLayoutParams(layoutParams);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CatalogUpdateEvent event) {
        if (bookController != null)
            bookController.updateCatalog(event.getValue());
    }


    private String lastOpenedBookId;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Records when the activity was reused through a new intent.
        jumpOnNewIntentTime = System.currentTimeMillis();

        String bookId = intent.getStringExtra("keyBookId");
        String from = intent.getStringExtra("keyFrom");
        String tracer = intent.getStringExtra("keyIsTmpBookTrace");
        String isTmpBookStatus = intent.getStringExtra("keyIsTmpBook");
        String intent_free_state = intent.getStringExtra("keyBookFreeState");
        String show_cover = intent.getStringExtra("showCover");
        // mIsTmpBook changes only if the extra is present. Any value other than "false" marks the
        // book as temporary.
        if (isTmpBookStatus != null) {
            if ("false".equals(isTmpBookStatus)) {
                mIsTmpBook = false;
            } else {
                mIsTmpBook = true;
            }
        }
        if (bookShelfItem == null) {
            finish();
            return;
        }
        if (!TextUtils.isEmpty(bookId)) {
            try {
                // A different book is not loaded in place. A fresh reader is started with the same
                // extras and this one finishes.
                if (Integer.parseInt(bookId) != bookShelfItem.getBookId()) {
                    Intent readIntent = new Intent(this, ReadActivity.class);
                    readIntent.putExtra("keyBookId", "" + bookId);
                    readIntent.putExtra("keyFrom", from);
                    readIntent.putExtra("keyIsTmpBook", isTmpBookStatus);
                    readIntent.putExtra("keyIsTmpBookTrace", tracer);
                    readIntent.putExtra("keyBookFreeState", intent_free_state);
                    readIntent.putExtra("showCover", show_cover);
                    startActivity(readIntent);
                    finish();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Same book: the chapter index is taken from the shelf copy, so a jump made from
            // outside the reader is followed.
            if (TextUtils.isDigitsOnly(bookId)) {
                BookShelfItem bookShelfItemNew = BookShelfManager.getInstance().getBookById(Integer.parseInt(bookId));
                bookShelfItem.setChapterIndex(bookShelfItemNew.getChapterIndex());
            }
        }
        // Progress is reset before the check and read tasks run, so they start from the synced
        // chapter.
        pageLoader.resetChapterProgress();
        postCheckTask(from);
        initReadTask();
    }


    @Override
    public void onOpenChapter(int index) {
        if (pageLoader != null) {
            pageLoader.openChapterAt(index, true);
        }
    }

    @Override
    public void onPageAnimationFinish() {
        if (readMenu != null) {
            readMenu.onAnimationFinish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        autoPageView.pause();
        if (bookShelfItem != null) {
            HashMap<String, String> extra = new HashMap<String, String>() {
                {
                    put("cid", "" + bookShelfItem.getChapterIndex());
                }
            };
            EventTracker.getInstance().reportEvent("12-1-4",
                    "show", EventTracker.getInstance().buildEventParams(bookShelfItem.getBookId(), trace, extra));
        }
        // Marks the page as loading while paused. Progress and settings are saved before the
        // shortcut state is written.
        isLoadingPage = true;
        ReadSettingManager.getInstance().save();
        pageLoader.onPause();
        pageLoader.saveReadProgress();

        if (pagingController != null) {
            pagingController.pause();
        }
        if (guideView != null) {
            guideView.onPause();
        }

        // Temporary books are not on the shelf. Their offset and a serialized copy are stored so
        // the shortcut can reopen them.
        if (mIsTmpBook) {
            ReaderPrefs.getInstance().lastDisplayOffset = bookShelfItem.getDisplayOffset();
            JsonUtil.putInt("shortcut_last_book_Offset", bookShelfItem.getDisplayOffset());
            JsonUtil.putString("shortcut_last_book", Util.Gson.toJson(bookShelfItem));
        }
        JsonUtil.putBoolean("shortcut_last_book_is_in_book_shelf", !mIsTmpBook);
        sendUpdateBroadcasts();

        // The long-read mark is set once mThisReadTime passes 300 (5 * 60).
        if (mThisReadTime > 5 * 60) {
            ReaderPrefs.getInstance().markLongRead(true);
        }

        // Mode 3 keeps its own read-time counter. It is persisted and its timer listener detached
        // while paused.
        if (bookDetailMode == 3) {
            DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_read_time_in_teen", teenReadTime);
            TimeTaskLoop.getInstance().setAdolescentListener(null);
        }
        if (pagingController != null) {
            pagingController.resume();
        }
        setReadingState(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveApiPayResultEvent(ApiPayResultEvent event) {
        if (payingView == null || event == null || event.notifyBean == null) {
            return;
        }
        payingView.onNotify(event.notifyBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLoadedSpeechChapterEvent(LoadedSpeechChapterEvent event) {
        if (pageLoader != null) {
            pageLoader.reloadIfCurrent(event.chapterIndex);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSignSuccessEvent(SignSuccessEvent event) {
        if (event != null && addShelfIcon != null) {
            addShelfIcon.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReleaseAd(ReleaseAdBean bean) {
        if (bean.isRemoveReadPage())
            removeReadPageAd();
        if (bean.isRefreshPage())
            refreshReader();
        if (bean.resetAds && pageLoader != null)
            pageLoader.refreshOnAdDone();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRelieveH5CoinExc(RelieveH5CoinExcEvent event) {
        if (event == null) {
            return;
        }
        int excId = event.getExcId();
        int status = event.getStatus();
        // Status 3 closes the matching exchange dialog without a toast. Status 2 only shows an
        // error. Any other status counts as success.
        if (status == 3) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment coinExc = fragmentManager.findFragmentByTag("dlg_coin_exc");
            if (coinExc instanceof CoinExchangeDialog) {
                if (coinExc.isAdded()) {
                    // Only the dialog whose exchange id matches the event is closed. Others stay
                    // open.
                    if (((CoinExchangeDialog) coinExc).getExcId() == excId) {
                        ((CoinExchangeDialog) coinExc).dismissAllowingStateLoss();
                    }
                }
            }
        } else if (status == 2) {
            ToastUtil.show(EvveZaApplication.getContext(), R.string.exc_error, 1);
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment coinExc = fragmentManager.findFragmentByTag("dlg_coin_exc");
            if (coinExc instanceof CoinExchangeDialog) {
                if (coinExc.isAdded()) {
                    if (((CoinExchangeDialog) coinExc).getExcId() == excId) {
                        ((CoinExchangeDialog) coinExc).dismissAllowingStateLoss();
                        // Id 5 has no success toast, because it continues straight into its reward
                        // handling below.
                        if (excId != 5)
                            ToastUtil.show(EvveZaApplication.getContext(), R.string.exc_success, 1);
                    }
                }
            }
            Fragment fragment = fragmentManager.findFragmentByTag("goldignoread");
            if (fragment instanceof WatchVideoTip) {
                if (fragment.isAdded()) {
                    ((WatchVideoTip) fragment).dismissAllowingStateLoss();
                }
            }
            if (excId == 1) {
                removeReadPageAd();
                refreshReader();
            } else if (excId == 4) {
                // Ids 4 and 5 set a flag and call onResume directly, so the resume path re-applies
                // state without a real lifecycle change.
                isAdRefreshPending = true;
                onResume();
            } else if (excId == 2) {
                // Id 2 reloads VIP info. The result is handled in onAdCloseResult.
                UserApi.instance().getUserVipInfo(ReadActivity.this, 0, (code, result) -> onAdCloseResult(code, result));
            } else if (excId == 5) {
                if (bookShelfItem != null)
                    AppStateStore.addRewardDownloadBook(bookShelfItem.getBookId());
                isVipDialogShown = true;
                onResume();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRelieveLoadChapterError(LoadChapterErrorEvent event) {
        if (event != null) {
            if (errorContainer != null) {
                if (chapterErrorLayout != null) {
                    // An error already on screen is not rebuilt.
                    if (chapterErrorLayout.getVisibility() == View.VISIBLE) {
                        return;
                    }
                }
                ReadSettingInfo info = ReadSettingManager.getInstance().getSetting();
                Drawable drawable;
                int id;
                // Night mode takes precedence over the skin. Skin 5 uses brown assets, and all
                // other skins use the normal ones.
                if (info.isNight()) {
                    drawable = ResourceUtil.getDrawable(getContext(), R.drawable.icon_no_net_night);
                    errorTextView.setTextColor(getResources().getColor(R.color.color_707070));
                    id = R.drawable.vector_back_night;
                } else if (info.getSkin() == 5) {
                    drawable = ResourceUtil.getDrawable(getContext(), R.drawable.icon_no_net_brown);
                    errorTextView.setTextColor(getResources().getColor(R.color.color_B4A79F));
                    id = R.drawable.vector_back_brown;
                } else {
                    drawable = ResourceUtil.getDrawable(getContext(), R.drawable.icon_no_net_normal);
                    errorTextView.setTextColor(getResources().getColor(R.color.color_666666));
                    id = R.drawable.vector_back_parchment;
                }
                // setCompoundDrawables draws with the drawable's existing bounds, so they must be
                // set first or the icon will not appear.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                errorTextView.setCompoundDrawables(null, drawable, null, null);
                errorContainer.setVisibility(View.VISIBLE);
                // Skins 2 and 7 use a bitmap background. The others use the solid colour from the
                // settings.
                if (info.getSkin() == 2 || info.getSkin() == 7) {
                    errorContainer.setBackgroundResource(R.mipmap.yy_read_skin);
                } else {
                    errorContainer.setBackgroundColor(info.getBgColor());
                }
                bookmarkIcon.setImageResource(id);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRelieveReadTime(ReadTimeEvent event) {
        // The event is matched against this instance's hash, so only the reader that sent it
        // resets its counter.
        if (activityHash == event.getValue()) {
            teenReadTime = 0;
        }
    }

}
