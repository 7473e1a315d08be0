/*
 * Drives a personal (account) page: it finds the page's views, binds their clicks, and fills them
 * from a ConfigHolder that the presenter hands to onPersonalInfoLoaded, which then runs loadData
 * on the main dispatcher. A separate seven-day sign-in strip is loaded through requestSignBean,
 * which fetches a benefit activity and turns it into a FourteenSignBean via buildSignBean;
 * onSignDataLoaded then sets signBean, currentSignIndex and signDay, which bindCurrentSign,
 * checkNetworkAndShow and onSignSuccess all read. Lifecycle callbacks (onResume, onHiddenChanged,
 * onPause) refresh data, restart or stop the recharge Lottie timer, and decide whether the
 * floating ad icon shows. onViewCreated must run initViews before bindClickListeners, because the
 * listeners attach to fields that initViews assigns.
 */
package com.evveza.adreader.ui.main.personal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.Flow;
import com.gallatec.coroutine.flow.Observer;
import com.gallatec.coroutine.handler.SchedulerKt;
import com.gallatec.coroutine.handler.ScheduledTask;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.sign.SignStateData;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.service.event.JSMessageEvent;
import com.evveza.adreader.service.event.WebViewEvent;
import com.evveza.adreader.sign.BenefitActBean;
import com.evveza.adreader.sign.BenefitApiImpl;
import com.evveza.adreader.sign.BenefitStyleBean;
import com.evveza.adreader.sign.TaskType;
import com.evveza.adreader.sign.BenefitService;
import com.evveza.adreader.sign.FourteenSignBean;
import com.evveza.adreader.sign.NotifyEntity;
import com.evveza.adreader.sign.SignDialogConfig;
import com.evveza.adreader.sign.SignCalendarResponse;
import com.evveza.adreader.sign.YYMineSignItemView;
import com.evveza.adreader.ui.dialogFragment.CoinDialogListener;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.main.bookstore.ReadTimeTaskSheetFragment;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.ui.recharge.RechargeActivity;
import com.evveza.adreader.ui.user.account.AccountActivity;
import com.evveza.adreader.ui.user.account.AccountManagerActivity;
import com.evveza.adreader.ui.user.login.NewLoginActivity;
import com.evveza.adreader.ui.user.user.UserReadPrefActivity;
import com.evveza.adreader.ui.vip.VipActivity;
import com.evveza.adreader.util.CacheUtil;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.adreader.util.cache.CacheManager3;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.view.YYImageView;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBasePageFragment;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.eventbus.BusStringEvent;
import com.evveza.common.eventbus.RefreshPersonalEvent;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.io.FILE;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;
import com.evveza.data.conf.NewSignConfig;
import com.evveza.data.conf.SignStore;

import config.ConfigHolder;
import t4.OperationConfig;
import imageload.FloatIconHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view side of PersonalContract, receiving loaded data, sign state and errors from the
 * presenter, and as the confirm listener for the clear-cache dialog, whose result arrives in
 * confirmDialogResult.
 */
public class PersonalFragment extends YYBasePageFragment implements PersonalContract.PersonalView,
        CoinDialogListener.ConfirmListener {

    /**
     * Root of the inflated layout, set in onViewCreated; every findViewById in initViews,
     * bindClickListeners and onResume goes through it, so those calls need onViewCreated to have
     * run first.
     */
    private View rootView;

    /**
     * Clear-cache row; calculateCacheSize and clearCacheDisplay enable it only while there is
     * cache to clear.
     */
    private RelativeLayout cleanContainer;

    private LottieAnimationView rechargeLottieView;
    /**
     * Handle of the task scheduled by startLottieTimer, kept so stopLottieTimer can cancel it on
     * pause or hide.
     */
    private ScheduledTask lottieTimerTask;

    private ImageView lightSwitchButton;
    private ImageView userPicView;
    private TextView userNameView;
    private TextView userIdView;
    private TextView userCoinView;
    private TextView cleanSizeView;

    /**
     * Container for the presenter-driven sign entry; onSignStateChanged shows or hides it.
     */
    FrameLayout signContainer;

    /**
     * Last ConfigHolder delivered by the presenter; stays null until the first successful load,
     * and onDataLoadError uses that null to decide whether to show a toast. Its profile,
     * serverConfig and ads parts are each null-checked before use.
     */
    private ConfigHolder personalInfo;

    private SmartRefreshLayout refreshLayout = null;
    /**
     * Assigned only through setPresenter and cleared in onDetach, so callbacks after detach see
     * null here.
     */
    private PersonalContract.Presenter presenter;


    private ViewGroup floatingIconGroup;
    private YYImageView floatingIcon;
    /**
     * Set once the user taps the floating close button; showFloatingAdIfAllowed uses it together
     * with isAdEmpty and its render flag to keep the icon hidden.
     */
    private boolean floatingClosed;
    /**
     * True when the floating ad config has an empty link; set in initViews and used to route icon
     * clicks and to label the icon's tracking data.
     */
    boolean isAdEmpty = false;


    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static PersonalFragment newInstance() {
        PersonalFragment personalFragment = new PersonalFragment();
        Bundle bundle = new Bundle();
        personalFragment.setArguments(bundle);
        return personalFragment;
    }

    public static Context getContextOrNull() {
        return getNullContext();
    }

    private static Context getNullContext() {
        return null;
    }

    /**
     * Builds the seven-day sign-in model from a benefit activity, or returns null so the caller
     * hides the strip. It gives up when the activity is missing, the earn-money switch is closed,
     * today is already recorded as signed (unless ignoreCheckSign), no style-1 entry matches pid,
     * either JSON blob is empty or unparseable, or the calendar has fewer than 7 or 30 or more
     * days. Only the first seven days are kept.
     */
    private static FourteenSignBean buildSignBean(boolean ignoreCheckSign, String pid, @Nullable BenefitActBean act) {
        if (act == null) {
            return null;
        }
        // A closed earn-money switch hides the strip whatever the activity contains.
        if (CacheManager.getInstance().getSwitchConfig() != null && CacheManager.getInstance().getSwitchConfig().isEarnMoneyClose()) {
            return null;
        }

        String currentId = AppStateStore.getUserId();
        NewSignConfig.SignInfo readSign = SignStore.getSign(currentId);
        // Compares today's date, formatted as yyyy-MM-dd, with the stored signCount for the
        // current user; an equal string means today is done, and that check is skipped when
        // ignoreCheckSign is true, as loadSignData passes.
        if (!ignoreCheckSign && Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd").equals(readSign.signCount)) {
            return null;
        }

        List<BenefitStyleBean> styleBeans = act.getStyleList();
        if (styleBeans == null) {
            return null;
        }

        BenefitStyleBean signStyleBean = null;
        BenefitStyleBean firstSignBean = null;
        BenefitStyleBean finishedRewardBean = null;
        // Walks every style once: style 1 entries compete for the sign slot and style 4 supplies
        // the finished-reward style; for either kind, a later match overwrites an earlier one.
        for (BenefitStyleBean styleBean : styleBeans) {
            // Entries without a position list cannot match any pid, so they are skipped before the
            // style test.
            if (styleBean == null || TextUtils.isEmpty(styleBean.getPosSet())) {
                continue;
            }
            if (styleBean.getStyle() == 1) {
                // posSet is a comma-separated list matched as whole items. For pid "-14", a list
                // such as "3,14" matches through its "14" item; any other pid must appear
                // literally, so pid "3" matches "3,14" but not "13".
                if (("-14".equals(pid) && Arrays.asList(styleBean.getPosSet().split(",")).contains("14"))
                        || Arrays.asList(styleBean.getPosSet().split(",")).contains(pid)) {
                    signStyleBean = styleBean;
                }
                // Remembers the first style-1 entry regardless of its positions, as a fallback for
                // pid "-14" only.
                if (firstSignBean == null) {
                    firstSignBean = styleBean;
                }
            }
            if (styleBean.getStyle() == 4) {
                finishedRewardBean = styleBean;
            }
        }
        if ("-14".equals(pid) && signStyleBean == null) {
            signStyleBean = firstSignBean;
        }
        if (signStyleBean == null) {
            return null;
        }
        // The style's extra holds the button texts and description, and the activity's task extra
        // holds the day calendar; both are parsed as JSON below, so neither may be empty.
        if (TextUtils.isEmpty(signStyleBean.getExtra()) || TextUtils.isEmpty(act.getTaskExtra())) {
            return null;
        }

        SignDialogConfig signDialogConfig =
                Util.Gson.fromJson(signStyleBean.getExtra(), SignDialogConfig.class);
        SignCalendarResponse signCalendarResponse =
                Util.Gson.fromJson(act.getTaskExtra(), SignCalendarResponse.class);
        // Calendars of 7 to 29 days pass; a 6-day or a 30-day calendar yields null.
        if (signDialogConfig == null
                || signCalendarResponse == null
                || signCalendarResponse.getDays() == null
                || signCalendarResponse.getDays().size() < 7
                || signCalendarResponse.getDays().size() >= 30) {
            return null;
        }

        FourteenSignBean data = new FourteenSignBean();
        // Without a style-4 entry the bean keeps whatever style bean it starts with.
        if (finishedRewardBean != null) {
            data.setStyleBean(finishedRewardBean);
        }
        data.setPos(pid);
        data.setCurrentIndex(signCalendarResponse.getCurrentIndex());
        ArrayList<FourteenSignBean.SignDay> signInList = new ArrayList<>();
        data.setSignInList(signInList);
        data.setBt1(signDialogConfig.firstButton);
        data.setBt2(signDialogConfig.secondButton);
        data.setBt3(signDialogConfig.thirdButton);
        data.setBt4(signDialogConfig.fourthButton);
        // The reward key comes from the first child only, and only while that child's rewardStatus
        // is below 4.
        if (act.getChildren() != null && act.getChildren().size() > 0
                && act.getChildren().get(0).getRewardStatus() < 4) {
            data.setRewardKey(act.getChildren().get(0).getKey());
        }

        List<SignCalendarResponse.SignDayItem> dayItems = signCalendarResponse.getDays();
        // Trims longer calendars to their first seven days, matching the seven sign item views.
        if (dayItems.size() > 7) {
            dayItems = dayItems.subList(0, 7);
        } else if (dayItems.size() < 7) {
            return null;
        }
        // Clamps the index into the trimmed list. Example: a 10-day calendar with currentIndex 9
        // is cut to 7 days and the index becomes 6; a negative index returns null instead.
        if (data.getCurrentIndex() >= dayItems.size()) {
            data.setCurrentIndex(dayItems.size() - 1);
        }

        if (data.getCurrentIndex() < 0) {
            return null;
        }

        // Day ids run 1 to 7 in calendar order.
        int signId = 1;
        for (SignCalendarResponse.SignDayItem item : dayItems) {
            FourteenSignBean.SignDay signDay = new FourteenSignBean.SignDay();
            signDay.setId(signId++);
            signDay.setKey(item.key);
            // Every day takes the activity's overall rewardStatus, not the day's own status.
            signDay.setStatus(act.getRewardStatus());
            // Status 3 puts the amount into canWithdrawal; otherwise it goes to num with unit 1
            // for status 2 and unit 2 for any other status, which getSignType later reads back.
            if (act.getRewardStatus() == 3) {
                signDay.canWithdrawal = item.amount;
            } else {
                signDay.num = item.amount;
                signDay.unit = act.getRewardStatus() == 2 ? 1 : 2;
            }
            signInList.add(signDay);
        }

        data.desc = signDialogConfig.desc;
        // Only the "-14" position is marked automatic.
        data.isAuto = "-14".equals(pid);

        // The final check uses the untrimmed calendar and unclamped index. Continuing the example,
        // index 9 is below 10, so the bean is returned when day 9's rewardStatus is below 4 or
        // ignoreCheckSign is true; otherwise null.
        if (signCalendarResponse.getCurrentIndex() < signCalendarResponse.getDays().size()
                && (signCalendarResponse.getDays().get(signCalendarResponse.getCurrentIndex()).rewardStatus < 4
                || ignoreCheckSign)) {
            return data;
        }
        return null;
    }

    /**
     * Opens the about page in a web view when the server config supplies a URL, doing nothing
     * without an activity or URL.
     */
    private void openAbout() {
        if (getActivity() == null) {
            return;
        }
        if (personalInfo != null
                && personalInfo.serverConfig != null
                && !TextUtils.isEmpty(personalInfo.serverConfig.url)) {
            // Stores the current about tag when it differs from the saved one, so the saved value
            // catches up with the server tag on each visit.
            if (!TextUtils.isEmpty(CacheManager.getInstance().getAboutTag())
                    && !CacheManager.getInstance().getAboutTag().equals(AppStateStore.getPersonAboutRedDot())) {
                AppStateStore.setPersonAboutRedDot(CacheManager.getInstance().getAboutTag());
            }
            HashMap<String, String> params = new HashMap<>();
            EventTracker.getInstance().reportEvent("2-1-10", "click", params);
            JsonUtil.openWebView(getActivity(), personalInfo.serverConfig.url, Util.Str.getSafeStr(R.string.about_us), "", "2-1-10");
        }
    }

    /**
     * Opens account management with the manage and cancel URLs from the server config; both are
     * passed even if empty.
     */
    private void openAccountManager() {
        if (getActivity() == null) {
            return;
        }
        if (personalInfo != null && personalInfo.serverConfig != null) {
            HashMap<String, String> params = new HashMap<>();
            EventTracker.getInstance().reportEvent("2-1-17", "click", params);
            AccountManagerActivity.start(getActivity(), personalInfo.serverConfig.accountManageUrl, personalInfo.serverConfig.accountCancelUrl);
        }
    }

    /**
     * Opens the confirm dialog first; the actual clearing happens in confirmDialogResult when the
     * user accepts.
     */
    private void onClearCacheClick() {
        showClearDataDialog();
        HashMap<String, String> params = new HashMap<>();
        EventTracker.getInstance().reportEvent("2-9-1", "click", params);
    }

    private void openHelp() {
        if (getActivity() == null) {
            return;
        }
        AppBasicInfo appBasicInfo = CacheManager.getInstance().getAppBasicInfo();
        // Fills an empty help URL from the cached AppBasicInfo; the value is written into
        // personalInfo.serverConfig, so it persists until the next config replaces that object.
        if (personalInfo != null && personalInfo.serverConfig != null
                && TextUtils.isEmpty(personalInfo.serverConfig.helpUrl)
                && appBasicInfo != null && appBasicInfo.urLs != null) {
            personalInfo.serverConfig.helpUrl = appBasicInfo.urLs.helpUrl;
        }
        if (personalInfo != null && personalInfo.serverConfig != null
                && !TextUtils.isEmpty(personalInfo.serverConfig.helpUrl)) {

            HashMap<String, String> params = new HashMap<>();
            EventTracker.getInstance().reportEvent("2-1-8", "click", params);

            JsonUtil.openWebViewNoRefresh(getActivity(), personalInfo.serverConfig.helpUrl,
                    Util.Str.getSafeStr(R.string.help_and_report), "noRefresh", "", "2-1-8");
        }
    }

    /**
     * Removes the cached newer-pop entry on every tap, then opens login unless isUserStatusEnabled
     * reports true.
     */
    private void onLoginClick() {
        memory.MemoryCache.remove("key_memory_newer_pop");
        if (AppStateStore.isUserStatusEnabled()) {
            return;
        }
        NewLoginActivity.start(getActivity());
    }

    private void openReadHobby() {
        if (getActivity() == null) {
            return;
        }
        // The read preference URL must be present, yet only the gender name is passed to the next
        // screen.
        if (personalInfo != null && personalInfo.serverConfig != null
                && !TextUtils.isEmpty(personalInfo.serverConfig.readPrefUrl)) {
            HashMap<String, String> params = new HashMap<>();
            EventTracker.getInstance().reportEvent("2-1-15", "click", params);
            String gender = AppStateStore.getSexName(getActivity());
            UserReadPrefActivity.start(getActivity(), gender);
        }
    }

    /**
     * Opens the account screen only when coin info and the server config are both present; coin
     * count and value are turned into strings by concatenation.
     */
    private void openAccount() {
        if (personalInfo != null
                && personalInfo.profile != null && personalInfo.profile.userInfo != null
                && personalInfo.profile.userInfo.coinInfo != null
                && personalInfo.serverConfig != null) {
            // Stays empty when ads is null, otherwise takes ads.expireTime; the last argument
            // falls back to status 0 the same way.
            String bottomImageUrl = "";
            if (personalInfo.ads != null) {
                bottomImageUrl = personalInfo.ads.expireTime;
            }
            HashMap<String, String> params = new HashMap<>();
            EventTracker.getInstance().reportEvent("2-1-4", "click", params);
            AccountActivity.start(
                    getContext(),
                    personalInfo.profile.userInfo.coinInfo.coinNum + "",
                    personalInfo.profile.userInfo.coinInfo.coinValue + "",
                    bottomImageUrl,
                    personalInfo.serverConfig.rechargeRecordUrl,
                    personalInfo.serverConfig.consumeRecordUrl,
                    personalInfo.serverConfig.rewardRecordUrl,
                    personalInfo.serverConfig.ticketRecordUrl,
                    personalInfo.ads != null ? personalInfo.ads.status : 0);
        }
    }


    /**
     * Routes a floating icon tap: with an empty ad link it goes to onThrottledClick, an adType of
     * 1 opens the read-time task sheet, and any other type opens the ad link with the icon's
     * tracking trace.
     */
    private void onFloatingIconClick(View v) {
        if (getActivity() == null) {
            return;
        }
        if (CacheManager3.getInstance().data == null || CacheManager3.getInstance().data.adConfig == null)
            return;
        // The click is reported (performClick) before dispatching, so every branch is counted.
        String param = floatingIcon.getBiTrace();
        if (isAdEmpty) {
            onThrottledClick();
        } else {
            OperationConfig.FloatingAd adConfig = CacheManager3.getInstance().data.adConfig;
            if (adConfig.adType == 1) {
                ReadTimeTaskSheetFragment.newInstance("").show(getChildFragmentManager(), "ReadTimeTaskSheetFragment");
            } else {
                JsonUtil.openUrl(getActivity(), adConfig.link, "", param);
            }
        }
    }

    /**
     * Hides the whole icon group and records the close so later show requests can honour it; both
     * arguments are unused.
     */
    private void onFloatingCloseClick(YYImageView v, View target) {
        floatingClosed = true;
        floatingIconGroup.setVisibility(View.GONE);
    }


    /**
     * Stops the pull-to-refresh as failed. The toast appears only while no config has ever loaded,
     * using the server message or a generic one when it is empty.
     */
    private void onDataLoadError(String info) {
        refreshLayout.finishRefresh(false);
        if (personalInfo == null) {
            if (!TextUtils.isEmpty(info)) {
                ToastUtil.show(getActivity(), info, 0);
            } else {
                ToastUtil.show(getActivity(), Util.Str.getSafeStr(R.string.err_get_config_wait), 0);
            }
        }
    }

    /**
     * Ends the refresh indicator and repaints user info, coins, the sign strip and VIP content
     * from personalInfo; it runs on the main dispatcher via onPersonalInfoLoaded.
     */
    private void loadData() {
        if (getActivity() == null) {
            return;
        }
        refreshLayout.finishRefresh();
        updateUserInfo();
        updateUserCoin();
        loadSignData();
        updateVipContent();
    }

    /**
     * Reports a failed sign request with type 2 and result 3, using the current index and coin
     * amount, then logs the error message.
     */
    private void onRequestSignError(Throwable e) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "2");
        map.put("index", currentSignIndex + "");
        map.put("coins", signDay.num + "");
        map.put("result", "3");
        EventTracker.getInstance().reportEvent("80-9-3", "click", EventTracker.getInstance().buildEventParams(0, "", map));

        app.core.Logger.error("SIGN_NOTIFY", e.getMessage());
    }

    /**
     * Reward types other than 3 are toasted unconditionally with the application context; type 3
     * is toasted only while the fragment still has a host.
     */
    private void showRewardDialog(NotifyEntity notify) {
        app.core.Logger.debug("DialogManager", "getRewardType=" + notify.getData().getRewardType());
        if (notify.getData().getRewardType() != 3) {
            ToastUtil.showRewardToast(Util.getApp(), String.valueOf(notify.getData().getRewardAmount()), notify.getData().getRewardType(), 1);
        } else {
            if (getHost() != null) {
                ToastUtil.showRewardToast(Util.getApp(), String.valueOf(notify.getData().getRewardAmount()), notify.getData().getRewardType(), 1);
            }
        }
    }

    private void onSignNotify(NotifyEntity notify) {
        if (notify == null) {
            return;
        }
        // Delays the reward toast by 500 ms on the main dispatcher; a null notify shows nothing.
        SchedulerKt.postDelayed(Dispatcher.MAIN, () -> showRewardDialog(notify), 500L);
    }


    /**
     * Reports a show event each time the icon is made visible, but loads the image through
     * FloatIconHelper only on the first call, tracked by floatingAdExposed.
     */
    private void showFloatingIcon() {
        floatingIcon.reportShow();
        floatingIconGroup.setVisibility(View.VISIBLE);
        if (!floatingAdExposed) {
            FloatIconHelper.showIcon(getActivity(), CacheManager3.getInstance().data.adConfig.imageUrl, floatingIcon);
            floatingAdExposed = true;
        }
    }

    /**
     * Flips to true after the first image load in showFloatingIcon and is never reset here.
     */
    private boolean floatingAdExposed;

    /**
     * render is true from onResume and false from onHiddenChanged.
     */
    private void showFloatingAdIfAllowed(boolean render) {
        // && binds tighter than ||, so a closed icon stays hidden unless the ad link is empty and
        // render is false. Example: closed with an empty link, onResume (render true) returns
        // early, while un-hiding the fragment (render false) shows it again.
        if (isHidden() || CacheManager3.getInstance().data == null
                || CacheManager3.getInstance().data.adConfig == null
                || getActivity() == null
                || floatingClosed && !isAdEmpty
                || floatingClosed && render) {
            return;
        }
        // Posted to the UI thread because the checks above do not require one.
        getActivity().runOnUiThread(() -> {
            showFloatingIcon();
        });
    }

    /**
     * Shows the clear-cache confirm dialog under tag "tag_clear_data", which confirmDialogResult
     * matches when the user answers.
     */
    private void showClearDataDialog() {
        CoinDialogListener dialog = (CoinDialogListener) getChildFragmentManager().findFragmentByTag("CONFIRM_DIALOGFRAGMENT_CLEAR_DATA");
        if (dialog == null) {
            dialog = CoinDialogListener.newInstance("tag_clear_data", getString(R.string.shortcut_clear_cache), getString(R.string.user_clear_cache_confirm), true);
            dialog.show(getChildFragmentManager(), "tag_clear_data");
        }
    }

    /**
     * Starts the recharge animation and schedules one resetLottie call on the main dispatcher with
     * 3000L; resetLottie plays once more and does not reschedule.
     */
    private void startLottieTimer() {
        if (rechargeLottieView != null) {
            rechargeLottieView.playAnimation();
        }
        lottieTimerTask = SchedulerKt.postAtTime(Dispatcher.MAIN, () -> resetLottie(), 3000L);
    }

    /**
     * Cancels both the running animation and the pending replay task; each is null-checked because
     * pause or hide can arrive before they exist.
     */
    private void stopLottieTimer() {
        if (rechargeLottieView != null) {
            rechargeLottieView.cancelAnimation();
        }
        if (lottieTimerTask != null) {
            lottieTimerTask.cancel();
        }
    }

    /**
     * Shows the coin count, stores the coin value under key_user_coin_num, and posts a 2100 bus
     * event carrying the count as text for other listeners.
     */
    @SuppressLint("SetTextI18n")
    private void updateUserCoin() {
        if (personalInfo == null || personalInfo.profile == null || personalInfo.profile.userInfo == null
                || personalInfo.profile.userInfo.coinInfo == null) {
            return;
        }
        userCoinView.setText(personalInfo.profile.userInfo.coinInfo.coinNum + "");
        DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_user_coin_num", personalInfo.profile.userInfo.coinInfo.coinValue);
        EventBus.getDefault().post(new BusStringEvent(2100, personalInfo.profile.userInfo.coinInfo.coinNum + ""));
    }

    /**
     * Picks the selected switch icon in night mode and the normal icon otherwise.
     */
    private void updateNightSwitch() {
        if (isNightMode()) {
            lightSwitchButton.setImageResource(R.drawable.vector_switch_sel);
        } else {
            lightSwitchButton.setImageResource(R.drawable.vector_switch_nor);
        }
    }

    /**
     * Repaints the avatar, name and second line from the profile; returns without an activity
     * because Glide is bound to it.
     */
    @SuppressLint("SetTextI18n")
    private void updateUserInfo() {
        if (personalInfo == null || personalInfo.profile == null || personalInfo.profile.userInfo == null) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        // Login type 1 gets the avatar (circle-cropped, default photo as placeholder and error
        // image) and the nickname; any other type is shown as a tourist with the id text.
        if (personalInfo.profile.userInfo.loginType == 1) {
            if (!TextUtils.isEmpty(personalInfo.profile.userInfo.avatarUrl)) {
                Glide.with(getActivity())
                        .load(personalInfo.profile.userInfo.avatarUrl)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .error(R.drawable.person_default_photo)
                        .placeholder(R.drawable.person_default_photo)
                        .into(userPicView);
            } else {
                Glide.with(getActivity())
                        .load(R.drawable.person_default_photo)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .error(R.drawable.person_default_photo)
                        .placeholder(R.drawable.person_default_photo)
                        .into(userPicView);
            }

            userNameView.setText(personalInfo.profile.userInfo.nickname);
            // Read time is shown in whole minutes by integer division: 150 seconds gives 2, and 59
            // gives 0.
            userIdView.setText(String.format("Today's Read %d minutes", personalInfo.profile.readSeconds / 60));

        } else {
            userPicView.setImageResource(R.drawable.person_default_photo);
            userNameView.setText(userNameView.getContext().getString(R.string.tourist).concat(personalInfo.profile.userInfo.idText));
            userIdView.setText(getString(R.string.click_to_logIn));
        }
    }

    /**
     * Starts a sign request for signDay's key after reporting the tap; offline, it toasts and
     * stops before any event or request.
     */
    private void checkNetworkAndShow() {
        if (!Util.Network.isConnected()) {
            ToastUtil.show(getContext(), "网络异常，请检查网络。", Toast.LENGTH_SHORT);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // levelId is one-based while the index reported below is zero-based: for currentSignIndex
        // 2, levelId is 3 and index is 2.
        map.put("levelId", (currentSignIndex + 1) + "");
        EventTracker.getInstance().reportEvent("30-19-2", "click", EventTracker.getInstance().buildEventParams(0, "", map));

        HashMap<String, String> ms = new HashMap<>();
        ms.put("type", "1");
        ms.put("index", currentSignIndex + "");
        ms.put("coins", signDay.num + "");
        ms.put("result", "1");
        EventTracker.getInstance().reportEvent("80-9-3", "click", EventTracker.getInstance().buildEventParams(0, "", ms));

        // On a successful reply the strip is switched to the signed state through onSignSuccess.
        if (signDay != null) {
            requestSign(signDay.key).subscribe(new Observer<NotifyEntity>() {
                @Override
                public void onNext(NotifyEntity notifyEntity) {
                    onSignSuccess();
                }
            });
        }
    }

    /**
     * Sets a light status bar only while the page is visible.
     */
    private void updateStatusBarMode() {
        if (getActivity() == null) {
            return;
        }
        if (!isHidden()) {
            Util.App.setStatusBarLightMode(getActivity(), true);
        }
    }

    /**
     * Sign model from the last successful load; refreshSignItems and bindCurrentSign read it.
     */
    FourteenSignBean signBean;
    LinearLayout signLayout;
    TextView signButton;
    YYMineSignItemView[] signItems;
    /**
     * Day at currentSignIndex, set by refreshSignItems; bindCurrentSign, checkNetworkAndShow and
     * onSignSuccess all dereference it.
     */
    FourteenSignBean.SignDay signDay;
    /**
     * Index of today within signBean's seven days, copied from the bean by refreshSignItems.
     */
    int currentSignIndex = 0;

    /**
     * Status 2 shows the expiry date and a renew label with the notice hidden; any other status
     * shows the trial texts with the notice visible. Nothing changes when ads is null.
     */
    private void updateVipContent() {
        if (personalInfo != null && personalInfo.ads != null) {
            Log.d("VipTag", "updateVipContent ads: " + new Gson().toJson(personalInfo.ads));
            if (personalInfo.ads.status == 2) {// 2:需要展示的会员信息
                String expireText = personalInfo.ads.expireTime;
                String date = "";
                // Keeps only the text before the first space as the date; with no space the date
                // stays empty and the label ends after its prefix.
                if (expireText != null && expireText.contains(" ")) {
                    String[] split = expireText.split(" ");
                    date = split[0];
                }
                vipNoticeView.setVisibility(View.GONE);
                vipDescView.setText("EXP DATE " + date);
                vipButton.setText("Renew");
            } else {
                vipNoticeView.setVisibility(View.VISIBLE);
                vipDescView.setText("Enjoy reading all books");
                vipButton.setText("Try Prime");
            }
        }
    }

    // Vip
    TextView vipDescView;
    /**
     * Notice line shown only when the VIP status is not 2.
     */
    TextView vipNoticeView;
    TextView vipButton;

    /**
     * Measures the cache on a high-priority background task, then updates the label and row on the
     * UI thread.
     */
    private void calculateCacheSize() {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                .submit(new PriorityRunnable(Priority.HIGH) {
                    @Override
                    public void run() {
                        long cacheSize = CacheUtil.getCacheSize(EvveZaApplication.getContext());
                        YYHandler.getInstance().runOnUi(() -> updateCacheSize(cacheSize));
                    }

                    // Zero or less reads as already clean and disables the row, so the clear
                    // dialog cannot be opened with nothing to clear.
                    private void updateCacheSize(long cacheSize) {
                        if (cacheSize > 0) {
                            cleanSizeView.setText(FILE.FormatFileSize(cacheSize));
                            cleanContainer.setEnabled(true);
                        } else {
                            cleanSizeView.setText(getString(R.string.already_clean));
                            cleanContainer.setEnabled(false);
                        }
                    }
                });
    }


    /**
     * Spreads the screen width left after 338 dp over three gaps. Assuming 3 px per dp on a 1080
     * px screen, (1080 - 1014) / 3 gives 22 px; results below 0 or above 80 px, and any exception,
     * fall back to 8 dp.
     */
    private int calculateItemSpacing() {

        try {
            // 计算 Spacing
            int spacing = (int) ((ScreenUtils.getScreenWidth(getContext())
                    - ScreenUtils.dpToPxInt(getContext(), 338)) / 3f);

            if (spacing < 0 || spacing > 80) {
                return ScreenUtils.dpToPxInt(getContext(), 8);
            }
            return spacing;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ScreenUtils.dpToPxInt(getContext(), 8);
    }

    /**
     * Splits the screen width minus 82 dp into four. At 3 px per dp on 1080 px: (1080 - 246) / 4 =
     * 208 px, under the 300 px cap; at 2 px per dp on 1440 px the result 319 exceeds 200 px, so 70
     * dp (140 px) is used instead.
     */
    private int calculateSignItemWidth() {

        try {
            // 计算宽度
            int width = (int) ((ScreenUtils.getScreenWidth(getContext())
                    - ScreenUtils.dpToPxInt(getContext(), 82)) / 4f);

            if (width < 0 || width > ScreenUtils.dpToPxInt(getContext(), 100)) {
                return ScreenUtils.dpToPxInt(getContext(), 70);
            }
            return width;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ScreenUtils.dpToPxInt(getContext(), 70);
    }

    // -- Start: Full Render
    private void bindClickListeners() {

        // The account row and the user info block both open the account screen.
        rootView.findViewById(R.id.rl_account_container).setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                openAccount();
            }
        });

        rootView.findViewById(R.id.person_user_info).setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                openAccount();
            }
        });

        rootView.findViewById(R.id.rl_account_manager_container).setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                openAccountManager();
            }
        });

        rootView.findViewById(R.id.rl_read_hobby_container).setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                openReadHobby();
            }
        });

        lightSwitchButton.setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                toggleNightMode();
            }
        });

        cleanContainer.setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                onClearCacheClick();
            }
        });

        rootView.findViewById(R.id.rl_help_container).setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                openHelp();
            }
        });

        rootView.findViewById(R.id.rl_about_container).setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                openAbout();
            }
        });

        // Avatar, name and second line all lead to onLoginClick.
        userPicView.setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                onLoginClick();
            }
        });

        userNameView.setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                onLoginClick();
            }
        });

        userIdView.setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                onLoginClick();
            }
        });

        // Recharge needs a live activity to start from.
        rootView.findViewById(R.id.ll_recharge_container).setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                if (getActivity() == null) {
                    return;
                }
                RechargeActivity.start(getActivity());
            }
        });
    }


    /**
     * Looks up and configures every view, loads the floating icon, registers for EventBus events
     * and requests the first data. It needs rootView and presenter already set, which
     * onViewCreated provides.
     */
    private void initViews() {
        refreshLayout = rootView.findViewById(R.id.personal_scrollview_refreshLayout);
        AppRefreshHeaderView refreshHeader = new AppRefreshHeaderView(getActivity(), 0);
        refreshLayout.setRefreshHeader(refreshHeader);
        refreshLayout.setEnableLoadMore(false);
        // Load-more is disabled above, so only onRefresh does work: it re-requests personal data
        // and the user's VIP info.
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                presenter.refresh();
                UserApi.instance().getUserVipInfo(EvveZaApplication.getContext(), 0, null);
            }

            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
            }
        });

        cleanSizeView = rootView.findViewById(R.id.tv_clean_size);

        signContainer = rootView.findViewById(R.id.fl_sign_container);
        cleanContainer = rootView.findViewById(R.id.rl_clean_container);
        lightSwitchButton = rootView.findViewById(R.id.iv_light_switch_btn);
        userPicView = rootView.findViewById(R.id.iv_personal_user_pic);
        userNameView = rootView.findViewById(R.id.tv_personal_user_name);
        userIdView = rootView.findViewById(R.id.tv_personal_user_id);
        userCoinView = rootView.findViewById(R.id.tv_personal_user_coin);

        rechargeLottieView = rootView.findViewById(R.id.view_lottie_btn);
        rechargeLottieView.setAnimation("lottie/lottie_recharge_btn.json");

        // Floating Icon
        floatingIconGroup = rootView.findViewById(R.id.personal_floating_icon_group);
        floatingIcon = rootView.findViewById(R.id.personal_floating_icon);
        // With no ad config, isAdEmpty keeps its false default and no icon image is loaded.
        if (CacheManager3.getInstance().data != null && CacheManager3.getInstance().data.adConfig != null) {
            isAdEmpty = TextUtils.isEmpty(CacheManager3.getInstance().data.adConfig.link);
            FloatIconHelper.loadIcon(getActivity(),
                    CacheManager3.getInstance().data.adConfig.imageUrl,
                    floatingIcon);
        }
        HashMap<String, String> map = new HashMap<>();
        // The icon and close button share one tracking map whose saasAd value is 1 for an empty
        // link and 0 otherwise.
        if (isAdEmpty) {
            map.put("saasAd", "1");
        } else {
            map.put("saasAd", "0");
        }
        floatingIcon.setBiData("30-7-1", 4, "", map);
        floatingIcon.setOnClickListener(v -> onFloatingIconClick(v));

        YYImageView floatingClose = rootView.findViewById(R.id.personal_floating_close);
        floatingClose.setBiData("30-7-2", 4, "", map);
        floatingClose.setOnClickListener(v -> onFloatingCloseClick(floatingClose, v));

        // Matched by the unregister call in onDetach; onRefreshEvent is the handler this enables.
        EventBus.getDefault().register(this);

        // Data is requested before the sign views below are looked up.
        presenter.refresh();
        presenter.loadSignState();

        // 签到
        signLayout = rootView.findViewById(R.id.ll_sign_container);
        signButton = rootView.findViewById(R.id.bt_sign);
        // Exactly seven item views, matching the seven days buildSignBean keeps; each gets the
        // width from calculateSignItemWidth.
        signItems = new YYMineSignItemView[7];
        signItems[0] = rootView.findViewById(R.id.sign_one);
        signItems[1] = rootView.findViewById(R.id.sign_two);
        signItems[2] = rootView.findViewById(R.id.sign_three);
        signItems[3] = rootView.findViewById(R.id.sign_four);
        signItems[4] = rootView.findViewById(R.id.sign_five);
        signItems[5] = rootView.findViewById(R.id.sign_six);
        signItems[6] = rootView.findViewById(R.id.sign_seven);
        for (View view : signItems) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.width = calculateSignItemWidth();
            view.setLayoutParams(params);
        }

        // Vip
        vipDescView = rootView.findViewById(R.id.tv_vip_desc);
        vipNoticeView = rootView.findViewById(R.id.tv_vip_notice);
        vipButton = rootView.findViewById(R.id.tv_vip_btn);
        // Opens the VIP screen without checking the activity first.
        vipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipActivity.start(getActivity());
            }
        });

    }
    // -- End: Full Render


    @Override
    public void onDetach() {
        // Cancels the presenter's work and drops it, so guarded callbacks such as onRefreshEvent
        // and showContent do nothing afterwards.
        if (presenter != null) {
            presenter.cancel();
            presenter = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Un-hiding reruns the visible-page refresh: data, sign state, status bar, floating icon,
        // cache size, animation and the sign strip; hiding only stops the animation.
        if (!hidden) {
            updateNightSwitch();
            presenter.refresh();
            presenter.loadSignState();
            updateStatusBarMode();
            showFloatingAdIfAllowed(false);
            calculateCacheSize();
            startLottieTimer();

            loadSignData();
        } else {
            stopLottieTimer();
        }
        // On both show and hide, the navigation bar colour follows the reader's night setting.
        ReadSettingInfo readSettingInfo = ReadSettingManager.getInstance().getReadSettingInfo();
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).autoDarkModeEnable(true)
                    .hideBar(BarHide.FLAG_SHOW_BAR).navigationBarColor(R.color.readMenu).init();
        } else {
            ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).autoDarkModeEnable(true)
                    .hideBar(BarHide.FLAG_SHOW_BAR).navigationBarColor(R.color.colorWhite).init();
        }
    }

    /**
     * Stops the recharge animation and its pending replay while the page is not in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopLottieTimer();
    }

    /**
     * Delivered on the main thread by EventBus; the null check covers events arriving after
     * onDetach.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshPersonalEvent event) {
        if (presenter != null) {
            presenter.refresh();
        }
    }

    /**
     * The floating icon check runs even when hidden because showFloatingAdIfAllowed tests isHidden
     * itself; the rest refreshes only a visible page.
     */
    @Override
    public void onResume() {
        super.onResume();
        showFloatingAdIfAllowed(true);
        if (!isHidden()) {
            updateStatusBarMode();
            calculateCacheSize();
            updateNightSwitch();
            presenter.refresh();
            startLottieTimer();

            // The read hobby label is refreshed on every resume so a gender change made elsewhere
            // shows up on return.
            TextView readHobbyText = rootView.findViewById(R.id.tv_read_hobby);
            String gender = AppStateStore.getSexName(getActivity());
            readHobbyText.setText(gender);

            loadSignData();

            calculateItemSpacing();
        }

        ReadSettingInfo readSettingInfo = ReadSettingManager.getInstance().getReadSettingInfo();
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).autoDarkModeEnable(true)
                    .hideBar(BarHide.FLAG_SHOW_BAR).navigationBarColor(R.color.readMenu).init();
        } else {
            ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).autoDarkModeEnable(true)
                    .hideBar(BarHide.FLAG_SHOW_BAR).navigationBarColor(R.color.colorWhite).init();
        }
    }

    /**
     * Creates the presenter, keeps the root view, then builds views, binds clicks and loads the
     * sign strip in that order; without an activity it stops after creating the presenter.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The instance is not stored here; the presenter field is assigned only through
        // setPresenter.
        new PersonalPresenter(this);
        if (getActivity() == null) {
            return;
        }
        // Must be set before initViews, which searches this view.
        rootView = view;

        initViews();
        bindClickListeners();

        // Runs after initViews because its callbacks show or hide signLayout.
        loadSignData();
    }

    /**
     * Deliberately empty; loading starts from onViewCreated and the resume or show callbacks
     * instead.
     */
    @Override
    protected void onLazyLoad() {
    }

    @Override
    protected int getResId() {
        return R.layout.module_fragment_main_personal_new;
    }

    /**
     * Like reloadOnResume, reloadOnShow and reloadFromPresenter, this only asks the presenter to
     * refresh, without a null check.
     */
    public void reloadOnReturn() {
        presenter.refresh();
    }

    public void reloadOnResume() {
        presenter.refresh();
    }

    public void reloadOnShow() {
        presenter.refresh();
    }

    /**
     * Clears the cache only for the clear-data dialog's tag, a positive answer and an attached
     * context, then shows the cleared state without re-measuring.
     */
    @Override
    public void confirmDialogResult(String tag, boolean isOk) {
        if ("tag_clear_data".equals(tag) && isOk && getContext() != null) {
            CacheUtil.clearCache(getContext());
            clearCacheDisplay();
        }
    }

    /**
     * Does nothing before initViews has found the size label.
     */
    public void clearCacheDisplay() {
        if (cleanSizeView != null) {
            cleanSizeView.setText(getString(R.string.already_clean));
            cleanContainer.setEnabled(false);
        }
    }

    /**
     * Refreshes personal data and also requests the user's VIP info.
     */
    public void refreshVipInfo() {
        presenter.refresh();
        UserApi.instance().getUserVipInfo(EvveZaApplication.getContext(), 0, null);
    }

    /**
     * Always refreshes; the web view reload event is posted only for the "personal" value.
     */
    public void onWebReloadRequest(String param2) {
        presenter.refresh();
        if ("personal".equals(param2)) {
            EventBus.getDefault().post(new WebViewEvent("event_reload_webview"));
        }
    }

    /**
     * Time of the last click that got past onThrottledClick's checks; starting at 0 lets the first
     * click through.
     */
    long lastThrottleTime = 0L;
    private static final long THROTTLE_DELAY = 3000; // 3 seconds

    /**
     * Ignores clicks without an activity, for ad-free users, while AppConfig's state is 4, or
     * within 3000 ms of the last accepted click. Example: accepted at 1000 ms, a click at 2500 ms
     * is dropped (1500 < 3000) and one at 4100 ms is accepted and stored.
     */
    private void onThrottledClick() {
        FragmentActivity activity = getActivity();
        long currentTime = System.currentTimeMillis();
        if (activity == null || CacheManager.getInstance().isAdFree() || currentTime - lastThrottleTime < THROTTLE_DELAY
                || appconfig.AppConfig.current.getState() == 4) {
            return;
        }
        lastThrottleTime = currentTime;
    }

    /**
     * Anonymous BenefitService instance used only by requestSign.
     */
    BenefitService benefitService = new BenefitService() {
    };

    /**
     * Sends a reward notification for the given key; success schedules the reward toast and
     * failure is reported. Callers attach their own Observer to the returned flow to update the
     * strip.
     */
    Flow<NotifyEntity> requestSign(String key) {
        return benefitService.notifyReward(key, 0)
                .subscribe(notifyEntity -> onSignNotify(notifyEntity))
                .error(e -> onRequestSignError(e));
    }

    /**
     * Flips and saves the reader's night setting, then syncs the switch icon, the main activity's
     * floating view theme (6 for night, 3 for day) and web pages through a JS message. Fast double
     * taps are dropped.
     */
    public void toggleNightMode() {
        if (getContext() == null || ClickUtil.isFastDoubleClick()) {
            return;
        }
        ReadSettingInfo readSettingInfo;
        readSettingInfo = ReadSettingManager.getInstance().getReadSettingInfo();
        // With no saved settings, a default set is built before toggling, so the first toggle
        // always turns night mode on.
        if (readSettingInfo == null) {
            readSettingInfo = new ReadSettingInfo();
            readSettingInfo.setVersion(JsonUtil.getVersionCode(getContext()));
            readSettingInfo.setFontSize(17);
            readSettingInfo.setLineSpace(40);
            readSettingInfo.setNight(false);
            readSettingInfo.setFlipPageMode(1);
            readSettingInfo.setSkin(3);
            readSettingInfo.setCloseScreenTime(1);
            // Reads the system brightness; if the setting is missing, brightness and the
            // system-brightness flag are left at their defaults.
            try {
                int light = Settings.System.getInt(getContext().getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS);
                readSettingInfo.setBrightness(light);
                readSettingInfo.setSystemBrightness(true);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        }
        readSettingInfo.setNight(!readSettingInfo.isNight());

        readSettingInfo.save();
        updateNightSwitch();
        // The event id reflects the new state: one id when switching to night, another when
        // switching back.
        EventTracker.getInstance().reportEvent(readSettingInfo.isNight() ? "2-1-7" : "2-1-20", "click", new HashMap<>());
        if (getActivity() != null
                && getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            if (activity.getFloatingView() != null) {
                activity.getFloatingView().setFloatViewTheme(readSettingInfo.isNight() ? 6 : 3);
            }
        }
        EventBus.getDefault().post(new JSMessageEvent(JSMessageEvent.JSEvent.UPDATE_NIGHT_MODE));
    }

    /**
     * Called by the presenter to show content; it simply refreshes when a presenter is attached.
     */
    @Override
    public void showContent() {
        if (presenter != null) {
            presenter.refresh();
        }
    }

    @Override
    public void setPresenter(PersonalContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void reloadFromPresenter() {
        presenter.refresh();
    }

    /**
     * Loads the strip for position "-14" with the already-signed check skipped, so today's entry
     * still appears after signing; an empty or failed result hides the strip.
     */
    public void loadSignData() {
        requestSignBean("-14", true)
                .subscribe(p -> onSignDataLoaded(p))
                .error(e -> onSignDataError(e))
                .execute();
    }

    /**
     * Returns an empty string before the size label exists.
     */
    public String getCacheSizeText() {
        return cleanSizeView != null ? cleanSizeView.getText().toString() : "";
    }

    /**
     * Fetches the task-type-5 activity and maps it through buildSignBean off the calling code; a
     * null result is passed on for the subscriber to handle.
     */
    public Flow<FourteenSignBean> requestSignBean(final String pid, boolean ignoreCheckSign) {
        return new BenefitApiImpl()
                .getActByTaskType(TaskType.TASK_TYPE_5)
                .map(act -> buildSignBean(ignoreCheckSign, pid, act));
    }

    /**
     * A null bean or empty day list hides the strip; otherwise the bean is stored, today's day is
     * selected, the strip is bound, and a show event reports state 2 for a day already at status 4
     * and 1 otherwise.
     */
    private void onSignDataLoaded(FourteenSignBean s) {
        if (s == null
                || s.getSignInList() == null
                || s.getSignInList().isEmpty()) {
            Log.d("SignTag", "数据为空: ");
            signLayout.setVisibility(View.GONE);
        } else {
            Log.d("SignTag", "getAndChangeSignView: 有数据");
            signBean = s;
            signLayout.setVisibility(View.VISIBLE);
            refreshSignItems();
            bindCurrentSign();

            HashMap<String, String> map = new HashMap<>();
            map.put("type", "2");
            map.put("index", currentSignIndex + "");
            map.put("coins", signDay.num + "");
            map.put("state", (signDay.getStatus() == 4 ? 2 : 1) + "");
            EventTracker.getInstance().reportEvent("80-9-1", "show", EventTracker.getInstance().buildEventParams(0, "", map));
        }
    }

    /**
     * Any load failure simply hides the strip.
     */
    private void onSignDataError(Throwable e) {
        Log.d("SignTag", "加载失败: ");
        signLayout.setVisibility(View.GONE);
    }

    /**
     * Maps today's reward to a tracking type: 1 when no day is selected, 3 when a withdrawal
     * amount is set, otherwise 2 for unit 1 and 1 for any other unit. For a day built with reward
     * status 2, unit is 1, giving type 2.
     */
    int getSignType() {
        if (signDay == null) {
            return 1;
        }
        if (signDay.getCanWithdrawal() > 0) {
            return 3;
        } else {
            return signDay.getUnit() == 1 ? 2 : 1;
        }
    }

    /**
     * Requires refreshSignItems to have set signBean and signDay. Statuses 1 and 2 show an active
     * sign button, status 3 shows a claim or finished button, and anything else shows a greyed
     * no-op button.
     */
    @SuppressLint("SetTextI18n")
    public void bindCurrentSign() {
        Log.d("SignTag", "initData today.getStatus(): " + signDay.getStatus());
        // The active button sends the sign request after an extra connectivity check of its own.
        if (signDay.getStatus() == 2 || signDay.getStatus() == 1) {
            signButton.setText(signBean.getBt1());
            signButton.setTextColor(getResources().getColor(R.color.color_white));
            signButton.setBackgroundResource(R.drawable.bg_recharge_dlg_btn);

            HashMap<String, String> map = new HashMap<>();
            map.put("type", getSignType() + "");
            map.put("key", signDay.getKey());
            EventTracker.getInstance().reportEvent("30-19-2", "show", EventTracker.getInstance().buildEventParams(0, "", map));

            signButton.setOnClickListener(new OnTimeClickListener() {
                @Override
                public void onTimeClick(View v) {
                    if (!Util.Network.isConnected()) {
                        ToastUtil.show(v.getContext(), "网络异常，请检查网络", Toast.LENGTH_SHORT);
                        return;
                    }
                    checkNetworkAndShow();
                }
            });
        } else if (signDay.getStatus() == 3) {
            // With a withdrawal amount only the label is set; the previous listener stays
            // attached.
            if (signDay.getCanWithdrawal() > 0) {
                signButton.setText(signBean.getBt4());
            } else if (signBean.getRewardKey() != null) {
                // A pending reward key turns the button into a claim for that key; on success the
                // strip switches to signed.
                HashMap<String, String> map = new HashMap<>();
                map.put("type", getSignType() + "");
                if (signBean != null) {
                    map.put("key", signBean.getRewardKey());
                }
                EventTracker.getInstance().reportEvent("30-19-4", "show", EventTracker.getInstance().buildEventParams(0, "", map));

                signButton.setText(signBean.getBt3());
                signButton.setOnClickListener(new OnTimeClickListener() {
                    @Override
                    public void onTimeClick(View v) {
                        if (!Util.Network.isConnected()) {
                            ToastUtil.show(v.getContext(), "网络异常，请检查网络", Toast.LENGTH_SHORT);
                            return;
                        }
                        requestSign(signBean.getRewardKey()).subscribe(new Observer<NotifyEntity>() {
                            @Override
                            public void onNext(NotifyEntity notifyEntity) {
                                onSignSuccess();
                            }
                        });
                    }
                });
            } else {
                // No reward key left: the finished label with a listener that does nothing.
                signButton.setText(signBean.getBt4());
                signButton.setOnClickListener(new OnTimeClickListener() {
                    @Override
                    public void onTimeClick(View v) {
                    }
                });
            }
        } else {
            // Covers status 4, which onSignSuccess sets, so a completed sign-in ends up here.
            signButton.setText(signBean.getBt4());
            signButton.setTextColor(getResources().getColor(R.color.black999));
            signButton.setBackgroundResource(R.drawable.bg_recharge_mine_btn_clicked);
            signButton.setOnClickListener(new OnTimeClickListener() {
                @Override
                public void onTimeClick(View v) {
                }
            });
        }

        // Item state: 1 before today, 2 or 3 for today depending on whether its status is 2, and 4
        // after today. With currentSignIndex 2, items 0 and 1 get 1, item 2 gets 2 or 3, items 3
        // to 6 get 4; missing views or days are skipped.
        for (int i = 0; i < signItems.length; i++) {
            if (signItems[i] == null) continue;
            if (signBean.getSignInList().size() <= i) continue;
            int state = 0;
            if (currentSignIndex == i) {
                state = signDay.getStatus() == 2 ? 2 : 3;
            } else if (i < currentSignIndex) {
                state = 1;
            } else {
                state = 4;
            }
            signItems[i].bindDay(signBean.getSignInList().get(i), i + 1, state);
        }
    }

    /**
     * For beans from buildSignBean the index was clamped to 0–6 and the list has seven days, so
     * the lookup stays in range.
     */
    void refreshSignItems() {
        currentSignIndex = signBean.getCurrentIndex();
        signDay = signBean.getSignInList().get(currentSignIndex);
    }

    /**
     * Paints the same VIP texts as updateVipContent from personalInfo.ads; the showVip argument is
     * not read.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void updateVipState(boolean showVip) {
        if (personalInfo != null && personalInfo.ads != null) {
            Log.d("VipTag", "updateVipContent ads: " + new Gson().toJson(personalInfo.ads));
            if (personalInfo.ads.status == 2) {// 2:需要展示的会员信息
                String expireText = personalInfo.ads.expireTime;
                String date = "";
                if (expireText != null && expireText.contains(" ")) {
                    String[] split = expireText.split(" ");
                    date = split[0];
                }
                vipNoticeView.setVisibility(View.GONE);
                vipDescView.setText("EXP DATE " + date);
                vipButton.setText("Renew");
            } else {
                vipNoticeView.setVisibility(View.VISIBLE);
                vipDescView.setText("Enjoy reading all books");
                vipButton.setText("Try Prime");
            }
        }
    }

    /**
     * Reports false when detached or when no reader settings have been saved.
     */
    public boolean isNightMode() {
        if (getContext() == null) {
            return false;
        }
        ReadSettingInfo readSettingInfo = ReadSettingManager.getInstance().getReadSettingInfo();
        return readSettingInfo != null && readSettingInfo.isNight();
    }

    /**
     * Hands the error to onDataLoadError on the UI thread, ignoring it once the activity is gone.
     */
    @Override
    public void loadError(int type, String info) {
        if (getActivity() == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> onDataLoadError(info));
    }

    /**
     * A null state hides the container; a signed-in state hides it and drops its listener;
     * otherwise it stays visible and a tap asks the presenter to sign in.
     */
    @Override
    public void onSignStateChanged(SignStateData mSignStateResponse) {

        if (mSignStateResponse == null) {
            signContainer.setVisibility(View.GONE);
            return;
        }

        signContainer.setVisibility(View.VISIBLE);

        if (mSignStateResponse.getIsSignIn()) {
            signContainer.setOnClickListener(null);
            signContainer.setVisibility(View.GONE);
        } else {
            signContainer.setOnClickListener(new OnTimeClickListener() {
                @Override
                public void onTimeClick(View v) {
                    presenter.signIn();
                }
            });
        }
    }

    /**
     * Stores the config even when detached, then repaints on the main dispatcher only while an
     * activity exists.
     */
    @Override
    public void onPersonalInfoLoaded(ConfigHolder value) {
        personalInfo = value;
        if (getActivity() == null) {
            return;
        }
        SchedulerKt.post(Dispatcher.MAIN, () -> loadData());
    }

    /**
     * Marks today as signed (status 4) and rebinds, which moves the button to its greyed finished
     * state, then reports the success and clears the newer-pop cache entry.
     */
    private void onSignSuccess() {
        Log.d("SignTag", "onSignSuccess: ");
        signDay.setStatus(4);
        bindCurrentSign();

        HashMap<String, String> map = new HashMap<>();
        map.put("type", getSignType() + "");
        map.put("key", getSignType() + "");
        EventTracker.getInstance().reportEvent("30-19-3", "show",
                EventTracker.getInstance().buildEventParams(0, "", map));

        HashMap<String, String> ms = new HashMap<>();
        ms.put("type", "2");
        ms.put("index", currentSignIndex + "");
        ms.put("coins", signDay.num + "");
        ms.put("result", "2");
        EventTracker.getInstance().reportEvent("80-9-3", "click", EventTracker.getInstance().buildEventParams(0, "", ms));

        memory.MemoryCache.remove("key_memory_newer_pop");
    }

    /**
     * Replays the recharge animation once, when the task scheduled by startLottieTimer fires.
     */
    private void resetLottie() {
        if (rechargeLottieView != null) {
            rechargeLottieView.playAnimation();
        }
    }
}
