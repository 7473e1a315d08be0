/*
 * Shows a download-failure notice with a close icon and a retry button; each calls its Listener
 * method and then dismisses. The static show() builds and displays the dialog only for a live
 * activity and a non-null listener, and returns null otherwise.
 */
package com.evveza.adreader.view.dlg;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.read.ReadSettingManager;

public class TtsDownloadErrorDialog extends Dialog {

    public interface Listener {
        void clickClose();

        void clickReload();
    }

    private static boolean isActivityGone(Activity act) {
        return act == null || act.isFinishing() || act.isDestroyed();
    }

    public TtsDownloadErrorDialog(Activity activity, Listener listener) {
        super(activity, R.style.dialog);
        setContentView(R.layout.module_view_tts_download_error_toast);

        // 点击关闭
        findViewById(R.id.iv_close).setOnClickListener(v ->
                onCloseClick(listener, v));

        // 点击重试
        findViewById(R.id.rv_re_download).setOnClickListener(v ->
                onReloadClick(listener, v));

        setCanceledOnTouchOutside(false);
        applyNightMask();
    }

    /**
     * The night flag is read once at construction, so a later mode change does not update the
     * mask.
     */
    private void applyNightMask() {
        final ReadSettingInfo si = ReadSettingManager.getInstance().getReadSettingInfo();
        if (si != null && si.isNight())
            findViewById(R.id.dialog_mask).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.dialog_mask).setVisibility(View.GONE);
    }

    /**
     * Relies on show() rejecting a null listener; a dialog constructed directly with null makes
     * these taps throw.
     */
    private void onCloseClick(Listener listener, View v) {
        listener.clickClose();
        dismiss();
    }

    private void onReloadClick(Listener listener, View view) {
        listener.clickReload();
        dismiss();
    }

    public static TtsDownloadErrorDialog show(Activity activity, Listener listener) {
        if (isActivityGone(activity)) {
            return null;
        }

        if (listener == null) {
            return null;
        }

        final TtsDownloadErrorDialog dialog = new TtsDownloadErrorDialog(activity, listener);
        // A back press can close it without calling either listener method, while outside taps
        // cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }
}
