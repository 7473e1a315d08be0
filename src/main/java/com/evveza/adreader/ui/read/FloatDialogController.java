/*
 * Decides, on a background thread after a delay, whether to show a daily reward sheet on the
 * reading screen. When all conditions pass, it posts the sheet to the activity's dialog queue.
 * scheduleCheck cancels the pending flow and starts a new one. When a condition fails but has a
 * known wait time, retryCheckAfter stores that delay and schedules again. onCheckResult posts
 * dialogTask if the activity is an IDialogManager, and onLevelSuccess then shows the sheet.
 * Showing it records today's exposure count and read time, which later checks compare against.
 * Lifecycle callbacks track the last event, restart checks on a resume that follows a pause, and
 * cancel the pending flow on destroy.
 */
package com.evveza.adreader.ui.read;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import appconfig.AppConfig;
import visibility.ButtonVisibility;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.Flow;
import com.gallatec.coroutine.flow.FlowBlock;
import com.gallatec.coroutine.handler.SchedulerKt;
import com.gallatec.multi.MultiData;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.ui.read.daily.DailyRewardListener;
import com.evveza.adreader.ui.read.daily.DailyRewardSheet;
import com.evveza.adreader.ui.read.daily.DailyRewardSheetDialog;
import com.evveza.adreader.ui.read.daily.DailyRewardSheetFragment;
import com.evveza.adreader.util.AppInstallUtil;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.ui.manager.dialog.DialogTask;
import com.evveza.common.ui.manager.dialog.IDialogManager;
import com.evveza.common.util.Util;
import com.evveza.data.conf.AdFloatCoinCache;
import com.evveza.sea.ad.reader.controller.ReaderAdController;

import java.util.List;
import java.util.Locale;

import adconfig.AdResult;

public class FloatDialogController implements LifecycleObserver {

    public static final String TAG = "float_window_reward";

    /**
     * Serves both as the dialog level given to the dialog manager and as the default retry delay
     * of 2 seconds.
     */
    private static final int DEFAULT_LEVEL = 2;

    private final FragmentActivity activity;
    private PopCondition popCondition;
    private AdResult.FloatConfig floatConfig;
    /**
     * Null until the first lifecycle event, so any check that runs before the first resume fails
     * the ON_RESUME test.
     */
    private Lifecycle.Event lastLifecycleEvent;
    private Flow<Boolean> pendingFlow;
    /**
     * Sets the wait before the next scheduled check runs. It is written by retryCheckAfter,
     * resetAndCheck and onActivityResume, and read when scheduleCheck starts a flow.
     */
    private int delaySeconds = 2;
    private DailyRewardListener dailyRewardListener;

    DialogTask dialogTask = new DialogTask() {
        @Override
        public void onLevelSuccess() {
            showDailyRewardSheet();
        }

        @Override
        public int getLevel() {
            return DEFAULT_LEVEL;
        }
    };

    /**
     * Supplied by the host through setPopCondition. When none is set, the check skips this test.
     */
    public interface PopCondition {

        boolean canPopDialog();
        int getBookId();
        int getChapterId();
    }

    public FloatDialogController(FragmentActivity activity) {
        this.activity = activity;
    }



    private void scheduleCheck() {
        if (pendingFlow != null) {
            try {
                pendingFlow.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // submit runs on the background dispatcher after delaySeconds seconds, and its result is
        // delivered to onCheckResult on the main dispatcher. floatConfig is written on the
        // background thread and read later on the main thread by showDailyRewardSheet.
        pendingFlow = SchedulerKt.createFlow(new FlowBlock<Boolean>() {
            @Override
            public Boolean submit() {
                floatConfig = ReaderAdController.getInstance().getFloatConfig();
                YYLog.logE(TAG, "获取到底部浮窗配置：" + (floatConfig == null ? "null" : floatConfig.toString()));

                // Checks up to the VIP test end the check for good. Only onActivityResume,
                // resetAndCheck or a dismissed sheet start it again.
                if (floatConfig == null || floatConfig.rewardItems == null ||
                        floatConfig.rewardItems.isEmpty() || floatConfig.adIds == null
                        || floatConfig.adIds.isEmpty()) {
                    YYLog.logE(TAG, "配置为空，不展示弹窗");
                    return false;
                }

                // maxExposureCount must be positive, and every ad id must be either -1 or
                // positive.
                if (floatConfig.maxExposureCount <= 0 || hasInvalidAdId(floatConfig.adIds)) {
                    YYLog.logE(TAG, "配置不合理，不展示弹窗");
                    return false;
                }

                if (CacheManager.getInstance().isAllAdClosed()) {
                    YYLog.logE(TAG, "全局广告关闭，不展示弹窗");
                    return false;
                }

                if (AppConfig.userMode.getMode() == 2 || AppConfig.userMode.getMode() == 3) {
                    YYLog.logE(TAG, "青少年模式或基础模式，不展示弹窗");
                    return false;
                }

                // 检查 VIP 是否激活
                if (AppStateStore.isVipActive()) {
                    YYLog.logE(TAG, "用户为vip，不展示弹窗");
                    return false;
                }

                // 检查今天是否不再展示
                if (AppStateStore.isDailyRewardDialogNotShownToday()) {
                    YYLog.logE(TAG, "用户点击了不再提示，不展示弹窗");
                    // Retries once the no-remind period expires. If that time has already passed,
                    // the non-positive value falls back to 2 seconds.
                    int remainSeconds = (int) ((AppInstallUtil.DateDiffUtil.getNoRemindExpireTime() - System.currentTimeMillis()) / 1000L);
                    retryCheckAfter(remainSeconds);
                    return false;
                }


                if (ReaderAdController.getInstance().isRewardVideoValid()) {
                    // The check waits until the reward video expiry time, then looks again.
                    int remainSeconds = (int) ((ButtonVisibility.getRewardVideoExpireTime() - System.currentTimeMillis()) / 1000L);
                    retryCheckAfter(remainSeconds);
                    YYLog.logE(TAG, "激励视频仍在有效期内，不展示弹窗");
                    return false;
                }

                // No retry is scheduled here; onActivityResume starts checking again when the page
                // returns from a pause.
                if (lastLifecycleEvent != Lifecycle.Event.ON_RESUME){
                    YYLog.logD(TAG, "阅读页不是活动状态，待阅读页激活后重新检测！");
                    return false;
                }

                if (popCondition != null && !popCondition.canPopDialog()) {
                    YYLog.logE(TAG, "正在复制模式中，或菜单正在弹出，或有其他弹窗未消失，不展示弹窗");

                    // Blocking states such as an open menu or another dialog are expected to clear
                    // soon, so the check is retried every 2 seconds.
                    retryCheckAfter(2);
                    return false;
                }
                // 检查当天曝光次数
                int exposeCount = Util.Time.getValueOfCurrentDay(
                        MultiData.INSTANCE.get(AdFloatCoinCache.class).getExposedCount()
                );
                YYLog.logD(TAG, "当天已曝光次数：" + exposeCount + " 后台配置次数：" + floatConfig.maxExposureCount);
                if (exposeCount >= floatConfig.maxExposureCount) {
                    YYLog.logD(TAG, "当天已曝光次数大于或等于后台配置次数，不展示！");
                    return false;
                }


                // 检查阅读时长条件
                int todayReadTime = ReadSettingManager.getInstance().getReadTime();
                int recordedTime = Util.Time.getValueOfCurrentDay(
                        MultiData.INSTANCE.get(AdFloatCoinCache.class).getLastExposedReadTime()
                );
                // The required interval depends on how many times the sheet has been shown today.
                int requiredTime = floatConfig.getIntervalSeconds(exposeCount);
                YYLog.logD(TAG, String.format(
                        Locale.getDefault(),
                        "到当天累计阅读时长：%d秒,上次曝光时记录的累计阅读时长：%d秒，后台配置的间隔时长：%d秒",
                        todayReadTime,
                        recordedTime,
                        requiredTime)
                );
                // For example, a read time of 600 today, a recorded 450 and a required 300 give a
                // difference of 150, which is less than 300, so the check retries in 150 seconds.
                int timeDiff = todayReadTime - recordedTime;
                if (timeDiff< requiredTime) {

                    YYLog.logD(TAG, "当前到上次曝光的时间差为：" + timeDiff +"秒 小于后台配置间隔差：" + requiredTime + "秒");
                    retryCheckAfter(requiredTime - timeDiff);
                    return false;
                }

                return true;
            }
        }).subscribe(Dispatcher.MAIN, b -> onCheckResult(b)).executeDelay(Dispatcher.BACKGROUND, delaySeconds * 1_000L);
    }

    /**
     * Any id that is null, 0 or below -1 makes the whole list invalid.
     */
    private boolean hasInvalidAdId(List<Integer> adIds) {
        for (Integer adId : adIds) {
            if (adId == null || adId == 0 || adId < -1) {
                return true;
            }
        }
        return false;
    }


    private void onCheckResult(Boolean canShowDialog) {
        // A false result needs nothing here, because any retry was already scheduled inside
        // submit.
        if (canShowDialog) {
            YYLog.logD(TAG, "满足弹窗展示条件");
            if (activity != null && activity instanceof IDialogManager) {
                ((IDialogManager) activity).postDialog(dialogTask);
            }
        }
    }

    private void retryCheckAfter(int second) {
        // Falls back to 2 seconds for zero or negative values. For example, an expiry 5 seconds in
        // the past gives -5, so the delay becomes 2.
        int delay = second > 0 ? second : DEFAULT_LEVEL;
        this.delaySeconds = delay;
        YYLog.logE(TAG, delay + "秒后重新检测......");
        scheduleCheck();
    }

    private void showDailyRewardSheet() {
        // floatConfig holds the value fetched by the most recent check.
        if (floatConfig == null || activity == null || activity.isDestroyed()) {
            return;
        }

        FragmentManager fm = activity.getSupportFragmentManager();
        DailyRewardSheet dialog;

        // Both branches compute the same state, 2 if today's record is already claimed and 1
        // otherwise. Daily mode shows the fragment form, and other modes show the dialog form.
        if (floatConfig.isDailyMode()) {
            int todayFlag = Util.Time.getValueOfCurrentDay(
                    MultiData.INSTANCE.get(AdFloatCoinCache.class).getReceivedCoinCount()
            );
            boolean isClaimed = floatConfig.hasRecordForDay(todayFlag);
            int state = isClaimed ? 2 : 1;
            dialog = DailyRewardSheetFragment.newInstance(
                    floatConfig.getRewardIdByDay(todayFlag), state);
        } else {
            int todayFlag = Util.Time.getValueOfCurrentDay(
                    MultiData.INSTANCE.get(AdFloatCoinCache.class).getReceivedCoinCount()
            );
            boolean isClaimed = floatConfig.hasRecordForDay(todayFlag);
            int state = isClaimed ? 2 : 1;
            dialog = DailyRewardSheetDialog.newInstance(
                    floatConfig.getRewardIdByDay(todayFlag),
                    state);
        }

        // 设置关闭监听
        dialog.setListener(new DailyRewardListener() {
            @Override
            public void onDismiss() {
                retryCheckAfter(DEFAULT_LEVEL);
            }

            @Override
            public void onConfirm() {
                if (dailyRewardListener != null) {
                    dailyRewardListener.onConfirm();
                }
            }
        });

        // 显示弹窗
        dialog.show(fm, "daily_reward_sheet_fragment");

        // Writes today's count plus one as currDate_count; for example, a count of 1 is stored as
        // currDate_2. The current read time is stored as the baseline for the next interval test.
        int exposedCount = Util.Time.getValueOfCurrentDay(MultiData.INSTANCE.get(AdFloatCoinCache.class).getExposedCount());
        String currDate = YYUtils.getCurrDate("yyyy-MM-dd");
        String exposeRecord = currDate + "_" + (exposedCount + 1);
        MultiData.INSTANCE.get(AdFloatCoinCache.class).setExposedCount(exposeRecord);
        int readTime = ReadSettingManager.getInstance().getReadTime();
        String recordReadTime = currDate + "_" + readTime;
        MultiData.INSTANCE.get(AdFloatCoinCache.class).setLastExposedReadTime(recordReadTime);

        YYLog.logD(TAG, "自动弹出，上报曝光，并增加曝光次数，增加后曝光次数：" + (exposedCount + 1) + " 存储本次曝光时的当天阅读时长：" + readTime);
    }

    public void setPopCondition(PopCondition condition) {
        this.popCondition = condition;
    }


    public void setDailyRewardListener(DailyRewardListener listener){
        this.dailyRewardListener = listener;
    }


    /**
     * Restarts checking with the default 2-second delay and cancels any pending flow.
     */
    public void resetAndCheck() {
        this.delaySeconds = DEFAULT_LEVEL;
        scheduleCheck();
    }


    /**
     * Activity 销毁时取消待执行的检测
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy() {
        YYLog.logE(TAG, "onActivityDestroy:阅读页销毁");
        // Recording ON_DESTROY makes any check that still runs fail the resume test without
        // retrying. Clearing pendingFlow means a later scheduleCheck has nothing to cancel.
        lastLifecycleEvent = Lifecycle.Event.ON_DESTROY;
        if (pendingFlow != null) {
            try {
                pendingFlow.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
            pendingFlow = null;
        }
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onActivityResume() {
        YYLog.logE(TAG, "onActivityResume:阅读页为活动状态");
        //状况：阅读页之前是活动状态，接着由暂停切换阅读页为活动状态，再重新检测是否需要展示浮窗
        boolean checkFlag = lastLifecycleEvent == Lifecycle.Event.ON_PAUSE;
        lastLifecycleEvent = Lifecycle.Event.ON_RESUME;
        // The delay is reset even when no check is scheduled, so the next scheduled check waits 2
        // seconds.
        delaySeconds = DEFAULT_LEVEL;
        if (checkFlag){
            YYLog.logE(TAG, "onActivityResume:阅读页从暂停态恢复为活动状态，重新检测是否需要展示浮窗");
            scheduleCheck();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onActivityPause() {
        YYLog.logE(TAG, "onActivityPause:阅读页为非活动状态");
        // Only records the event. A check that runs while paused stops at the resume test until a
        // resume reschedules it.
        lastLifecycleEvent = Lifecycle.Event.ON_PAUSE;
    }
}
