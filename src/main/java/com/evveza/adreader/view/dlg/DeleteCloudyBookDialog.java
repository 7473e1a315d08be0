/*
 * Builds a plain confirm dialog with confirm, cancel and close controls, each of which notifies a
 * listener and then dismisses. The constructor inflates the layout, shows the night mask when the
 * reader is in night mode and binds the three buttons. showDialog also turns off back-key cancel,
 * so the buttons are the way to close it.
 */
package com.evveza.adreader.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.read.ReadSettingManager;

public class DeleteCloudyBookDialog extends Dialog {

    private View dialogMask;

    public interface DeleteDialogListener {
        void okClick();
        void cancelClick();

        void onClose();
    }

    /**
     * All setup happens here, so the dialog is ready to show once built; the listener is captured
     * by the click lambdas rather than kept in a field.
     */
    public DeleteCloudyBookDialog(Context context, DeleteDialogListener listener) {
        super(context, R.style.dialog);
        setContentView(getLayoutId());
        setCanceledOnTouchOutside(false);

        ImageView closeBtn = findViewById(R.id.iv_close);

        dialogMask = findViewById(R.id.dialog_mask);
        applyNightMode(context);

        Button downloadBtn = findViewById(R.id.button_download);
        Button cancelBtn = findViewById(R.id.button_cancel);
        downloadBtn.setOnClickListener(v -> { onDownloadClicked(listener, v);});
        cancelBtn.setOnClickListener(v -> { onCancelClicked(listener, v); });
        closeBtn.setOnClickListener(v -> { onCloseClicked(listener, v); });
    }

    /**
     * Null reading settings count as day mode and hide the mask.
     */
    private void applyNightMode(Context context) {
        ReadSettingInfo readSetting = ReadSettingManager.getInstance().getReadSettingInfo();
        if (readSetting != null && readSetting.isNight()){
            dialogMask.setVisibility(View.VISIBLE);

        }else {
            dialogMask.setVisibility(View.GONE);
        }
    }

    /**
     * On the confirm button, okClick runs before dismiss.
     */
    private void onDownloadClicked(DeleteDialogListener listener, View view) {
        listener.okClick();
        dismiss();
    }

    private void onCancelClicked(DeleteDialogListener listener, View v) {
        if (listener != null) {
            listener.cancelClick();
        }
        dismiss();
    }

    private void onCloseClicked(DeleteDialogListener listener, View v) {
        if (listener != null) {
            listener.onClose();
        }
        dismiss();
    }

    /**
     * Builds the dialog, makes it non-cancelable and shows it in one call, returning the shown
     * dialog so the caller can dismiss it later.
     */
    public static DeleteCloudyBookDialog showDialog(Context context, DeleteDialogListener listener) {
        DeleteCloudyBookDialog dialog = new DeleteCloudyBookDialog(context, listener);
        dialog.setCancelable(false);

        dialog.show();
        return dialog;
    }

    /**
     * Called from the constructor, so an override must not rely on fields of the subclass, which
     * are not yet set at that point.
     */
    protected int getLayoutId() {
        return R.layout.delete_cloudy_book_dlg;
    }
}
