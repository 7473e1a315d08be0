/*
 * Shows a small notice dialog whose close icon calls a listener and then dismisses it. showIfValid
 * checks the activity and the listener first and returns null instead of showing when either check
 * fails. The layout's mask view is shown in night mode.
 */
package com.evveza.adreader.view.dlg;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.read.ReadSettingManager;

public class TtsDownloadToastDialog extends Dialog {

    public interface CloseClickListener {
        void clickClose();
    }

    /**
     * The close icon calls clickClose before dismiss, and the listener is called here without a
     * check, so it is required.
     */
    public TtsDownloadToastDialog(@NonNull Activity context, CloseClickListener closeClickListener) {
        super(context, R.style.dialog);
        setContentView(R.layout.module_view_tts_download_toast);
        ImageView iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeClickListener.clickClose();
                dismiss();
            }
        });
        setCanceledOnTouchOutside(false);
        applyNightMask();
    }

    /**
     * Showing a dialog on a finishing or destroyed activity would fail, so showIfValid skips it.
     */
    private static boolean isActivityInvalid(@NonNull Activity activity){
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    private void applyNightMask(){
        ReadSettingInfo readSetting = ReadSettingManager.getInstance().getReadSettingInfo();
        if (readSetting != null && readSetting.isNight()){
            findViewById(R.id.dialog_mask).setVisibility(View.VISIBLE);

        }else {
            findViewById(R.id.dialog_mask).setVisibility(View.GONE);
        }
    }


    /**
     * Returns the shown dialog, or null when the activity is gone or no listener was given; the
     * back key cancels it without calling clickClose.
     */
    public static TtsDownloadToastDialog showIfValid(@NonNull Activity activity, CloseClickListener closeClickListener){
        if (isActivityInvalid(activity)){
            return null;
        }
        if (closeClickListener == null) {
            return null;
        }
        TtsDownloadToastDialog dialog = new TtsDownloadToastDialog(activity, closeClickListener);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }
}
