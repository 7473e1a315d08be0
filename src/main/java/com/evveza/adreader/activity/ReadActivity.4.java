package com.evveza.adreader.activity;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import b6.ButtonVisibility;
import com.hjq.shape.view.ShapeView;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.app.TtsConfigBean;
import com.evveza.adreader.bean.read.NewUserExitCfg;
import com.evveza.adreader.bean.read.ReadTaskBean;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.bean.sign.SignData;
import com.evveza.adreader.bean.sign.SignStateData;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.MainApi;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.service.download.book.DLBookService;
import com.evveza.adreader.service.event.BookEvent;
import com.evveza.adreader.service.event.ReloadBookEvent;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.share.ShareListener;
import com.evveza.adreader.sign.SignService;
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
import com.evveza.adreader.ui.read.quitRecommend.QuitRecommend;
import com.evveza.adreader.ui.read.quitRecommend.QuitRecommendController;
import com.evveza.adreader.ui.read.readPage.CatalogView;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.GuideView;
import com.evveza.adreader.ui.read.readPage.MarkView;
import com.evveza.adreader.ui.read.readPage.ReadMenu;
import com.evveza.adreader.ui.read.readPage.data.ReadDataManager;
import com.evveza.adreader.ui.read.readPage.paging.PageLoader;
import com.evveza.adreader.ui.read.readPage.paging.PagingListener;
import com.evveza.adreader.util.DialogUtil;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.util.ResourceUtil;
import com.evveza.adreader.view.AutoPageView;
import com.evveza.adreader.view.CatalogGestureLayout;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.dlg.ConfirmDialog;
import com.evveza.adreader.view.dlg.RewardDownloadDialog;
import com.evveza.adreader.view.dlg.RewardVideoDialog;
import com.evveza.adreader.view.dlg.TipDialog;
import com.evveza.adreader.view.dlg.ListenPermissionExpireDialog;
import com.evveza.adreader.view.dlg.base.DialogHelper;
import com.evveza.common.TimeTaskLoop;
import com.evveza.common.YYHandler;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;
import com.evveza.data.conf.SignConfig;
import com.evveza.data.conf.SignHelper;
import imageload.ImageLoader;
import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import w4.VideoRewardHelper;

public class ReadActivity extends BaseActivity implements ReadMenu.Listener, PagingListener, VideoRewardHelper.VideoRewardHost, CoverView.Listener,
        BookDetailDialog.Listener, ReadEventListener.Listener, QuitListener.Listener, QuitRecommend.Listener,
        GoldExchangeDialog.GoldExchangeListener, BookDetailListener.BookDetailCallback, CoinDialogListener.Listener,
        ReadTipListener.Listener, ShareListener.ShareCallback, RechargeVipGuideDialog.RechargeListener, SignView,
        ConfirmDialog.ConfirmCallback, SignService {

    private boolean isExiting = false;
    private boolean isAdRefreshPending = false;
    boolean isFirstLoad = true;
    /**
     * Read once when the activity is created. It does not change later.
     */
    boolean isButtonVisible = ButtonVisibility.isVisible();
    private boolean isLoadingBook = false;
    private boolean isSignInShown = false;
    private boolean hasRewardedVideo = false;
    private boolean addShelfPending = false;

    private int todayReadTime = 0;

    public int mThisReadTime = 0;
    TtsConfigBean ttsConfig;


    private RelativeLayout contentLayout;
    private BookShelfItem bookShelfItem;
    private GuideView guideView;
    private CatalogGestureLayout catalogGestureLayout;
    private AutoPageView autoPageView;
    private FrameLayout errorContainer;
    private ImageView backImage;
    private ImageView errorBackImage;
    private TextView errorTextView;
    private ReadMenu readMenu;
    private AppCompatImageView addedMarkImage;
    private PageLoader pageLoader;
    private CatalogView bookController;
    private DLBookService.Downloader downloadService;
    private ImageView addShelfIcon;
    private ConstraintLayout chapterErrorLayout;
    private TextView chapterTab;
    private ImageView loadingImage;
    private AppCompatTextView titleText;

    private TextView catalogTab;
    private TextView bookDetailTab;
    private RewardVideoDialog coinDialog;
    private RewardDownloadDialog coinExcDialog;
    private ListenPermissionExpireDialog vipDialog;
    private View dividerView;
    private MarkView markView;
    private ShapeView shapeView;
    private View footerBgView;
    private View adContainerView;
    private View bottomBarView;
    ReadTaskBean readTaskBean;
    ReadTaskBean.ReadAgeBean readAgeBean;
    private UserReadCfg userReadCfg;
    private UserReadCfg.GoingReadConfigBean goingReadConfig;
    private TimeTaskLoop.TaskListener readTimeTaskListener;
    private boolean hasAutoBuy;
    private boolean isDarkMode;
    private int readMenuState;
    private List<NewUserExitCfg.ListBeanX.ListBean> quitRecommendList;
    public boolean mIsTmpBook;
    private String sourceTag;
    private String trace;
    private String extraTag;

    private QuitRecommendController quitRecommendController;

    @SuppressLint("HandlerLeak")
    private final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message 11 hides the widget; 8 is View.GONE.
            if (msg.what == 11 && bottomBarView2 != null) {
                setWidgetVisibility(8);
            }
        }
    };

    private void checkAndDispatchReadTask() {
        // Nothing happens without a config or with a levelId of 0 or less. That also keeps the
        // index computed below from going negative.
        if (goingReadConfig == null || goingReadConfig.getLevelId() <= 0) {
            return;
        }

        //前往阅读
        List<UserReadCfg.ReadTaskLevelBean> levelBeanList = goingReadConfig.getList();
        if (levelBeanList == null || levelBeanList.isEmpty()) {
            return;
        }

        // levelId is 1-based, so it is turned into a list index below. For example, levelId 3 with
        // five levels reads index 2. A levelId larger than the list size dispatches nothing.
        if (goingReadConfig.getLevelId() <= levelBeanList.size()) {
            int currentTarget = goingReadConfig.getLevelId() - 1;
            UserReadCfg.ReadTaskLevelBean levelBean = levelBeanList.get(currentTarget);

            // Nothing is dispatched until today's reading time reaches the configured duration.
            if (todayReadTime < goingReadConfig.getDuration()) {
                return;
            }

            // A level whose reward flag is 2 is skipped, even when the reading time is met.
            if (levelBean.getIsRewared() == 2) {
                return;
            }

            ReadDataManager.getInstance().preloadReadData();
            // Dispatch runs on the UI thread 600 ms after the preload is started. It does not wait
            // for the preload to finish.
            YYHandler.getInstance().runOnUiDelayed(() -> {
                dispatchReadTaskLevel(currentTarget, levelBeanList, levelBean);
            }, 600L);
        }
    }

    private static void doNothing() {}

    private void updateNoNetView(int nightMode) {
        // Runs only while the no-network view is showing. Otherwise the call is a no-op.
        if (errorContainer == null || errorContainer.getVisibility() != View.VISIBLE) return;

        Drawable icon;
        // The parchment back icon is the fallback. Only modes 5 and 6 replace it.
        int backIconRes = R.drawable.vector_back_parchment;

        switch (nightMode) {
            case 5:
                icon = ResourceUtil.getDrawable(getContext(), R.drawable.icon_no_net_brown);
                errorTextView.setTextColor(getResources().getColor(R.color.color_B4A79F));
                backIconRes = R.drawable.vector_back_brown;
                break;
            case 6:
                icon = ResourceUtil.getDrawable(getContext(), R.drawable.icon_no_net_night);
                errorTextView.setTextColor(getResources().getColor(R.color.color_707070));
                backIconRes = R.drawable.vector_back_night;
                break;
            default:
                icon = ResourceUtil.getDrawable(getContext(), R.drawable.icon_no_net_normal);
                errorTextView.setTextColor(getResources().getColor(R.color.color_666666));
                break;
        }

        if (icon != null) {
            // setCompoundDrawables draws with the drawable's current bounds. Without these bounds
            // the icon would have zero size.
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            errorTextView.setCompoundDrawables(null, icon, null, null);
        }

        // Modes 2 and 7 use the skin image as background. All other modes use the plain color from
        // the read settings.
        if (nightMode == 2 || nightMode == 7) {
            errorContainer.setBackgroundResource(R.mipmap.yy_read_skin);
        } else {
            ReadSettingInfo settings = ReadSettingManager.getInstance().getReadSettingInfo();
            errorContainer.setBackgroundColor(settings.getBgColor());
        }

        errorBackImage.setImageResource(backIconRes);
    }

    private boolean shouldBlockInteraction() {
        // True when either condition holds. Both checks are always evaluated.
        boolean premiumActive = AppStateStore.isVipActive();
        boolean deadlineActive = isBeforeDeadline();

        return premiumActive || deadlineActive;
    }

    private boolean closeMenuDialogs() {
        // Returns true only when the menu is in state 2 and its dialogs were dismissed. The caller
        // can then treat the action as handled.
        if (readMenuState == 2) {
            DialogUtil.dismissDialogs(getSupportFragmentManager());
            return true;
        }
        return false;
    }

    private void updateLoadingImage() {
        ReadSettingInfo settings = ReadSettingManager.getInstance().getReadSettingInfo();
        // Missing settings are treated as day mode.
        boolean isNightMode = settings != null && settings.isNight();
        if (isNightMode) {
            ImageLoader.loadGif(this, R.drawable.read_page_loading_night, loadingImage);
        } else {
            ImageLoader.loadGif(this, R.drawable.read_page_loading, loadingImage);
        }
    }

    private void dismissPendingDialogs() {
        try {
            // Each flag is cleared before its follow-up work, so a second call does not repeat
            // that work.
            if (isLoadingBook) {
                isLoadingBook = false;
                requestUserVipInfo();
            }
            if (isSignInShown) {
                isSignInShown = false;
                requestVipInfoAgain();
            }
            if (addShelfPending) {
                addShelfPending = false;
                EventBus.getDefault().post(new BookEvent("rewardSuccess", 0));
            }
            // Both flags are cleared only when the coin dialog exists. Without it they stay set
            // for a later call.
            if (isAdRefreshPending || hasRewardedVideo) {
                if (coinDialog != null) {
                    coinDialog.dismiss();
                    startSpeechActivity(this, bookShelfItem.getBookId(),
                            bookShelfItem.getChapterIndex(), bookShelfItem.getBookName(),
                            "ReadActivity", ttsConfig);
                    hasRewardedVideo = false;
                    isAdRefreshPending = false;
                }
            }
            // The listen-permission dialog is dismissed once VIP is active or the deadline check
            // still holds.
            if (shouldBlockInteraction() && vipDialog != null) {
                vipDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onBackClick(View backImage) {
        onBackPressed();
        EventTracker.getInstance().reportEvent("12-57-1", "click", EventTracker.getInstance().buildEventParams(0, trace, new HashMap<>()));
    }

    private void toggleFullScreenBar() {
        // With auto-buy on, the full-screen bar is used; otherwise full screen is left.
        if (hasAutoBuy) {
            setFullScreenBar();
        } else {
            exitFullScreen();
        }
    }


    private void requestSignConfig(boolean isForce, int source) {
        // The offline toast does not stop the call. The tracking event and the request below still
        // go out.
        if (!Util.Network.isConnected()) {
            ToastUtil.show(this, Util.getApp().getResources().getString(R.string.no_network_current), 0);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("id", com.gallatec.multi.MultiData.INSTANCE.get(SignConfig.class).getCofId());
        EventTracker.getInstance().reportEvent("12-71-1", "click", EventTracker.getInstance().buildEventParams(0, "", map));

        MainApi api = new MainApi();
        api.getSevenSignConf(new ApiListener() {
            // Runs on the UI thread. It returns early if the activity has stopped running
            // meanwhile, or if no data was parsed.
            private void handleSignData(SignData signData, boolean isForce, int source) {
                if (!isRunning) return;

                if (signData == null) {
                    return;
                }

                SignConfig.UserSign localSign = SignHelper.getUserSign(AppStateStore.getUserId());
                // When today is already signed, the shelf icon is hidden and the local sign record
                // is brought in line with the server's level. The date is stored as yyyy-MM-dd
                // only when the video was also watched today.
                if (signData.getIsTodaySign() == 1) {
                    addShelfIcon.setVisibility(View.GONE);
                    if (pageLoader != null) {
                        pageLoader.refreshRecomView();
                    }
                    localSign.count = signData.getLevelId();
                    if (signData.getIsTodayWatchTV() == 1) {
                        localSign.extra = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
                    }
                    SignHelper.markSignedToday(AppStateStore.getUserId());
                }

                // The dialog shows when forced or when today is not yet signed. It carries the
                // source so the caller can be told apart.
                if (isForce || signData.getIsTodaySign() != 1) {
                    signData.source = source;
                    showSignDialog(signData, isForce);
                }
            }

            @Override
            public void onResponse(ApiResponse response) {
                // Only code 0 is handled. Other codes and failures leave the screen unchanged.
                if (response.getCode() == 0) {
                    SignData signData = (SignData) JsonUtil.fromJson(response.getData(), SignData.class);
                    YYHandler.getInstance().runOnUi(() -> {
                        handleSignData(signData, isForce, source);
                    });
                }
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    private void onUserReadConfig(int errorCode, Object data) {
        // Only code 0 carries a config. The config is refreshed before it is applied.
        switch (errorCode) {
            case 0:
                // 配置成功的回调
                UserReadCfg cfg = (UserReadCfg) data;
                refreshReadConfig(cfg);
                applyReadConfig(cfg, true);
                break;
            default:
                break;
        }
    }

    /**
     * 设置阅读主题
     *  @param readMenuTheme 阅读主题
     *
     */
    private void updateTheme(int readMenuTheme) {
        markView.setTheme(readMenuTheme, readMenu.isNightMode());
        bookController.applyTheme(readMenuTheme, readMenu.isNightMode());

        setFloatViewTheme(readMenuTheme);
        updateWidgetTheme(readMenuTheme);

        autoPageView.setTheme(readMenuTheme);

        // Reset to transparent before the switch so that a dim overlay from themes 5 or 6 does not
        // stay after switching to another theme. Only those two cases set it again.
        shapeView.getShapeDrawableBuilder()
                .L(ResourceUtil.getColor(R.color.transColor)).j();

        // These defaults stay in place for any theme the switch does not list.
        int primaryColor = -1;
        int secondaryColor = -1;
        int primaryBg = -1;
        int markResId = -1;
        int buttonDrawableId = -1;
        int backDrawableId = -1;

        switch (readMenuTheme) {
            case 3:
                primaryColor = ContextCompat.getColor(this, R.color.color_222222);
                secondaryColor = ContextCompat.getColor(this, R.color.color_666666);
                primaryBg = ContextCompat.getColor(this, R.color.color_F6F6F6);
                addShelfIcon.setImageResource(R.mipmap.icon_read_top_sign_gray);
                markResId = R.drawable.vector_mark_gray;
                backDrawableId = R.drawable.vector_read_left_back_gray;
                buttonDrawableId = R.drawable.bg_rectangle_line_button_8_gray;
                break;
            case 1:
                primaryColor = ContextCompat.getColor(this, R.color.color_262C1F);
                secondaryColor = ContextCompat.getColor(this, R.color.color_80867A);
                primaryBg = ContextCompat.getColor(this, R.color.color_EAF4DF);
                addShelfIcon.setImageResource(R.mipmap.icon_read_top_sign_green);
                markResId = R.drawable.vector_mark_green;
                buttonDrawableId = R.drawable.bg_rectangle_line_button_8_green;
                backDrawableId = R.drawable.vector_read_left_back_green;
                break;
            case 2:
            case 7:
                primaryColor = ContextCompat.getColor(this, R.color.color_462E0C);
                secondaryColor = ContextCompat.getColor(this, R.color.color_B9A685);
                primaryBg = ContextCompat.getColor(this, R.color.color_FFF7E6);
                addShelfIcon.setImageResource(R.mipmap.icon_read_top_sign_parchment);
                markResId = R.drawable.vector_mark_parchment;
                buttonDrawableId = R.drawable.bg_rectangle_line_button_8_yellow;
                backDrawableId = R.drawable.vector_read_left_back_parchment;
                break;
            case 4:
            case 8:
                primaryColor = ContextCompat.getColor(this, R.color.color_4D1A23);
                secondaryColor = ContextCompat.getColor(this, R.color.color_9F5F57);
                primaryBg = ContextCompat.getColor(this, R.color.color_FFF7F6);
                addShelfIcon.setImageResource(R.mipmap.icon_read_top_sign_pink);
                markResId = R.drawable.vector_mark_pink;
                buttonDrawableId = R.drawable.bg_rectangle_line_button_8_pink;
                backDrawableId = R.drawable.vector_read_left_back_pink;
                break;
            case 5:
                shapeView.getShapeDrawableBuilder()
                        .L(ResourceUtil.getColor(R.color.common_20_percent_black)).j();

                primaryColor = ContextCompat.getColor(this, R.color.color_B4A79F);
                secondaryColor = ContextCompat.getColor(this, R.color.color_988D88);
                primaryBg = ContextCompat.getColor(this, R.color.color_3E3936);
                addShelfIcon.setImageResource(R.mipmap.icon_read_top_sign_brown);
                markResId = R.drawable.vector_mark_brown;
                backDrawableId = R.drawable.vector_read_left_back_brown;
                buttonDrawableId = R.drawable.bg_rectangle_line_button_8_gray;
                break;
            case 6:
                shapeView.getShapeDrawableBuilder()
                        .L(ResourceUtil.getColor(R.color.common_50_percent_black)).j();

                primaryColor = ContextCompat.getColor(this, R.color.color_707070);
                secondaryColor = ContextCompat.getColor(this, R.color.color_565656);
                primaryBg = ContextCompat.getColor(this, R.color.color_222222);
                addShelfIcon.setImageResource(R.mipmap.icon_read_top_sign_night);
                markResId = R.drawable.vector_mark_night;
                backDrawableId = R.drawable.vector_read_left_back_night;
                buttonDrawableId = R.drawable.bg_rectangle_line_button_8_gray;
                break;
            default:
                break;
        }


        // The first matching state wins. Selected or pressed tabs use the primary color, and every
        // other state falls through to the empty set and uses the secondary color.
        ColorStateList textSelector = new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{android.R.attr.state_pressed},
                new int[]{}
        }, new int[]{primaryColor, primaryColor, secondaryColor});

        catalogTab.setTextColor(textSelector);
        bookDetailTab.setTextColor(textSelector);
        footerBgView.setBackgroundColor(primaryBg);
        adContainerView.setBackgroundColor(primaryBg);

        addedMarkImage.setImageResource(markResId);

        chapterTab.setBackgroundResource(buttonDrawableId);
        backImage.setImageResource(backDrawableId);
    }

    /**
     * 设置屏幕护眼色
     *  @param addEyeshield 是否添加
     */
    private void setEyeshield(boolean addEyeshield) {
        // The overlay is added only when the decor view is a FrameLayout; otherwise both add and
        // remove do nothing.
        if (getWindow().getDecorView() instanceof FrameLayout) {
            FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
            if (addEyeshield) {
                // Each call with true adds a new full-screen overlay on the decor view. The field
                // keeps only the newest one, so call this with true only when no overlay is
                // present.
                bottomBarView = new View(getActivity());
                bottomBarView.setBackgroundColor(getEyeshieldColor(30));
                decorView.addView(bottomBarView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
            } else {
                // Removal only happens when the overlay is still attached. The field is then
                // cleared so a later add starts fresh.
                if (bottomBarView != null && bottomBarView.getParent() != null) {
                    decorView.removeView(bottomBarView);
                    bottomBarView = null;
                }
            }
        }
    }

    private void onMenuIconClick(View v) {
        toggleMenu();
        HashMap<String,String> map = new HashMap<>();
        EventTracker.getInstance().reportEvent("12-39-1","click",EventTracker.getInstance().buildEventParams(0,"",map));
    }

    /**
     * 显示书下架文案
     */
    private void showBookOffState() {
        // The book is marked as exiting. Every reading view and the no-network view are hidden, so
        // only the off-shelf message shows.
        isExiting = true;
        titleText.setText(getString(R.string.book_already_off));
        contentLayout.setVisibility(View.GONE);
        readMenu.setVisibility(View.GONE);
        guideView.setVisibility(View.GONE);
        catalogGestureLayout.hide();
        chapterErrorLayout.setVisibility(View.VISIBLE);
        addedMarkImage.setVisibility(View.GONE);
        errorContainer.setVisibility(View.GONE);
    }

    @SuppressLint("WrongConstant")
    private void handleQuit(boolean allowFinish) {
        // Ignored once the activity is no longer running.
        if (!isRunning) {
            return;
        }

        // Priority order: the quit recommendation dialog, then closing an open catalog, then the
        // temporary-book prompt, and otherwise a plain finish. Time read in this session chooses
        // the recommendations.
        quitRecommendList = quitRecommendController.getRecommendList(mThisReadTime);
        if (quitRecommendList != null && !quitRecommendList.isEmpty()) {
            showQuitDialog();
        } else if (catalogGestureLayout.isShown()) {
            catalogGestureLayout.close();
        } else if (mIsTmpBook) {
            // With allowFinish set, a temporary book is left without asking whether to keep it.
            if (allowFinish) {
                finish();
            } else {
                // Auto paging is stopped so pages do not keep turning behind the dialog.
                if (autoPageView != null) {
                    autoPageView.stop();
                }

                DialogHelper.getInstance().showConfirmDialog(getSupportFragmentManager(),
                        getResources().getString(R.string.confirm_to_add_shelf, bookShelfItem.getBookName()), "", "",
                        0, new TipDialog.TipListener() {
                            @Override
                            public void onCancel() {
                                EventTracker.getInstance().reportEvent("12-22-3", "click", new HashMap<>());
                                // Declining removes the temporary book from the shelf and
                                // broadcasts the deletion. The activity finishes whether or not
                                // the post succeeds.
                                if (bookShelfItem != null) {
                                    BookShelfManager.getInstance().removeFromShelf(bookShelfItem.getBookId(), false);
                                    try {
                                        EventBus.getDefault().post(new BookEvent("deleteBook", 0, bookShelfItem.getBookId()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                finish();
                            }

                            @Override
                            public void onClose() {
                                EventTracker.getInstance().reportEvent("12-22-4", "click", new HashMap<>());
                            }

                            @Override
                            public void onConfirm() {
                                EventTracker.getInstance().reportEvent("12-22-2", "click", new HashMap<>());
                                // Accepting adds the book to the shelf before the activity
                                // finishes.
                                addToShelfAndSync(false);
                                finish();

                            }

                            @Override
                            public void onViewCreate() {
                                EventTracker.getInstance().reportEvent("12-22-1", "show", new HashMap<>());
                            }
                        });
            }
        } else {
            finish();
        }

    }


    private void startDownloadBook() {
        // Without a bound download service, nothing happens.
        if (downloadService == null) {
            return;
        }

        // When offline, a toast is shown and no download starts.
        if (!Util.Network.isConnected()) {
            ToastUtil.show(this, Util.getApp().getResources().getString(R.string.no_network_current), 0);
            return;
        }
        // The book stops counting as temporary before the reload is posted. After that, quitting
        // no longer asks whether to keep it.
        mIsTmpBook = false;
        EventBus.getDefault().post(new ReloadBookEvent(bookShelfItem.getBookId()));
        downloadService.startDownload(bookShelfItem.getBookId(), bookShelfItem.getBookName(),
                bookShelfItem.getChapterCount(), txtPageType());
    }

    private void onUserConfigUpdate(SignStateData signStatus) {
        // A null status counts as nothing to do, so the chapter button stays visible.
        boolean needsAction = signStatus != null && !signStatus.getIsSignIn();
        if (needsAction) {
            dividerView.setVisibility(View.VISIBLE);
            chapterTab.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.GONE);
            chapterTab.setVisibility(View.VISIBLE);
        }
    }

}
