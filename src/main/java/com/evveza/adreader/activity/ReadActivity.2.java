package com.evveza.adreader.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.DialogInfo;
import com.evveza.adreader.bean.cloudyShelf.CloudyBookProgress;
import com.evveza.adreader.bean.read.CoinExcChangeBean;
import com.evveza.adreader.bean.read.CoinExcIgnoreAdBean;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.analytics.EventReporter;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.EventTracker;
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
import com.evveza.adreader.ui.read.quitRecommend.QuitRecommendListener;
import com.evveza.adreader.ui.read.readPage.AdFloatCoinView;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.GuideView;
import com.evveza.adreader.ui.read.readPage.ReadMenu;
import com.evveza.adreader.ui.read.readPage.paging.PageLoader;
import com.evveza.adreader.ui.read.readPage.paging.PagingListener;
import com.evveza.adreader.ui.read.voice.VoicePlayer;
import com.evveza.adreader.util.AppInstallUtil;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.view.ViewPager.YYViewPager;
import com.evveza.adreader.view.dlg.JumpToLastContentDialog;
import com.evveza.adreader.view.dlg.PopupDialog;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.util.Util;
import com.evveza.data.conf.ReadConfig;
import com.evveza.sea.ad.reader.controller.AdController;
import com.evveza.sea.ad.reader.handle.reward.RewardHandler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import config.AppConfig;
import progress.ReadProgress;
import reward.VideoRewardHelper;

/**
 * 小说阅读界面
 */
public class ReadActivity extends BaseActivity implements ReadMenu.ReadMenuListener, PagingListener,
        VideoRewardHelper.VideoRewardHost,
        CoverView.CoverListener, BookDetailDialog.DialogListener, ReadEventListener.Listener, QuitListener.Callback,
        QuitRecommendListener.QuitRecommendCallback, GoldExchangeDialog.GoldExchangeListener,
        BookDetailListener.BookDetailCallback, CoinDialogListener.Callback, ReadTipListener.Listener,
        ShareListener.ShareCallback, RechargeVipGuideDialog.RechargeListener, SignView,
        PopupDialog.PopupCallback, SignService {

    private UserReadCfg.GoingReadConfigBean goingReadConfig;
    private JumpToLastContentDialog progressDialog;
    private CloudyBookProgress cloudyProgress;
    private boolean catalogOpened;
    private BookShelfItem bookShelfItem;
    private String lastOpenedBookId;
    private AdFloatCoinView adFloatCoinView;
    private boolean hasAutoBuy;
    private int pageTurnCount;
    private GuideView guideView;
    private boolean hasPendingExit;
    private PageLoader pageLoader;
    private AppCompatImageView addedMarkImage;
    private YYViewPager viewPager;
    private FrameLayout errorContainer;
    private String lastReportDate;
    private int lastReportType;
    private boolean isAdLoaded;
    private View bottomBarView2;
    private TextView chapterNameText;
    VoicePlayer voicePlayer;
    QuitListener quitDialog;
    public boolean mIsTmpBook;
    private int bookDetailMode;
    private int teenReadTime;
    /**
     * 屏幕允许熄灭的时间点，0 表示不限制
     */
    private long screenOffTime;
    private String currentBookName;
    private int lastRecordedPage = 0;
    private int lastSavedIndex = 0;
    /**
     * 今日阅读时长
     */
    private int todayReadTime = 0;
    private boolean isLocalBook = false;
    private boolean isCatalogOpen = false;
    private int currentTaskIndex = -1;
    private long lastActionTime = 0L;
    private boolean isFirstEnter = true;
    private String todayDate = "";
    @SuppressLint("HandlerLeak")
    private final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // What 11 is the delayed hide posted by showIgnoreAdTip. The null check covers
            // bottomBarView2 not being set.
            if (msg.what == 11) {
                if (bottomBarView2 != null) {
                    setWidgetVisibility(View.GONE);
                }
            }
        }
    };

    private boolean showFreeAdGoldDialog() {
        if (!AppStateStore.isVipActive()) {
            // pageTurnCount records which exchange dialog this screen showed last: 1 for this
            // free-ad one, 2 for the VIP one. Once the VIP dialog has set it to 2, this dialog is
            // declined for as long as the value stays.
            if (pageTurnCount == 2) {
                return false;
            }
            if (AdController.getInstance().isFreeAdActive()) {
                YYLog.logE("goldTask", "金币兑换免广告 有免广告时长 不展示 == ");
                return false;
            }
            // The tag lookup keeps a second copy from stacking while one is attached. In that case
            // the method returns false.
            if (!(getSupportFragmentManager().findFragmentByTag("fragment_read_gold_free_ad_tag") instanceof GoldExchangeDialog)) {
                if (ReadSettingManager.getInstance().getConfig() != null &&
                        ReadSettingManager.getInstance().getConfig().getExchangeFreeAds() != null &&
                        ReadSettingManager.getInstance().getConfig().getExchangeFreeAds().getLevelList() != null &&
                        ReadSettingManager.getInstance().getConfig().getExchangeFreeAds().getReadPopupSw() != null &&
                        !ReadSettingManager.getInstance().getConfig().getExchangeFreeAds().getLevelList().isEmpty()
                ) {
                    CoinExcChangeBean.ExchangeVipBean.ReadPopupSwBean readPopupSwBean = ReadSettingManager.getInstance().getConfig().getExchangeFreeAds().getReadPopupSw();
                    List<CoinExcChangeBean.LevelListBean> levelListBeans = ReadSettingManager.getInstance().getConfig().getExchangeFreeAds().getLevelList();
                    int userCoinCount = DefaultKV.getInstance(this).getValue("key_user_coin_num", 0);
                    CoinExcChangeBean.LevelListBean requireLevel = null;
                    for (int i = 0; i < levelListBeans.size(); i++) {
                        CoinExcChangeBean.LevelListBean levelListBean = levelListBeans.get(i);
                        if (levelListBean == null) continue;
                        if (levelListBean.getIsFirst() == 1) {
                            if (levelListBean.getFirstCoins() <= userCoinCount) {
                                // Passing false keeps the cheapest level the user can afford. The
                                // cost is firstCoins when isFirst is 1, otherwise coins. For
                                // example, levels of 100 and 300 coins with 350 held yield the 100
                                // level.
                                requireLevel = pickBetterLevel(requireLevel, levelListBean, false);
                            }
                        } else {
                            if (levelListBean.getCoins() <= userCoinCount) {
                                requireLevel = pickBetterLevel(requireLevel, levelListBean, false);
                            }
                        }
                    }
                    if (requireLevel == null) {
                        return false;
                    }
                    int showCount = DefaultKV.getInstance(this).getValue("key_free_ad_dlg_show_count", 0);
                    long lastTime = DefaultKV.getInstance(this).getValue("key_free_ad_dlg_show_date", 0L);
                    long now = System.currentTimeMillis();
                    String nowDay = Util.Time.millis2String(now, "yyyyMMdd");
                    if (!TextUtils.isEmpty(nowDay) && nowDay.equals(Util.Time.millis2String(lastTime, "yyyyMMdd"))) {
                        // 同一天
                        if (showCount >= readPopupSwBean.getCount() && readPopupSwBean.getCount() != -1) {
                            return false;
                        }
                    } else {
                        // 不在同一天，清空
                        showCount = 0;
                        // On a new day the stored count is treated as 0, so only a count of 0 or
                        // below, other than -1, blocks here.
                        if (readPopupSwBean.getCount() <= 0 && readPopupSwBean.getCount() != -1) {
                            return false;
                        }
                    }
                    // 阅读时长
                    if (todayReadTime < readPopupSwBean.getReadAge()) {
                        return false;
                    }
                    // 弹窗间隔
                    long time = now - lastTime;
                    // This converts milliseconds to whole minutes: 1,830,000 ms gives 30, so an
                    // interval of 31 still blocks. With no stored time, lastTime is 0 and the gap
                    // always passes.
                    time = time / 1000 / 60;
                    if (time < readPopupSwBean.getInterval()) {
                        return false;
                    }
                    // The flag, the exchange type and the daily count and time are all stored
                    // before the dialog is shown. The same pageTurnCount value is passed to the
                    // dialog.
                    pageTurnCount = 1;
                    ReadSettingManager.getInstance().setExchangeType(1);
                    DefaultKV.getInstance(this).putValue("key_free_ad_dlg_show_count", showCount + 1);
                    DefaultKV.getInstance(this).putValue("key_free_ad_dlg_show_date", now);
                    GoldExchangeDialog.newInstance(requireLevel.getName(),
                            ReadSettingManager.getInstance().getConfig().getExchangeFreeAds().getId(), requireLevel.getId(),
                            requireLevel.getIsFirst() == 1 ? requireLevel.getFirstCoins() : requireLevel.getCoins(),
                            requireLevel.getAmount(), pageTurnCount).show(getSupportFragmentManager(), "fragment_read_gold_free_ad_tag");
                    // The method returns true only when the dialog is actually shown; every
                    // blocked path returns false.
                    return true;
                }
            } else {
                return false;
            }
        }
        return false;
    }

    private void onTabFirstClick(View view) {
        viewPager.setCurrentItem(0);
    }

    private void showChapterRewardAd() {
        if (!AdController.getInstance().isAdEnabled(14)) {
            return;
        }
        // bookShelfItem must be set. The handler gets the current book id and chapter index.
        new RewardHandler(14, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), "").show(this);
    }

    private boolean showVipGoldDialog() {
        if (!AppStateStore.isVipActive()) {
            // This mirrors the free-ad check. After the free-ad dialog sets pageTurnCount to 1,
            // the VIP dialog is declined.
            if (pageTurnCount == 1) {
                return false;
            }
            if (!(getSupportFragmentManager().findFragmentByTag("read_gold_vip_tag") instanceof GoldExchangeDialog)) {
                if (ReadSettingManager.getInstance().getConfig() != null &&
                        ReadSettingManager.getInstance().getConfig().getExchangeVip() != null &&
                        ReadSettingManager.getInstance().getConfig().getExchangeVip().getLevelList() != null &&
                        ReadSettingManager.getInstance().getConfig().getExchangeVip().getReadPopupSw() != null &&
                        !ReadSettingManager.getInstance().getConfig().getExchangeVip().getLevelList().isEmpty()
                ) {
                    CoinExcChangeBean.ExchangeVipBean.ReadPopupSwBean readPopupSwBean = ReadSettingManager.getInstance().getConfig().getExchangeVip().getReadPopupSw();
                    List<CoinExcChangeBean.LevelListBean> levelListBeans = ReadSettingManager.getInstance().getConfig().getExchangeVip().getLevelList();
                    int userCoinCount = DefaultKV.getInstance(this).getValue("key_user_coin_num", 0);
                    CoinExcChangeBean.LevelListBean requireLevel = null;
                    for (int i = 0; i < levelListBeans.size(); i++) {
                        CoinExcChangeBean.LevelListBean levelListBean = levelListBeans.get(i);
                        if (levelListBean == null) continue;
                        if (levelListBean.getIsFirst() == 1) {
                            if (levelListBean.getFirstCoins() <= userCoinCount) {
                                // Passing true keeps the most expensive affordable level, the
                                // opposite of the free-ad dialog. For example, levels of 100 and
                                // 300 coins with 350 held yield the 300 level.
                                requireLevel = pickBetterLevel(requireLevel, levelListBean, true);
                            }
                        } else {
                            if (levelListBean.getCoins() <= userCoinCount) {
                                requireLevel = pickBetterLevel(requireLevel, levelListBean, true);
                            }
                        }
                    }
                    if (requireLevel == null) {
                        return false;
                    }
                    int showCount = DefaultKV.getInstance(this).getValue("key_vip_dlg_show_count", 0);
                    long lastTime = DefaultKV.getInstance(this).getValue("key_vip_dlg_show_date", 0L);
                    long now = System.currentTimeMillis();
                    String nowDay = Util.Time.millis2String(now, "yyyyMMdd");
                    if (!TextUtils.isEmpty(nowDay) && nowDay.equals(Util.Time.millis2String(lastTime, "yyyyMMdd"))) {
                        // 同一天
                        if (showCount >= readPopupSwBean.getCount() && readPopupSwBean.getCount() != -1) {
                            return false;
                        }
                    } else {
                        // 不在同一天，清空
                        showCount = 0;
                        if (readPopupSwBean.getCount() <= 0 && readPopupSwBean.getCount() != -1) {
                            return false;
                        }

                    }
                    // 阅读时长
                    if (todayReadTime < readPopupSwBean.getReadAge()) {
                        return false;
                    }
                    // 弹窗间隔
                    long time = now - lastTime;
                    time = time / 1000 / 60;
                    if (time < readPopupSwBean.getInterval()) {
                        return false;
                    }
                    pageTurnCount = 2;
                    ReadSettingManager.getInstance().setExchangeType(2);
                    DefaultKV.getInstance(this).putValue("key_vip_dlg_show_count", showCount + 1);
                    DefaultKV.getInstance(this).putValue("key_vip_dlg_show_date", now);
                    GoldExchangeDialog.newInstance(requireLevel.getName(),
                            ReadSettingManager.getInstance().getConfig().getExchangeVip().getId(), requireLevel.getId(),
                            requireLevel.getIsFirst() == 1 ? requireLevel.getFirstCoins() : requireLevel.getCoins(),
                            requireLevel.getAmount(), pageTurnCount).show(getSupportFragmentManager(), "read_gold_vip_tag");
                    return true;
                }
            } else {
                return false;
            }
        }
        return false;
    }

    private void onTabSecondClick(View view) {
        viewPager.setCurrentItem(1);
        EventTracker.getInstance().reportEvent("12-46-4", "click", new HashMap<>());
    }

    private void showReadRewardAd() {
        if (!AdController.getInstance().isAdEnabled(55)) {
            return;
        }
        // As with the chapter reward, bookShelfItem must be set before this is called.
        new RewardHandler(55, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), "").show(this);
    }

    private void checkShowGuide() {
        if (guideView == null) {
            return;
        }
        if (!isCatalogOpen) {
            return;
        }
        if ("warmStart".equals(currentBookName)) {
            return;
        }
        if (isLocalBook) {
            return;
        }
        if (hasPendingExit) {
            return;
        }
        // The guide is not shown while the menu or a dialog is open, or when the benefitState type
        // is 2 or 3.
        if (!isMenuShowing() && !isDialogShowing() && AppConfig.benefitState.getType() != 2
                && AppConfig.benefitState.getType() != 3) {
            // The guide stops once it has been counted 4 times. The show itself is posted to the
            // UI thread.
            if (AppStateStore.getGuideShowCount() >= 4) {
                return;
            }
            ReadActivity activity = this;
            YYHandler.getInstance().runOnUi(() -> activity.showGuide());
        }
    }

    private static void noOp() {}

    private void reportPushState(boolean isExit) {
        // This only runs when bookDetailMode is 1, for non-local books with a known id and name.
        if (bookDetailMode != 1) return;
        if (this.isLocalBook) return;
        ReadProgress pageSettings = getPageSettings();
        if (pageSettings == null || TextUtils.isEmpty(pageSettings.getBookId()) ||
                TextUtils.isEmpty(pageSettings.getBookName()))
            return;
        int pushState;
        boolean notificationsEnabled = JsonUtil.isNotificationEnabled(EvveZaApplication.getContext());
        boolean isUserAgreePush = DefaultKV.getInstance(EvveZaApplication.getContext())
                .getValue("key_user_agree_push", Boolean.FALSE).booleanValue();
        // The push state is 1 only when the server switch is 1, system notifications are on, the
        // user agreed to push and the book is not temporary.
        if (ReadSettingManager.getInstance().pushStatus == 1 && notificationsEnabled && isUserAgreePush && !mIsTmpBook) {
            pushState = 1;
        } else {
            pushState = 0;
        }
        pageSettings.setPushState(pushState);
        YYLog.logE("pushState", "readActivity BI上报 通知状态 == " + pushState);
        // On exit below 80 percent, a report is sent only when the chapter differs from the last
        // one reported; the percent is stored but not compared. In every other call, a change of
        // either chapter or percent triggers a report.
        if (isExit && pageSettings.getPagePercent() < 80) {
            String lastChapterId = DefaultKV.getInstance(EvveZaApplication.getContext())
                    .getValue("key_lase_push_read_content_chapter_id", "0");
            if (!TextUtils.isEmpty(pageSettings.getChapterId()) && !pageSettings.getChapterId().equals(lastChapterId)) {
                DefaultKV.getInstance(EvveZaApplication.getContext())
                        .putValue("key_lase_push_read_content_chapter_id", pageSettings.getChapterId());
                DefaultKV.getInstance(EvveZaApplication.getContext())
                        .putValue("key_lase_push_read_content_page_percent", pageSettings.getPagePercent());
                EventReporter.reportLastReadBean(getActivity(), pageSettings);
            }
        } else {
            String lastChapterId = DefaultKV.getInstance(EvveZaApplication.getContext())
                    .getValue("key_lase_push_read_content_chapter_id", "0");
            int lastPageId = DefaultKV.getInstance(EvveZaApplication.getContext())
                    .getValue("key_lase_push_read_content_page_percent", 0);
            if (!pageSettings.getChapterId().equals(lastChapterId) || lastPageId != pageSettings.getPagePercent()) {
                DefaultKV.getInstance(EvveZaApplication.getContext())
                        .putValue("key_lase_push_read_content_chapter_id", pageSettings.getChapterId());
                DefaultKV.getInstance(EvveZaApplication.getContext())
                        .putValue("key_lase_push_read_content_page_percent", pageSettings.getPagePercent());
                EventReporter.reportLastReadBean(getActivity(), pageSettings);
            }
        }
    }

    private void showIgnoreAdTip() {
        // The tip is skipped while the widget is already visible or the floating coin view is
        // showing, so one tip does not cover another.
        if (bottomBarView2.getVisibility() == View.VISIBLE) {
            return;
        }
        if (adFloatCoinView != null && adFloatCoinView.isShowing()) {
            return;
        }
        // The tip is only shown when the benefitState type is 1.
        if (AppConfig.benefitState.getType() != 1) {
            return;
        }
        if (ReadSettingManager.getInstance().getConfig() != null &&
                ReadSettingManager.getInstance().getConfig().getExchangeFreeAds() != null &&
                ReadSettingManager.getInstance().getConfig().getExchangeFreeAds().getTipsHungUpSw() != null) {
            CoinExcIgnoreAdBean coinExcIgnoreAdBean = ReadSettingManager.getInstance().getIgnoreAdBean();
            CoinExcChangeBean.ExchangeFreeAdsBean.TipsHungUpSwBean tipsHungUpSwBean = ReadSettingManager.getInstance().getConfig().getExchangeFreeAds().getTipsHungUpSw();
            if (tipsHungUpSwBean.getStatus() == 2) {
                // 关闭状态
                return;
            }
            if (ReadSettingManager.getInstance().getReadDays() < tipsHungUpSwBean.getReadAge()) {
                // 读书天数
                return;
            }
            // 弹窗间隔
            long lastTime = coinExcIgnoreAdBean.lastTime;
            long now = System.currentTimeMillis();
            // The interval is in hours, so 24 gives 86,400,000 ms. Because of <=, a tip exactly
            // one interval after the last is still skipped.
            if (now - lastTime <= tipsHungUpSwBean.getInterval() * 60 * 60 * 1000) {
                return;
            }
            int exchangeCount = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_coin_exc_ignore_ad_count", 0);
            // A daily exchange count of -1 means unlimited.
            if (ReadSettingManager.getInstance().getConfig().getExchangeFreeAds().getDailyExchangeCnt() != -1 &&
                    exchangeCount >= ReadSettingManager.getInstance().getConfig().getExchangeFreeAds().getDailyExchangeCnt()) {
                return;
            }
            // 会员和免广告时长不展示
            if (AppStateStore.isVipActive() || AdController.getInstance().isFreeAdActive()) {
                return;
            }
            if (ReadSettingManager.getInstance().getConfig().getExchangeFreeAds().getLevelList() == null ||
                    ReadSettingManager.getInstance().getConfig().getExchangeFreeAds().getLevelList().size() <= 0) {
                return;
            }
            List<CoinExcChangeBean.LevelListBean> levelListBeans = new ArrayList<>();
            // This works on a copy of the configured list. Passing true below picks the most
            // expensive level the user can afford.
            levelListBeans.addAll(ReadSettingManager.getInstance().getConfig().getExchangeFreeAds().getLevelList());
            int userCoinCount = DefaultKV.getInstance(EvveZaApplication.getContext())
                    .getValue("key_user_coin_num", 0);
            CoinExcChangeBean.LevelListBean requireLevel = null;
            for (int i = 0; i < levelListBeans.size(); i++) {
                CoinExcChangeBean.LevelListBean levelListBean = levelListBeans.get(i);
                if (levelListBean == null) continue;
                if (levelListBean.getIsFirst() == 1) {
                    if (levelListBean.getFirstCoins() <= userCoinCount) {
                        requireLevel = pickBetterLevel(requireLevel, levelListBean, true);
                    }
                } else {
                    if (levelListBean.getCoins() <= userCoinCount) {
                        requireLevel = pickBetterLevel(requireLevel, levelListBean, true);
                    }
                }
            }
            if (requireLevel == null) {
                return;
            }
            chapterNameText.setText(getResources().getString(R.string.read_ignore_ad_widget_content, String.valueOf(requireLevel.getAmount())));
            setWidgetVisibility(View.VISIBLE);
            // Message 11 hides the widget after 8 seconds. onBenefitClick removes it when the user
            // taps first.
            messageHandler.sendEmptyMessageDelayed(11, 8000);
            EventTracker.getInstance().reportEvent("63-1-1", "show", new HashMap<>());
            // The show time and count are saved after the widget is visible, so the interval check
            // in the next call starts from this show.
            coinExcIgnoreAdBean.lastTime = System.currentTimeMillis();
            coinExcIgnoreAdBean.count++;
            ReadSettingManager.getInstance().saveIgnoreAdBean(coinExcIgnoreAdBean);
        }
    }

    private void onTipCloseClick(View view) {
        errorContainer.setVisibility(View.GONE);
        errorContainer.setBackground(null);
        postCheckTask(null);
    }

    /**
     * 每天每种类型只上报一次展示
     */
    private void reportDailyTypeShow() {
        int type = getReadType();
        String today = AppInstallUtil.DateDiffUtil.getTodayString();
        // The in-memory date and type skip the stored lookup for repeats within this screen.
        if (today.equals(lastReportDate) && type == lastReportType) {
            return;
        }
        String[] record = AppStateStore.getDailyTypeRecord();
        // A stored record must be exactly [date, type]. A record of any other length suppresses
        // the report instead of being overwritten.
        if (record != null && record.length != 2) {
            return;
        }
        // A report is sent when there is no record or when the date or type differs. For example,
        // switching type on the same day reports again, and the new type replaces the stored one.
        if (record == null || !today.equals(record[0]) || !("" + type).equals(record[1])) {
            HashMap map = new HashMap<>();
            map.put("type", "" + type);
            EventTracker.getInstance()
                    .reportEvent("12-41-1", "show", EventTracker.getInstance().buildEventParams(0, "", map));
            AppStateStore.saveDailyTypeRecord(type);
            lastReportDate = today;
            lastReportType = type;
        }
    }

    private void checkNewBookDialog() {
        long lastTime = DefaultKV.getInstance(EvveZaApplication.getContext())
                .getValue("key_pull_act_new_book_dlg_time", 0L);
        long now = System.currentTimeMillis();
        // 86,400,000 ms is 24 hours. The reward config is requested only within that window after
        // the stored dialog time. It also requires the last-read book id to be under 60000000 and
        // not to be this book.
        if (now - lastTime < 86400000L) {
            int lastReadBookId = com.gallatec.multi.MultiData.INSTANCE.get(ReadConfig.class).getLastReadBookId();
            if (lastReadBookId < 60000000 && lastReadBookId != bookShelfItem.getBookId()) {
                getReaderNewAwardConfig();
            }
        }
    }

    private void onQuitClick(View view) {
        finish();
    }

    /**
     * 读取弹窗记录，并去掉非今天的记录
     */
    private DialogInfo loadDialogInfo() {
        String record = AppStateStore.getDialogRecord();
        DialogInfo info;
        // A null or empty record yields null, and nothing is written back.
        if (record != null && record.length() > 0) {
            info = Util.Gson.fromJson(record, DialogInfo.class);
            String today = AppInstallUtil.DateDiffUtil.getTodayString();
            if (info != null && info.getDialogList() != null) {
                Iterator<DialogInfo.DialogListBean> iterator = info.getDialogList().iterator();
                while (iterator.hasNext()) {
                    // Entries whose date is not today are dropped through the iterator, and the
                    // pruned list is written back so old days do not build up. If parsing yields
                    // null or no list, the stored record is left as is.
                    if (!today.equals(iterator.next().getDate())) {
                        iterator.remove();
                    }
                }
                AppStateStore.setDialogRecord(Util.Gson.toJson(info));
            }
        } else {
            info = null;
        }
        return info;
    }

    /**
     * 在两个档位中按所需金币选一个：preferHigher 为 true 时取金币多的，否则取金币少的
     */
    private CoinExcChangeBean.LevelListBean pickBetterLevel(CoinExcChangeBean.LevelListBean current,
            CoinExcChangeBean.LevelListBean candidate, boolean preferHigher) {
        if (current == null) {
            return candidate;
        }
        // Cost is firstCoins when isFirst is 1, else coins. On equal cost, preferHigher keeps
        // current and otherwise the candidate wins. So among ties, the higher mode keeps the
        // earliest level and the lower mode keeps the last. For example, current 100 and candidate
        // 200 give 200 with preferHigher and 100 without.
        if ((current.getIsFirst() == 1 ? current.getFirstCoins() : current.getCoins())
                < (candidate.getIsFirst() == 1 ? candidate.getFirstCoins() : candidate.getCoins())) {
            return preferHigher ? candidate : current;
        }
        return !preferHigher ? candidate : current;
    }

    private void onBenefitClick(View view) {
        EventTracker tracker = EventTracker.getInstance();
        BookShelfItem item = bookShelfItem;
        BenefitActivity.startBenefitActivity(this,
                tracker.buildTrace(null, "63-1-2", item != null ? String.valueOf(item.getBookId()) : ""));
        setWidgetVisibility(View.GONE);
        // This cancels the pending hide so it does not fire after the widget has already been
        // hidden here.
        messageHandler.removeMessages(11);
        EventTracker.getInstance().reportEvent("63-1-2", "click", new HashMap<>());
    }

    private void applyCloseScreenTime() {
        setCloseScreenTime(ReadSettingManager.getInstance().getReadSetting().getCloseScreenTime());
    }

    private void updateMarkImage() {
        PageLoader loader = pageLoader;
        // With no page loader, the bookmark mark stays hidden.
        if (loader != null && loader.hasBookmark()) {
            addedMarkImage.setVisibility(View.VISIBLE);
        } else {
            addedMarkImage.setVisibility(View.GONE);
        }
    }

    private void onCloseClick(View view) {
        finish();
    }

    /**
     * 0 跟随系统，1/2/3 为 5/15/30 分钟，4 常亮
     */
    private void setCloseScreenTime(int closeTimeType) {
        long sleepDuration = Util.Device.getSleepDuration();
        long keepOnDuration;
        if (closeTimeType != 0) {
            if (closeTimeType == 1) {
                keepOnDuration = 300000L;
            } else if (closeTimeType == 2) {
                keepOnDuration = 900000L;
            } else if (closeTimeType == 3) {
                keepOnDuration = 1800000L;
            } else {
                if (closeTimeType == 4) {
                    AppInstallUtil.keepScreenOn(this);
                    // Always-on keeps the flag set with screenOffTime 0, meaning no limit.
                    screenOffTime = 0L;
                    return;
                }
                // Any type other than 1 to 4 falls back to the same behaviour as 0, following the
                // system.
                keepOnDuration = 0L;
            }
        } else {
            keepOnDuration = 0L;
        }
        // When the system timeout already covers the chosen time, the keep-on flag is dropped and
        // the system alone turns the screen off.
        if (sleepDuration >= keepOnDuration) {
            AppInstallUtil.releaseScreenOn(this);
            screenOffTime = 0L;
        } else {
            // Otherwise the screen is held on until the point where the system timeout, counted
            // from then, ends at the chosen time. For example, type 2 (900,000 ms) with a 60,000
            // ms system timeout gives now + 840,000 ms.
            screenOffTime = System.currentTimeMillis() + keepOnDuration - sleepDuration;
            AppInstallUtil.keepScreenOn(this);
        }
    }
}
