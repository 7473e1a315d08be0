/*
 * A lazily created singleton that builds and shows the app's dialog fragments under fixed tags.
 * Each show method creates the dialog through its newInstance, attaches the caller's callback and
 * shows it on the given FragmentManager. The manager keeps no state beyond its instance and never
 * checks for a dialog already showing under the same tag. showDialog adapts the tip dialog's
 * listener to DialogCallBack, passing the dialog's view with each answer.
 */
package com.evveza.adreader.view.dlg.base;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.evveza.adreader.view.dlg.AppAlertDialog;
import com.evveza.adreader.view.dlg.AppTipDialog;
import com.evveza.adreader.view.dlg.AppWelfareDialog;
import com.evveza.adreader.view.dlg.ExchangeVipDialog;
import com.evveza.adreader.view.dlg.WebPageDialog;
import com.evveza.adreader.view.dlg.WelfareSignDialog;
import com.evveza.common.http.base.ApiListener;

/**
 * Shows the app's dialogs that the web pages ask for (JsBridge): the welfare sign result, the sign
 * dialog, the coin-for-VIP exchange, a lottery result, a web page dialog and a plain tip.
 */
public class AppDialogManager {

    /**
     * Fragment tags; with these names a caller can find a shown dialog through findFragmentByTag.
     */
    private static final String TAG_WELFARE_SIGN = "appWelfareSign";
    private static final String TAG_SIGN = "welfareSign";
    private static final String TAG_EXCHANGE_VIP = "exchangeVip";
    private static final String TAG_LOTTERY = "lotteryResult";
    private static final String TAG_APP_DIALOG = "appWebDialog";
    private static final String TAG_DIALOG = "appTipDialog";

    private static volatile AppDialogManager instance;

    /**
     * Double-checked locking; the volatile field keeps another thread from seeing a partly built
     * instance.
     */
    public static AppDialogManager getInstance() {
        if (instance == null) {
            synchronized (AppDialogManager.class) {
                if (instance == null) {
                    instance = new AppDialogManager();
                }
            }
        }
        return instance;
    }

    /** The answer of a tip dialog: cancel or confirm. */
    public abstract static class DialogCallBack {
        public abstract void onNegative(View v);

        public abstract void onPositive(View v, int checkState, String from, String trace);
    }

    public void showWelfareSign(FragmentManager fragmentManager, boolean signH5, int day, int amount,
                                String signType, String callbackName, AppWelfareDialog.AppWelfareCallback callback) {
        AppWelfareDialog dialog = AppWelfareDialog.newInstance(signH5, day, amount, signType, callbackName);
        dialog.setCallback(callback);
        dialog.show(fragmentManager, TAG_WELFARE_SIGN);
    }

    public void showSignDialog(FragmentManager fragmentManager, String amount, String rewardAmount, String signType,
                               String callbackName, WelfareSignDialog.WelfareSignCallback callback) {
        WelfareSignDialog dialog = WelfareSignDialog.newInstance(amount, rewardAmount, signType, callbackName);
        dialog.setCallback(callback);
        dialog.show(fragmentManager, TAG_SIGN);
    }

    public void showExchangeVip(Activity activity, FragmentManager fragmentManager, boolean cancelable, int vipDay,
                                int freeAdNum, int freeDownloadNum, int freeListenLimit, String from, ApiListener listener) {
        // Only the exchange checks the activity: for a null or finishing activity no dialog is
        // shown and the listener is never called.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ExchangeVipDialog dialog = ExchangeVipDialog.newInstance(cancelable, vipDay, freeAdNum, freeDownloadNum, freeListenLimit, from);
        // The listener is set after newInstance and is not stored in the arguments, so it is gone
        // if the fragment is re-created.
        dialog.setListener(listener);
        dialog.show(fragmentManager, TAG_EXCHANGE_VIP);
    }

    public void showLotteryResult(FragmentManager fragmentManager, String result) {
        AppAlertDialog.newInstance("", result).show(fragmentManager, TAG_LOTTERY);
    }

    public void showAppDialog(FragmentManager fragmentManager, String from, String url) {
        WebPageDialog.newInstance(url).show(fragmentManager, TAG_APP_DIALOG);
    }

    public void showDialog(FragmentManager fragmentManager, String tip, String cancelValue, String confirmValue,
                           int rotate, DialogCallBack callBack) {
        AppTipDialog dialog = AppTipDialog.newInstance(tip, cancelValue, confirmValue, rotate);
        // onViewCreate needs nothing here; only cancel and confirm are forwarded, and only when a
        // callback was given.
        dialog.setListener(new AppTipDialog.TipDialogListener() {
            @Override
            public void onViewCreate() {
            }

            @Override
            public void onCancel() {
                if (callBack != null) {
                    callBack.onNegative(dialog.getView());
                }
            }

            @Override
            public void onConfirm() {
                if (callBack != null) {
                    // Confirm always passes 0 for the check state and empty strings for from and
                    // trace.
                    callBack.onPositive(dialog.getView(), 0, "", "");
                }
            }
        });
        dialog.show(fragmentManager, TAG_DIALOG);
    }
}
