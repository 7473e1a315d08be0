/*
 * Presents a permission prompt with a cancel button, a settings button and optional message text.
 * Callers set the message and callback before the view is created, because onViewCreated reads
 * them once. The dialog cannot be closed by an outside touch or the back key, so the user leaves
 * through one of the two buttons. Each button dismisses the dialog first and then calls the
 * matching callback method, if a callback is set.
 */
package com.evveza.adreader.view.dlg;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.view.dlg.base.BaseDialog;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;

public class PermissionDialog extends BaseDialog {
    private PermissionCallback callback;
    private String message;

    public void setCallback(@NonNull PermissionCallback callback) {
        this.callback = callback;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes every back-key event, both down and up, so back does
                // nothing; other keys go on to default handling.
                return event.getKeyCode() == KeyEvent.KEYCODE_BACK;
            }
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_layout_permission, container, false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.text_cancel).setOnClickListener(new OnTimeClickListener(500) {
            @Override
            public void onTimeClick(View v) {
                // Dismissal comes before onCancel, so the callback runs with the dialog already
                // dismissing; with a null callback the button only closes the dialog.
                dismiss();
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });

        TextView textView = view.findViewById(R.id.text_content);
        // A null or empty message keeps the text defined in the layout.
        if (!TextUtils.isEmpty(message)) {
            textView.setText(message);
        }

        view.findViewById(R.id.text_set).setOnClickListener(new OnTimeClickListener(500) {
            @Override
            public void onTimeClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
    }

    /**
     * Implemented by the caller: onCancel follows the cancel button and onConfirm the settings
     * button, each after the dismissal.
     */
    public interface PermissionCallback {
        void onCancel();

        void onConfirm();
    }
}
