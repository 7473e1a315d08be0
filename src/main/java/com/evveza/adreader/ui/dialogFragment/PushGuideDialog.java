/*
 * A notification prompt built on BaseDialog: onCreateDialog clears the window background,
 * onCreateView inflates dialog_push_guide, and onViewCreated wires its two buttons, both of which
 * close the dialog first.
 */
package com.evveza.adreader.ui.dialogFragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.util.AppInstallUtil;
import com.evveza.adreader.view.dlg.base.BaseDialog;

/**
 * Asks the user to turn notifications on: OK opens the app's notification settings, cancel
 * closes it.
 */
public class PushGuideDialog extends BaseDialog {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // A transparent window background leaves only what the layout draws, instead of the
            // default dialog frame behind it.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_push_guide, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.push_guide_cacle_btn).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.push_guide_ok_btn).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            // The settings page needs the activity as context; once the fragment is detached
            // getActivity returns null and nothing opens.
            if (getActivity() != null) {
                AppInstallUtil.openNotificationSettings(getActivity());
            }
        });
    }
}
