/*
 * Shows a short message in a dialog that closes itself, like a toast. The constructor inflates the
 * layout, queues a delayed message on dismissHandler and applies the night background. When the
 * message arrives, the handler dismisses the dialog if it is still showing.
 */
package com.evveza.adreader.view.dlg;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.read.ReadSettingManager;

public class MessageToastDialog extends Dialog {

    TextView messageView;
    RelativeLayout rootLayout;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the dialog.
     */
    @SuppressLint("HandlerLeak")
    Handler dismissHandler = new Handler(){

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // This check means the timer does nothing if the dialog was already dismissed by other
            // code.
            if (isShowing()){
                dismiss();
            }
        }
    };

    public MessageToastDialog(@NonNull Context context, Long time) {
        super(context, R.style.dialog);
        setContentView(R.layout.module_view_toast);
        messageView = findViewById(R.id.module_view_toast_message);
        rootLayout = findViewById(R.id.module_view_toast_root);
        setCanceledOnTouchOutside(false);
        // time is in milliseconds and counts from construction, not from show; zero or less falls
        // back to 600 ms, so 2000 closes it two seconds after creation.
        if (time > 0){
            dismissHandler.sendEmptyMessageDelayed(0, time);
        }else {
            dismissHandler.sendEmptyMessageDelayed(0, 600);
        }
        applyNightMode();
    }

    private void applyNightMode() {
        ReadSettingInfo readSetting = ReadSettingManager.getInstance().getReadSettingInfo();
        // Only night mode changes the background; otherwise the layout's own background stays.
        if (readSetting != null && readSetting.isNight()){
            rootLayout.setBackgroundResource(R.drawable.dlg_bg_shadow_night_10);
        }
    }

    public static MessageToastDialog showWithMessage(@NonNull Context context, String message, Long time){
        MessageToastDialog dialog = new MessageToastDialog(context, time);
        dialog.setMessage(message);
        // Not cancelable, so the back key does not close it; it ends through the timer or a
        // dismiss call from the caller.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public void setMessage(String message){
        messageView.setText(message);
    }

}
