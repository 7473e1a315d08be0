/*
 * Tracks the single app dialog that may be on screen and decides when a cash raffle dialog is due.
 * shouldShowRaffle is the central gate: tryShowDialog refuses ordinary dialogs whenever it reports
 * the raffle as due, and showRaffleIfNeeded checks it before fetching the raffle config from the
 * server. currentDialog is the shared state: tryShowDialog claims it, onDialogDismissed releases
 * it, and the checks read whether it is showing. The suppressed flag, set from outside, blocks
 * only the raffle and so lets other dialogs through.
 */
package com.evveza.adreader.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.newUserRaffle.RaffleConfig;
import com.evveza.adreader.service.api.RaffleApi;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.adreader.view.dlg.JumpToLastContentDialog;
import com.evveza.common.YYHandler;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;

public class DialogManager {
    private static DialogManager instance;
    /**
     * The dialog last admitted by tryShowDialog. It stays referenced after it is hidden until
     * onDialogDismissed clears it.
     */
    private Dialog currentDialog;
    private int shownCount;
    /**
     * When true, shouldShowRaffle returns false, which in turn lets tryShowDialog admit other
     * dialogs.
     */
    private boolean suppressed;

    final String TAG = "DialogManager";

    /**
     * Created lazily with double-checked locking, so only the first callers contend for the lock.
     */
    public static DialogManager getInstance() {
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * Checks the raffle gate before any network call. A zero response code with a config that
     * parses to non-null posts onRaffleConfigReady to the UI thread. Non-zero codes, null parses,
     * failures and exceptions are dropped with no retry.
     */
    public void showRaffleIfNeeded(Activity activity) {
        try {
            if (!shouldShowRaffle(activity)) {
                return;
            }

            RaffleApi.instance().getRaffleConfig(activity, new ApiListener() {
                @Override
                public void onResponse(ApiResponse response) {
                    if (response.getCode() != 0) {
                        return;
                    }
                    try {
                        RaffleConfig config = JsonUtil.fromJson(response.getData(), RaffleConfig.class);
                        if (config != null) {

                            YYHandler.getInstance().runOnUi(() -> onRaffleConfigReady());

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onRaffleConfigReady() {
    }

    /**
     * Returns false when any of the three tagged dialog fragments is showing or the tracked dialog
     * is showing. Any exception, for example from a tagged fragment whose dialog is null, results
     * in true.
     */
    public boolean canShowDialog(FragmentActivity activity) {
        try {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Fragment f = fragmentManager.findFragmentByTag("app_dialog_tip_login");
            if (f != null && (f instanceof DialogFragment) && ((DialogFragment) f).getDialog().isShowing()) {
                return false;
            }
            Fragment fb = fragmentManager.findFragmentByTag("app_dialog_tip_red_packet");
            if (fb != null && (fb instanceof DialogFragment) && ((DialogFragment) fb).getDialog().isShowing()) {
                return false;
            }
            Fragment fc = fragmentManager.findFragmentByTag("cash7SignIn");
            if (fc != null && (fc instanceof DialogFragment) && ((DialogFragment) fc).getDialog().isShowing()) {
                return false;
            }
            if (currentDialog != null && currentDialog.isShowing()) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * new Handler() binds to the calling thread's looper, so this must be called from a thread
     * that has one. The activity is held until the delay ends, and the raffle gate is evaluated at
     * that point, not when posting.
     */
    public void postShowRaffle(Activity activity, long delayMillis) {
        final Activity activityRef = activity;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DialogManager.this.showRaffleIfNeeded(activityRef);
            }
        }, delayMillis);
    }

    public void onDialogDismissed(Dialog dialog) {
        // Clears the slot for the dismissed dialog, and also whenever the tracked dialog is no
        // longer showing, so a stale reference cannot keep blocking new dialogs.
        if (currentDialog == dialog || (currentDialog != null && !currentDialog.isShowing())) {
            currentDialog = null;
        }
    }

    public void dismissDialog() {
        try {
            if (currentDialog != null && currentDialog.isShowing()) {
                currentDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only records the dialog, and the caller shows it. Returns false whenever the raffle is due,
     * giving the raffle priority. Otherwise the dialog is admitted only when nothing is showing
     * and the tracked dialog is not a JumpToLastContentDialog. Such a dialog keeps blocking later
     * ones even while hidden, until onDialogDismissed releases it. An exception yields true.
     */
    public boolean tryShowDialog(Dialog dialog, Activity activity) {
        try {
            if (shouldShowRaffle(activity)) {
                return false;
            }
            if (currentDialog == null || !currentDialog.isShowing()) {
                if (!(currentDialog instanceof JumpToLastContentDialog)) {
                    currentDialog = dialog;
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    public boolean isDialogShowing() {
        return currentDialog != null && currentDialog.isShowing();
    }

    /**
     * Checks whether the cash raffle dialog should be shown, based on the
     * current dialog state, network state, the cached cash raffle config and
     * the popup frequency.
     */
    public boolean shouldShowRaffle(Activity activity) {
        try {
            // No other dialog may be showing
            if (currentDialog != null && currentDialog.isShowing()) return false;
            // A hidden JumpToLastContentDialog still held in the slot also blocks the raffle until
            // onDialogDismissed clears it.
            if (currentDialog instanceof JumpToLastContentDialog) return false;

            // Not suppressed
            if (suppressed) return false;

            // Network connected
            if (!Util.Network.isConnected()) return false;

            // Get cash raffle config
            AppBasicInfo.CashRaffleCfgBean cashRaffle = CacheManager.getInstance().getCashRaffleCfg();
            if (cashRaffle == null) return false;
            // Any non-zero withdraw account status stops the raffle.
            if (cashRaffle.getWithdrawAcctStatus() != 0) return false;

            // activateTime check (0 <= daysSince <= 6)
            int daysSinceActivate = AppInstallUtil.DateDiffUtil.getDaysSince(cashRaffle.getActivateTime());
            if (daysSinceActivate > 6 || daysSinceActivate < 0) return false;

            // A raffle click recorded today stops the raffle for the rest of the day.
            if (AppInstallUtil.DateDiffUtil.isToday(AppStateStore.getRaffleClickTime())) return false;

            // Time since last dialog (popFrequency)
            int popFrequency = cashRaffle.getPopFrequency();
            // Last show time in milliseconds; it is converted to a date string for the isToday
            // checks below.
            long lastShowTime = AppStateStore.getRaffleShowTime();
            String dateStr = Util.Time.millis2String(lastShowTime);

            boolean shownToday = false;
            if (popFrequency == 1) {
                // Frequency 1: shown at most once per day
                if (AppInstallUtil.DateDiffUtil.isToday(dateStr)) return false;
            } else if (popFrequency == 2) {
                // Once the application-wide flag is set, this frequency shows no further raffle;
                // the stored show time only feeds shownToday.
                if (EvveZaApplication.isRaffleDialogShown) return false;
                shownToday = AppInstallUtil.DateDiffUtil.isToday(dateStr);
            } else if (popFrequency == 3) {
                // Frequency 3: at least 3 hours apart
                if (System.currentTimeMillis() - lastShowTime < 3L * 3600 * 1000) return false;
                shownToday = AppInstallUtil.DateDiffUtil.isToday(dateStr);
            }

            // Already drawn today
            if (AppInstallUtil.DateDiffUtil.isToday(cashRaffle.getLastDrawTime())) return false;

            // shownToday skips the drawn-count and reading-condition checks. Example: frequency 3,
            // last shown at 09:00 and now 13:00, so 4 hours is at least 3 and the date is today;
            // with no draw today this returns true. Frequencies other than 1 to 3 leave shownToday
            // false and apply no time limit.
            if (shownToday) return true;

            int drawnCnt = cashRaffle.getDrawnCnt();
            // drawnCnt indexes condList, so only 0 to 6 are allowed. The list must hold more than
            // drawnCnt entries, otherwise get throws and the catch returns false.
            if (drawnCnt > 6 || drawnCnt < 0) return false;

            // Get condition for this draw level
            AppBasicInfo.CashRaffleCfgBean.CondListBean cond =
                    cashRaffle.getCondList().get(drawnCnt);

            // condType-based check
            int condType = cashRaffle.getCondType();
            // Example: with cond am 30, reading 25 minutes today gives false and 30 gives true;
            // condType 2 compares today's chapter count in the same way.
            if (condType == 1) {
                // Reading age condition
                int readingAge = AppStateStore.getTodayReadMinutes(activity);
                return readingAge >= cond.getAm();
            } else if (condType == 2) {
                // Chapter count condition
                int chapters = AppStateStore.getTodayReadChapterCount();
                return chapters >= cond.getAm();
            }

            // Other condition types: show
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a null config list or a missing entry, means the raffle is
            // not shown.
            return false;
        }
    }

    public boolean isSuppressed() {
        return suppressed;
    }

    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }
}
