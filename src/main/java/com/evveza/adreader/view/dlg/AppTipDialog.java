/*
 * Shows a two-button confirm tip as a fragment dialog and reports the user's choice through a
 * listener. newInstance stores the tip, optional button labels and a rotation angle in the
 * arguments. onViewCreated applies them, calls onViewCreate on the listener and then wires the
 * buttons, which each notify the listener before dismissing. The back key and outside taps both
 * cancel it. A dark mask covers the content in night reading mode.
 */
package com.evveza.adreader.view.dlg;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.view.dlg.base.BaseDialog;

public class AppTipDialog extends BaseDialog {

    private static final String TIP_KEY = "DIALOG_TIP";
    private static final String CANCEL_VALUE_KEY = "DIALOG_CANCEL_VALUE";
    private static final String CONFIRM_VALUE_KEY = "DIALOG_CONFIRM_VALUE";
    private static final String ROTATE_KEY = "DIALOG_ROTATE";

    /**
     * Host callbacks; onViewCreate fires once the texts are bound but before the buttons get their
     * click handlers.
     */
    public interface TipDialogListener {
        void onViewCreate();

        void onCancel();

        void onConfirm();
    }

    /**
     * Held in a plain field rather than in the arguments, so it must be set with setListener
     * before onViewCreated runs to receive onViewCreate.
     */
    private TipDialogListener listener;

    /**
     * Notifies the listener, if any, before dismiss is called, so the host sees the choice first.
     */
    private void onCancelClicked(View view) {
        if (listener != null) {
            listener.onCancel();
        }

        dismiss();
    }

    private void onConfirmClicked(View view) {
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    /**
     * rotate is in degrees; values of zero or below leave the layout's own rotation unchanged,
     * while 90 turns the whole tip view a quarter turn clockwise.
     */
    public static AppTipDialog newInstance(String tip, String cancelValue, String confirmValue, int rotate) {
        Bundle args = new Bundle();
        args.putString(TIP_KEY, tip);
        args.putString(CANCEL_VALUE_KEY, cancelValue);
        args.putString(CONFIRM_VALUE_KEY, confirmValue);
        args.putInt(ROTATE_KEY, rotate);
        AppTipDialog fragment = new AppTipDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(@NonNull TipDialogListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.module_dialog_app_tip, container,
                false);

        return view;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String tip = "";
        String cancelValue = "";
        String confirmValue = "";
        int rotate = 0;
        Bundle bundle = getArguments();
        if (bundle != null) {
            tip = bundle.getString(TIP_KEY);
            cancelValue = bundle.getString(CANCEL_VALUE_KEY);
            confirmValue = bundle.getString(CONFIRM_VALUE_KEY);
            rotate = bundle.getInt(ROTATE_KEY);
        }

        // Only positive angles are applied, so a value such as -90 is ignored rather than turning
        // the view counter-clockwise.
        if (rotate > 0) {
            view.findViewById(R.id.module_dialog_app_tip).setRotation(rotate);
        }

        TextView noticeTv = view.findViewById(R.id.module_dialog_app_tip_notice);
        noticeTv.setText(tip);

        TextView cancelTv = view.findViewById(R.id.module_dialog_app_tip_cancel);
        // An empty or missing label keeps the text set in the layout, so callers can pass null or
        // "" to keep the default wording.
        if (!TextUtils.isEmpty(cancelValue)) {
            cancelTv.setText(cancelValue);
        }

        TextView confirmTv = view.findViewById(R.id.module_dialog_app_tip_sure);
        if (!TextUtils.isEmpty(confirmValue)) {
            confirmTv.setText(confirmValue);
        }

        // Runs after the texts are set, so the host can adjust the bound views; the click handlers
        // are attached right after.
        if (listener != null) {
            listener.onViewCreate();
        }

        cancelTv.setOnClickListener(this::onCancelClicked);
        confirmTv.setOnClickListener(this::onConfirmClicked);
        // Null settings count as day mode and hide the mask.
        ReadSettingInfo readSetting = ReadSettingManager.getInstance().getReadSettingInfo();
        if (readSetting != null && readSetting.isNight()){
            view.findViewById(R.id.module_dialog_app_tip_mask).setVisibility(View.VISIBLE);

        }else {
            view.findViewById(R.id.module_dialog_app_tip_mask).setVisibility(View.GONE);
        }
    }
}
