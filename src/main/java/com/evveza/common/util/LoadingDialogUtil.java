/*
 * Each show call looks up the dialog remembered for the activity and updates its text when it is
 * on screen, or else creates, remembers and shows a new one. Each hide call forgets the remembered
 * dialog and dismisses it. The two dialog kinds use separate maps and tags, so both can be up at
 * the same time.
 */
package com.evveza.common.util;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.evveza.common.YYHandler;
import com.evveza.common.view.CommonLoadingDialog;
import com.evveza.common.view.PayLoadingDialog;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows and hides one loading dialog (CommonLoadingDialog) and one pay loading dialog
 * (PayLoadingDialog) per activity. Calls may come from any thread; the work runs on the main
 * thread. Showing again while shown only changes the text.
 */
public class LoadingDialogUtil {

    private static final String TAG_LOADING = "common_loading_dialog";
    private static final String TAG_PAY_LOADING = "pay_loading_dialog";

    /**
     * Weakly keyed so an entry does not hold a finished activity; the maps are touched only inside
     * runOnUi blocks.
     */
    private static final Map<Activity, CommonLoadingDialog> LOADING = new WeakHashMap<>();
    private static final Map<Activity, PayLoadingDialog> PAY_LOADING = new WeakHashMap<>();

    public static void showLoading(final Activity activity, final String text) {
        YYHandler.getInstance().runOnUi(() -> {
            FragmentManager fm = fragmentManager(activity);
            if (fm == null) {
                return;
            }
            CommonLoadingDialog dialog = LOADING.get(activity);
            // A remembered dialog that is no longer showing, for example one the user dismissed,
            // is replaced by a new instance.
            if (dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing()) {
                dialog.setLoadingDesc(text);
                return;
            }
            dialog = CommonLoadingDialog.newInstance(text);
            LOADING.put(activity, dialog);
            // showNow runs the transaction at once, so the dialog is attached before a hide that
            // follows runs.
            dialog.showNow(fm, TAG_LOADING);
        });
    }

    public static void hideLoading(final Activity activity) {
        YYHandler.getInstance().runOnUi(() -> {
            // Removed before dismissing, so the next show always creates a fresh dialog.
            CommonLoadingDialog dialog = LOADING.remove(activity);
            if (dialog != null) {
                dialog.dismissDialog();
            }
        });
    }

    public static void showPayLoading(final Activity activity, final String text) {
        YYHandler.getInstance().runOnUi(() -> {
            FragmentManager fm = fragmentManager(activity);
            if (fm == null) {
                return;
            }
            PayLoadingDialog dialog = PAY_LOADING.get(activity);
            if (dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing()) {
                dialog.setLoadingDesc(text);
                return;
            }
            dialog = PayLoadingDialog.newInstance(text);
            PAY_LOADING.put(activity, dialog);
            dialog.showNow(fm, TAG_PAY_LOADING);
        });
    }

    public static void hidePayLoading(final Activity activity) {
        YYHandler.getInstance().runOnUi(() -> {
            PayLoadingDialog dialog = PAY_LOADING.remove(activity);
            if (dialog != null) {
                dialog.dismissDialog();
            }
        });
    }

    /**
     * The activity's fragment manager, or null when it cannot take a dialog now.
     */
    private static FragmentManager fragmentManager(Activity activity) {
        // Show calls do nothing for a finishing or destroyed activity, or once its state is saved,
        // when showNow would throw.
        if (!(activity instanceof FragmentActivity) || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        return fm.isStateSaved() ? null : fm;
    }
}
