/*
 * Shows a one-button alert with a title and a notice as a fragment dialog. newInstance packs both
 * strings into the argument bundle. onCreateDialog makes the window background transparent so the
 * inflated layout draws its own shape. onViewCreated reads the strings back, binds them and the
 * cancel button, and shows a dark mask view when the reader's night setting is on. The back key
 * cancels it, but a touch outside does not.
 */
package com.evveza.adreader.view.dlg;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

public class AppAlertDialog extends BaseDialog {

    /**
     * Keys that newInstance writes and onViewCreated reads for the title and the notice, so both
     * sides must use these same constants.
     */
    private static final String TITLE_KEY = "DIALOG_TITLE";
    private static final String CONTENT_KEY = "DIALOG_CONTENT";

    /**
     * Only closes the dialog; no result is passed back to the caller.
     */
    private void onCancelClicked(View view) {
        dismiss();
    }

    /**
     * Use this factory so that the strings travel in the fragment arguments, which onViewCreated
     * reads.
     */
    public static AppAlertDialog newInstance(String title, String contentNotice) {
        Bundle args = new Bundle();
        args.putString(TITLE_KEY, title);
        args.putString(CONTENT_KEY, contentNotice);
        AppAlertDialog fragment = new AppAlertDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.module_dialog_app_alert, container,
                false);

        return view;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These empty defaults apply only when no argument bundle was set, for example when the
        // fragment was created with new instead of newInstance.
        String title = "";
        String content = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString(TITLE_KEY);
            content = bundle.getString(CONTENT_KEY);
        }

        ((TextView) view.findViewById(R.id.module_dialog_app_alert_title)).setText(title);
        ((TextView) view.findViewById(R.id.module_dialog_app_alert_notice)).setText(content);
        ((TextView) view.findViewById(R.id.module_dialog_app_alert_cancel)).setOnClickListener(this::onCancelClicked);
        // The mask is set both ways, so its visibility in the layout does not matter; null
        // settings count as day mode.
        ReadSettingInfo readSetting = ReadSettingManager.getInstance().getReadSettingInfo();
        if (readSetting != null && readSetting.isNight()){
            view.findViewById(R.id.module_dialog_app_alert_mask).setVisibility(View.VISIBLE);

        }else {
            view.findViewById(R.id.module_dialog_app_alert_mask).setVisibility(View.GONE);
        }
    }
}
