/*
 * Builds a confirmation dialog with ok, cancel and close controls, each of which calls its
 * Listener method and then dismisses whichever instance the static currentDialog holds. The
 * factory show() creates the dialog and records it in currentDialog. The dismiss override clears
 * that field only when the dismissed dialog is the recorded one, so dismissing an older instance
 * does not erase a newer one's record.
 */
package com.evveza.adreader.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.read.ReadSettingManager;

public class HistoryDeleteDialog extends Dialog {
	/**
	 * Holds the instance most recently created by show() until that instance is dismissed.
	 */
	public static HistoryDeleteDialog currentDialog;

    public interface Listener {
        void okClick();

        void cancelClick();

        void onClose();
    }

    public HistoryDeleteDialog(Context context, Listener listener, String text) {
        super(context, R.style.dialog);

		setContentView(R.layout.read_history_delete_dlg);

		setCanceledOnTouchOutside(true);

		ImageView iv_close = findViewById(R.id.iv_close);
		TextView tv_notice = findViewById(R.id.tv_notice);
		TextView ok = findViewById(R.id.button_download);
		TextView cancel = findViewById(R.id.button_cancel);
		tv_notice.setText(text);
		ok.setOnClickListener((v) -> onOkClick(listener, v));
		cancel.setOnClickListener((v) -> onCancelClick(listener, v));
		iv_close.setImageResource(R.drawable.vector_dialog_close);
		iv_close.setOnClickListener((v) -> onCloseClick(listener, v));

		// The mask is visible only when read settings exist and report night mode; null settings
		// leave it hidden.
		View mask = findViewById(R.id.dialog_mask);
		final ReadSettingInfo si = ReadSettingManager.getInstance().getReadSettingInfo();
		if (si != null && si.isNight())
			mask.setVisibility(View.VISIBLE);
		else
			mask.setVisibility(View.GONE);

    }

    /**
     * Returns the dialog without displaying it, so the caller must call show on it; each call
     * replaces the previous reference in currentDialog.
     */
    public static HistoryDeleteDialog show(Context context, Listener listener, String text) {
		currentDialog = new HistoryDeleteDialog(context, listener, text);
		currentDialog.setCancelable(true);
		return currentDialog;
    }

    @Override
    public void dismiss() {
		super.dismiss();
		if (currentDialog == this) {
			currentDialog = null;
		}
    }

	private void onOkClick(Listener listener, View v) {
		if (listener != null) {
			listener.okClick();
		}
		dismissCurrent();
	}

	private void onCancelClick(Listener listener, View v) {
		if (listener != null) {
			listener.cancelClick();
		}
		dismissCurrent();
	}

	private void onCloseClick(Listener listener, View v) {
		if (listener != null) {
			listener.onClose();
		}
		dismissCurrent();
	}

    /**
     * Works on the static field rather than on this, so a tap on an older dialog closes the most
     * recently created one. dismiss() already nulls the field, and the assignment keeps it null.
     */
    public void dismissCurrent() {
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }
}
