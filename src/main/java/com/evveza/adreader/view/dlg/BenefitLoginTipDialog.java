/*
 * Shows a login tip dialog with a login button and a close button, each reporting its own click
 * event before dismissing. The login button also forwards a stat key to the host's
 * LoginTipCallback. The key listener swallows back presses and outside taps are disabled, so only
 * the two buttons close it. onViewCreated reports the show event and picks day or night
 * backgrounds for the tip, close button, content panel and login button.
 */
package com.evveza.adreader.view.dlg;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.view.dlg.base.BaseDialog;

import java.util.HashMap;

public class BenefitLoginTipDialog extends BaseDialog {

    public interface LoginTipCallback{
        void onLogin(String statKey);
    }
    /**
     * Optional; when it is unset, the login button still reports its click and dismisses.
     */
    private LoginTipCallback loginListener;
    /**
     * 判断是否是返回键
     */
    private static boolean isBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true from an OnKeyListener marks the key as handled, so back never reaches the
        // default cancel even though the dialog is cancelable. Other keys return false and pass
        // through.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
    public static BenefitLoginTipDialog newInstance() {
        return new BenefitLoginTipDialog();
    }

    public void setLoginListener(@NonNull LoginTipCallback loginListener) {
        this.loginListener = loginListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        dialog.setCancelable(true);
        // Outside taps do nothing, and isBackKey consumes back, so only the buttons end the
        // dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener((dialog1, keyCode, event) -> isBackKey(dialog1, keyCode, event));

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_dialog_benefit_login_tip, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }

    }

    /**
     * The listener runs before the event report and the dismiss. It receives the same key that is
     * reported, so the host can match the login to this prompt.
     */
    private void onLoginClick(View view) {
        if (loginListener != null) {
            loginListener.onLogin("32-1-3");
        }
        EventTracker.getInstance().reportEvent("32-1-3", "click", new HashMap<>());
        dismiss();

    }

    private void onCloseClick(View view) {
        EventTracker.getInstance().reportEvent("32-1-2", "click", new HashMap<>());
        dismiss();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventTracker.getInstance().reportEvent("32-1-1", "show", new HashMap<>());
        view.findViewById(R.id.dialog_benefit_login).setOnClickListener(this::onLoginClick);
        view.findViewById(R.id.dialog_benefit_close).setOnClickListener(this::onCloseClick);
        ReadSettingInfo readSettingInfo = ReadSettingManager.getInstance().getReadSettingInfo();
        // Each of the four views gets a night or a day background, so a view added to one branch
        // must also be added to the other.
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            view.findViewById(R.id.dialog_benefit_tips).setBackgroundResource(R.drawable.benefit_login_tip_wenzi1);
            view.findViewById(R.id.dialog_benefit_close).setBackgroundResource(R.drawable.dialog_new_user_seven_sign_x_night);
            view.findViewById(R.id.dialog_benefit_content).setBackgroundResource(R.drawable.benefit_login_tip_tanchuang1);
            view.findViewById(R.id.dialog_benefit_login).setBackgroundResource(R.drawable.benefit_login_tip_login1);

        } else {
            view.findViewById(R.id.dialog_benefit_tips).setBackgroundResource(R.drawable.benefit_login_tip_wenzi);
            view.findViewById(R.id.dialog_benefit_close).setBackgroundResource(R.drawable.dialog_new_user_seven_sign_x);
            view.findViewById(R.id.dialog_benefit_content).setBackgroundResource(R.drawable.benefit_login_tip_tanchuang);
            view.findViewById(R.id.dialog_benefit_login).setBackgroundResource(R.drawable.benefit_login_tip_login);
        }

    }
}
