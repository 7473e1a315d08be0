/*
 * Shows a small sign-in result dialog whose title appends " in total" to type. Its tip string is
 * formatted with reward, val, val × multiple and multiple; for example, val 10 and multiple 3 give
 * 30 as the third argument. showSignInToast returns null without showing when the activity is
 * null, finishing or destroyed, and otherwise builds, shows and returns the dialog.
 */
package com.evveza.adreader.view.dlg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.common.util.Util;

public class SignInToastDialog extends Dialog {

    @SuppressLint("SetTextI18n")
    public SignInToastDialog(Activity activity, String type, int reward, int val, int multiple) {
        super(activity, R.style.dialog);
        setContentView(R.layout.dialog_signin_toast);
        ((TextView) findViewById(R.id.tv_title)).setText(type + " in total");
        ((TextView) findViewById(R.id.tv_tips)).setText(Util.Str.getString(R.string.dialog_subscribe_tips, reward, val, val * multiple, multiple));
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
        // The constructor blocks outside touches, but showSignInToast turns them back on, so only
        // dialogs built directly keep this setting.
        setCanceledOnTouchOutside(false);
        applyNightMask();
    }

    private static boolean isActivityInvalid(Activity activity) {
        // Checked before construction, so no dialog is built for an activity that can no longer
        // host a window.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    private void applyNightMask() {
        ReadSettingInfo info = ReadSettingManager.getInstance().getReadSettingInfo();
        if (info != null && info.isNight()) {
            findViewById(R.id.dialog_mask).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.dialog_mask).setVisibility(View.GONE);
        }
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    public static SignInToastDialog showSignInToast(Activity activity, String type, int reward, int val, int multiple) {
        if (isActivityInvalid(activity)) {
            return null;
        }
        SignInToastDialog dialog = new SignInToastDialog(activity, type, reward, val, multiple);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

}
