/*
 * A seven-day sign-in reward dialog whose data comes from the static fetchSignBean/buildSignBean
 * path, which filters the benefit activity and returns null whenever the dialog should not appear.
 * The built FourteenSignBean arrives through the fragment arguments (initIntentData) or a later
 * refetch (onEventResult), and loadCurrentDay must run before refreshView, since refreshView reads
 * currentDay and currentDayIndex. refreshView picks the button text and click action from the
 * current day's status, and claims go through requestReward. A successful claim marks the day as
 * status 4, redraws the dialog, reports tracking events and dismisses it. initView also stores
 * today's date per user, which suppresses non-forced builds for the rest of that day.
 */
package com.evveza.adreader.sign;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.Flow;
import com.gallatec.coroutine.flow.Observer;
import com.gallatec.coroutine.handler.SchedulerKt;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.nightview.NightFrameLayout;
import com.evveza.common.ui.base.BaseDialogFragment;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;
import com.evveza.common.util.Util;
import com.evveza.data.conf.NewSignConfig;
import com.evveza.data.conf.SignStore;
import memory.MemoryCache;
import app.core.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SevenDaySignDialog extends BaseDialogFragment<Boolean> implements SignService {

    /**
     * Model being displayed; replaced wholesale when a refetch succeeds in onSignBeanLoaded.
     */
    FourteenSignBean signBean;

    /**
     * Seven day cells, indexed in the same order as signBean's sign-in list.
     */
    YYSignItemView[] dayItems;

    /**
     * Zero-based position of today in the sign-in list, copied from signBean by loadCurrentDay.
     */
    int currentDayIndex;
    FourteenSignBean.SignDay currentDay;

    /**
     * When false and the current day has status 3 without forceShow, refreshView shows the second
     * button with a click that does nothing.
     */
    boolean hasTask = false;

    SignActionListener signListener;

    TextView actionButton;
    TextView descText;

    TextView titleText;
    public void setSignListener(SignActionListener signListener) {
        this.signListener = signListener;
    }
    /**
     * Instance flag consulted only by refreshView; it is separate from the forceShow argument of
     * fetchSignBean.
     */
    boolean forceShow = false;
    /**
     * When true, initView claims today's reward without a click, provided the device is online,
     * the user is flagged and today's status is 2.
     */
    boolean autoRequest = false;

    /**
     * Anonymous subclass that overrides nothing, so notifyReward behaves exactly as BenefitService
     * defines it.
     */
    BenefitService callbackHelper = new BenefitService() {
    };

    /**
     * @param pos 场景
     */
    public static Flow<FourteenSignBean> fetchSignBean(String pos, boolean forceShow) {
        // Maps the type-5 task activity through buildSignBean, so the flow emits null whenever the
        // dialog should not be shown.
        return new BenefitApiImpl().getActByTaskType(TaskType.TASK_TYPE_5).map(bean -> {
                    return buildSignBean(forceShow, pos, bean);
                }
        );
    }

    public static Context getStaticContext() {
        return defaultContext();
    }

    /**
     * Claims today's reward; the levelId parameter is one-based while "index" is zero-based, so a
     * currentDayIndex of 0 is reported as levelId "1" and index "0".
     */
    private void claimReward() {
        if (!Util.Network.isConnected()) {
            ToastUtil.show(getContext(), "网络异常，请检查网络。", Toast.LENGTH_SHORT);
            return;
        }

        HashMap<String, String> levelParams = new HashMap<>();
        levelParams.put("levelId", (currentDayIndex+1) + "");
        EventTracker.getInstance().reportEvent("30-19-2", "click",
                EventTracker.getInstance().buildEventParams( 0, "", levelParams));

        // Result "1" marks the click; onRewardSuccess reports "2" and onRewardError reports "3" on
        // the same event id.
        HashMap<String, String> resultParams = new HashMap<>();
        resultParams.put("type", "1");
        resultParams.put("index", currentDayIndex + "");
        resultParams.put("coins", currentDay.num + "");
        resultParams.put("result", "1");
        EventTracker.getInstance().reportEvent("80-9-3", "click",
                EventTracker.getInstance().buildEventParams( 0, "", resultParams));

        if (currentDay != null) {
            // onRewardSuccess runs from this observer, in addition to the onRewardResult handler
            // that requestReward attaches.
            requestReward(currentDay.key).subscribe(new Observer<NotifyEntity>() {
                @Override
                public void onNext(NotifyEntity notifyEntity) {
                    onRewardSuccess();
                }
            });
        }
    }

    private static Context defaultContext() {
        return null;
    }

    /**
     * Returns null on each rejection path: missing bean, earn-money feature closed, already shown
     * today without force, no style list, no matching style, empty extras, unparsable or
     * out-of-range day lists, negative index, or a current day that is already claimed.
     */
    private static FourteenSignBean buildSignBean(boolean forceShow, String pos, BenefitActBean bean) {
        if (bean == null) {
            return null;
        }

        if (CacheManager.getInstance().getBenefitConfig() != null &&
                CacheManager.getInstance().getBenefitConfig().isEarnMoneyClose()) {
            return null;
        }

        // skip when the dialog was already shown today, unless forced
        NewSignConfig.SignInfo signInfo = SignStore.getSign(AppStateStore.getUserId());
        String todayTime = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        // signStatus holds the last date initView recorded, so a matching yyyy-MM-dd string means
        // the dialog was already shown today.
        if (!forceShow && todayTime.equals(signInfo.signStatus)) {
            return null;
        }

        List<BenefitStyleBean> styleList = bean.getStyleList();
        if (styleList == null) {
            return null;
        }

        BenefitStyleBean sevenDaySignDialog = null;
        BenefitStyleBean target = null;
        BenefitStyleBean normalSignDialog = null;
        // Style 1 entries are candidate sign dialogs matched against pos; the last style 4 entry,
        // if any, is attached as the seven-day style.
        for (BenefitStyleBean styleBean : styleList) {
            if (styleBean == null || TextUtils.isEmpty(styleBean.getPosSet())) {
                continue;
            }

            if (styleBean.getStyle() == 1) {
                // posSet is a comma list; for pos "-14", an entry with posSet "3,14" also matches
                // because its split contains "14".
                if (("-14".equals(pos) && Arrays.asList(styleBean.getPosSet().split(",")).contains("14"))
                        || Arrays.asList(styleBean.getPosSet().split(",")).contains(pos)) {
                    target = styleBean;
                }
                // The first style 1 entry is kept as the fallback target for pos "-14" when
                // nothing matched.
                if (normalSignDialog == null) {
                    normalSignDialog = styleBean;
                }
            }

            if (styleBean.getStyle() == 4) {
                sevenDaySignDialog = styleBean;
            }
        }
        if ("-14".equals(pos) && target == null) {
            target = normalSignDialog;
        }
        if (target == null) {
            return null;
        }

        if (TextUtils.isEmpty(target.getExtra()) || TextUtils.isEmpty(bean.getTaskExtra())) {
            return null;
        }


        SignDialogConfig extra = Util.Gson.fromJson(target.getExtra(), SignDialogConfig.class);
        SignCalendarResponse taskExtra = Util.Gson.fromJson(bean.getTaskExtra(), SignCalendarResponse.class);
        // The day list must hold between 7 and 29 entries; only the first seven are used further
        // down.
        if (extra == null || taskExtra == null || taskExtra.getDays() == null || taskExtra.getDays().size() < 7
                || taskExtra.getDays().size() >= 30) {
            return null;
        }


        FourteenSignBean signBean = new FourteenSignBean();
        if (sevenDaySignDialog != null) {
            signBean.setStyleBean(sevenDaySignDialog);
        }
        signBean.setPos(pos);
        signBean.setCurrentIndex(taskExtra.getCurrentIndex());
        ArrayList<FourteenSignBean.SignDay> signInList = new ArrayList<>();
        signBean.setSignInList(signInList);


        signBean.setBt1(extra.firstButton);
        signBean.setBt2(extra.secondButton);
        signBean.setBt3(extra.thirdButton);
        signBean.setBt4(extra.fourthButton);

        // A reward key is only set while the first child task is still below status 4; refreshView
        // uses its presence to offer the third button.
        if (bean.getChildren() != null && bean.getChildren().size() > 0
                && bean.getChildren().get(0).getRewardStatus() < 4){
            signBean.setRewardKey(bean.getChildren().get(0).getKey());
        }

        int day = 1;

        List<SignCalendarResponse.SignDayItem> signRule = taskExtra.getDays();

        // For example, a 10-day list is trimmed to days 1–7.
        if (signRule.size() > 7) {
            signRule = signRule.subList(0, 7);
        } else if (signRule.size() < 7) {
            return null;
        }

        // An out-of-range index is clamped to the last shown day, so index 9 becomes 6.
        if (signBean.getCurrentIndex() >= signRule.size()) {
            signBean.setCurrentIndex(signRule.size() - 1);
        }

        if (signBean.getCurrentIndex() < 0) {
            return null;
        }

        for (SignCalendarResponse.SignDayItem item : signRule) {
            FourteenSignBean.SignDay signDay = new FourteenSignBean.SignDay();

            signDay.setId(day);
            signDay.setKey(item.key);
            // Every day receives the same activity-level reward status, not a per-day status.
            signDay.setStatus(bean.getRewardStatus());
            // Status 3 stores the amount as a withdrawable value; other statuses store it as num
            // with unit 1 for status 2 and unit 2 otherwise.
            if (bean.getRewardStatus() == 3) {
                signDay.canWithdrawal = item.amount;
            } else {
                signDay.num = item.amount;
                if (bean.getRewardStatus() == 2) {
                    signDay.unit = 1;
                } else {
                    signDay.unit = 2;
                }
            }
            signInList.add(signDay);

            day++;
        }

        signBean.desc = extra.desc;

        signBean.isAuto = "-14".equals(pos);

        // This check uses the raw index against the full, untrimmed list, so with 10 days and
        // index 9 it reads day 10's rewardStatus even though the shown index was clamped to 6.
        if (taskExtra.getCurrentIndex() < taskExtra.getDays().size() &&
                (taskExtra.getDays().get(taskExtra.getCurrentIndex()).rewardStatus < 4 || forceShow)) {
            return signBean;
        } else {
            return null;
        }
    }

    private void onCloseClick(View view) {
        dismissAllowingStateLoss(Boolean.TRUE);
    }

    /**
     * Maps today to a tracking type: 1 when there is no current day, 3 when an amount is
     * withdrawable, 2 when unit is 1 (status 2 days), otherwise 1.
     */
    int getRewardType() {
        if (currentDay == null) {
            return 1;
        }
        if (currentDay.getCanWithdrawal() > 0) {
            return 3;
        } else {
            return currentDay.getUnit() == 1 ? 2 : 1;
        }
    }


    /**
     * Accepts a refetched model only if it has days; a null result from buildSignBean closes the
     * dialog with FALSE.
     */
    private void onSignBeanLoaded(FourteenSignBean bean) {
        if (bean != null
                && bean.getSignInList() != null
                && !bean.getSignInList().isEmpty()
        ) {
            signBean = bean;
            loadCurrentDay();
            refreshView();
        } else {
            dismissAllowingStateLoss(Boolean.FALSE);
        }
    }

    private void onLoadError(Throwable error) {
        dismissAllowingStateLoss(Boolean.FALSE);
    }

    /**
     * Requires loadCurrentDay to have run; chooses button text and action from today's status,
     * then redraws all day cells.
     */
    @SuppressLint("SetTextI18n")
    public void refreshView() {
        descText.setText(signBean.getSignInList().get(currentDayIndex).getNum() + "");
        // The dialog can only be dismissed by back or outside touch once today is claimed (status
        // 4).
        if (currentDay.getStatus() == 4) {
            setCancelable(true);
        }else {
            setCancelable(false);
        }
        int day;

        // Unclaimed day: the title counts only the completed days, so index 2 shows "Accumulated 2
        // Days".
        if (currentDay.getStatus() == 2 || currentDay.getStatus() == 1) {
            day = currentDayIndex;
            actionButton.setText(signBean.getBt1());

            HashMap<String, String> rewardParams = new HashMap<>();
            rewardParams.put("type", "" + getRewardType());
            rewardParams.put("key", currentDay.getKey());
            EventTracker.getInstance().reportEvent("30-19-2", "show",
                    EventTracker.getInstance().buildEventParams( 0, "", rewardParams));

            actionButton.setOnClickListener(new OnTimeClickListener() {
                @Override
                public void onTimeClick(View v) {
                    if (!Util.Network.isConnected()) {
                        ToastUtil.show(v.getContext(), "网络异常，请检查网络", Toast.LENGTH_SHORT);
                        return;
                    }
                    claimReward();
                }
            });
        } else if (currentDay.getStatus() == 3) {
            // Status 3 counts today as done, so index 2 shows "Accumulated 3 Days".
            day = currentDayIndex + 1;
            if (!forceShow && !hasTask) {
                actionButton.setText(signBean.getBt2());
                actionButton.setOnClickListener(new OnTimeClickListener() {
                    @Override
                    public void onTimeClick(View v) {

                    }
                });
            } else if (currentDay.getCanWithdrawal() > 0) {

                // A withdrawable amount only offers the fourth button, which closes the dialog
                // with TRUE.
                actionButton.setText(signBean.getBt4());

                actionButton.setOnClickListener(this::onCloseClick);
            } else {
                // With a task reward key the third button claims that key instead of the day's
                // key.
                if (signBean.getRewardKey() != null) {
                    HashMap<String, String> rewardParams = new HashMap<>();
                    rewardParams.put("type", "" + getRewardType());
                    if (signBean != null) {
                        rewardParams.put("key", signBean.getRewardKey());
                    }
                  EventTracker.getInstance().reportEvent("30-19-4", "show",
                            EventTracker.getInstance().buildEventParams( 0, "", rewardParams));

                    actionButton.setText(signBean.getBt3());
                    actionButton.setOnClickListener(new OnTimeClickListener() {
                        @Override
                        public void onTimeClick(View v) {
                            if (!Util.Network.isConnected()) {
                                ToastUtil.show(v.getContext(), getResources().getString(R.string.no_network_current), Toast.LENGTH_SHORT);
                                return;
                            }

                            requestReward(signBean.getRewardKey()).subscribe(new Observer<NotifyEntity>() {
                                @Override
                                public void onNext(NotifyEntity notifyEntity) {
                                    onRewardSuccess();
                                }
                            });
                        }
                    });
                } else {
                    actionButton.setText(signBean.getBt4());

                    actionButton.setOnClickListener(new OnTimeClickListener() {
                        @Override
                        public void onTimeClick(View v) {
                            dismissAllowingStateLoss(Boolean.TRUE);
                        }
                    });
                }
            }
        } else {
            // Any other status, such as 4 after a claim, shows a greyed fourth button that closes
            // with TRUE.
            day = currentDayIndex + 1;
            actionButton.setText(signBean.getBt4());
            actionButton.setTextColor(getResources().getColor(R.color.black999));
            actionButton.setBackgroundResource(R.drawable.bg_recharge_dlg_btn_clicked);
            actionButton.setOnClickListener(new OnTimeClickListener() {
                @Override
                public void onTimeClick(View v) {

                    dismissAllowingStateLoss(Boolean.TRUE);
                }
            });
        }
        titleText.setText("Accumulated " + day + " Days");
        // Bounded by both the seven cells and the list size, so a shorter list leaves the
        // remaining cells untouched.
        for (int i = 0; dayItems.length > i && signBean.getSignInList().size() > i; i++) {
            int status = 0;
            YYSignItemView dayView = dayItems[i];
            if (dayView == null) {
                continue;
            }
            // 1: past day, 2/3: current day, 4: upcoming day
            status = (currentDayIndex == i) ? (currentDay.getStatus() == 2 ? SignStatusDef.STATE_TODAY : SignStatusDef.STATE_TODAY_SIGNED)
                    : (i < currentDayIndex ? SignStatusDef.STATE_PAST : SignStatusDef.STATE_FUTURE);
            dayView.bindDay(signBean.getSignInList().get(i), i + 1, status);
        }
    }
    /**
     * Precondition: signBean's current index lies inside its sign-in list; buildSignBean clamps
     * it, but a bean from the arguments is only checked for size.
     */
    void loadCurrentDay() {
        currentDayIndex = signBean.getCurrentIndex();
        currentDay = signBean.getSignInList().get(currentDayIndex);
    }

    /**
     * Attaches the result and error handlers to the reward notification and returns the flow so
     * callers can add their own observer.
     */
    Flow<NotifyEntity> requestReward(String key) {
        return callbackHelper.notifyReward(key, 0)
                .subscribe(this::onRewardResult).error(this::onRewardError);
    }

    /**
     * A null entity is ignored; otherwise the sign list is requested again and the toast is shown
     * 500 ms later on the main dispatcher.
     */
    private void onRewardResult(NotifyEntity notifyEntity) {
        if (notifyEntity == null) {
            return;
        }

        getSignListDefault();
        SchedulerKt.postDelayed(Dispatcher.MAIN,
                () -> showRewardToast(notifyEntity), 500L);
    }

    /**
     * Both branches show the same toast, but reward type 3 is only shown while the fragment still
     * has a host.
     */
    private void showRewardToast(NotifyEntity notifyEntity) {
        Logger.error("DialogManager", "getRewardType=" + notifyEntity.getData().getRewardType());

        if (notifyEntity.getData().getRewardType() != 3) {
            ToastUtil.showReward(Util.getApp(), notifyEntity.getData().getRewardAmount() + "", notifyEntity.getData().getRewardType(), 1);
        } else if (getHost() != null) {
            ToastUtil.showReward(Util.getApp(), notifyEntity.getData().getRewardAmount() + "", notifyEntity.getData().getRewardType(), 1);
        }
    }

    private void onRewardError(Throwable error) {
        HashMap<String, String> resultParams = new HashMap<>();
        resultParams.put("type", "1");
        resultParams.put("index", currentDayIndex + "");
        resultParams.put("coins", currentDay.num + "");
        resultParams.put("result", "3");
        EventTracker.getInstance().reportEvent("80-9-3", "click",
                EventTracker.getInstance().buildEventParams( 0, "", resultParams));

        Logger.debug("SIGN_NOTIFY", error.getMessage());
    }

    /**
     * The status is set to 4 before refreshView so the redraw shows the claimed state;
     * getRewardType is read afterwards and so reflects that state.
     */
    private void onRewardSuccess() {
        currentDay.setStatus(4);
        if (signListener != null){
            signListener.onConfirm();
        }
        refreshView();

        HashMap<String, String> rewardTypeParams = new HashMap<>();
        rewardTypeParams.put("type", getRewardType() + "");
        rewardTypeParams.put("key", getRewardType() + "");// 与类型同步
        EventTracker.getInstance().reportEvent("30-19-3", "show",
                EventTracker.getInstance().buildEventParams( 0, "", rewardTypeParams));

        HashMap<String, String> resultParams = new HashMap<>();
        resultParams.put("type", "1");
        resultParams.put("index", currentDayIndex + "");
        resultParams.put("coins", currentDay.num + "");
        resultParams.put("result", "2");
        EventTracker.getInstance().reportEvent("80-9-3", "click",
                EventTracker.getInstance().buildEventParams( 0, "", resultParams));

        MemoryCache.remove("key_memory_newer_pop");
        // A successful claim closes with FALSE, unlike the close buttons, which pass TRUE.
        dismissAllowingStateLoss(Boolean.FALSE);
    }


    @Override
    public void initIntentData() {
        super.initIntentData();
        Bundle args = getArguments();
        if (args != null) {
            // Callers must store the bean under FourteenSignBean's class name for it to be read
            // here.
            signBean = (FourteenSignBean) args.getSerializable(FourteenSignBean.class.getName());
        }
    }

    @Override
    public void initView(View contentView) {
        NightFrameLayout bubble = contentView.findViewById(R.id.root_view);
        ReadSettingInfo book = ReadSettingManager.getInstance().getReadSettingInfo();
        if (book != null && book.isNight()) {
            bubble.applyNightMode();
        }

        contentView.findViewById(R.id.image_cancel).setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                dismissAllowingStateLoss(Boolean.FALSE);
            }
        });

        titleText = contentView.findViewById(R.id.tv_sign_title);
        actionButton = contentView.findViewById(R.id.bt_sign);
        descText = contentView.findViewById(R.id.tv_desc);



        // The cell order here defines which list index each view shows.
        dayItems = new YYSignItemView[7];
        dayItems[0] = contentView.findViewById(R.id.sign_one);
        dayItems[1] = contentView.findViewById(R.id.sign_two);
        dayItems[2] = contentView.findViewById(R.id.sign_three);
        dayItems[3] = contentView.findViewById(R.id.sign_four);
        dayItems[4] = contentView.findViewById(R.id.sign_five);
        dayItems[5] = contentView.findViewById(R.id.sign_six);
        dayItems[6] = contentView.findViewById(R.id.sign_seven);

        // An unusable bean dismisses the dialog and leaves currentDay null, so the next check
        // returns before any date is stored or events are reported.
        if (signBean == null || signBean.getSignInList() == null || signBean.getSignInList().size() != 7) {
            dismissAllowingStateLoss(Boolean.FALSE);
        } else {
            loadCurrentDay();
            refreshView();
        }

        if (currentDay == null) {
            dismissAllowingStateLoss(Boolean.FALSE);
            return;
        }

        // remember that the dialog was shown today
        NewSignConfig.SignInfo signInfo = SignStore.getSign(AppStateStore.getUserId());
        // Recording today's date makes non-forced buildSignBean calls return null for this user
        // until the date changes.
        signInfo.signStatus = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        SignStore.setSign(AppStateStore.getUserId(), signInfo);

        if (autoRequest && Util.Network.isConnected() && AppStateStore.isCurrentUserFlagged() &&
                currentDay.getStatus() == 2) {
            claimReward();
        }

        HashMap<String, String> rewardTypeParams = new HashMap<>();
        rewardTypeParams.put("type", getRewardType() + "");
        rewardTypeParams.put("key", getRewardType() + "");// 与类型同步
        EventTracker.getInstance().reportEvent("30-19-1", "show",
                EventTracker.getInstance().buildEventParams( 0, "", rewardTypeParams));

        HashMap<String, String> resultParams = new HashMap<>();
        resultParams.put("type", "1");
        resultParams.put("index", currentDayIndex + "");
        resultParams.put("coins", currentDay.num + "");
        // State "2" means already claimed (status 4), "1" means anything else.
        resultParams.put("state", (currentDay.getStatus() == 4) ? 2 + "" : 1 + "");
        EventTracker.getInstance().reportEvent("80-9-1", "show",
                EventTracker.getInstance().buildEventParams( 0, "", resultParams));
    }

    @Override
    @SuppressLint("InflateParams")
    public View onCreateContentView(LayoutInflater inflater) {
        // Registration is paired with the unregister in onDestroyView; EventBus throws if the same
        // subscriber registers twice.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.dialog_new_seven_sign, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResult(PopConfigUpdatedEvent event) {
        // Refetches with forceShow true so the same-day check does not suppress a dialog that is
        // already open.
        if (signBean != null) {
            fetchSignBean(signBean.getPos(), true)
                    .subscribe(this::onSignBeanLoaded)
                    .error(this::onLoadError);
        } else {
            dismissAllowingStateLoss(Boolean.FALSE);
        }
    }
}
