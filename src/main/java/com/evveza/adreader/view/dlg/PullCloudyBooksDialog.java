/*
 * Offers a cancel-or-jump choice in a dialog whose showing is coordinated through DialogManager.
 * showIfAllowed asks the manager for permission before showing and records a show event. Each
 * button dismisses, records a click event and then calls the listener. The overridden dismiss
 * tells the manager the dialog is gone, so every dismissal keeps the manager's state in step.
 */
package com.evveza.adreader.view.dlg;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.util.DialogManager;

import java.util.HashMap;

public class PullCloudyBooksDialog extends Dialog {

    View dialogMask;

    public interface CancelJumpListener {
        void onCancel();
        void onJump();
    }

    /**
     * Builds the views and click handlers but does not show the dialog; showIfAllowed is the entry
     * point that asks DialogManager first.
     */
    public PullCloudyBooksDialog(Activity activity, CancelJumpListener listener) {
        super(activity, R.style.dialog);
        setContentView(getLayoutId());
        setCanceledOnTouchOutside(false);

        dialogMask = findViewById(R.id.dialog_mask);
        applyNightMode();

        findViewById(R.id.bt_cancel).setOnClickListener(view -> onCancelClicked(listener, view));
        findViewById(R.id.bt_jump).setOnClickListener(view -> onJumpClicked(listener, view));
    }

    private void applyNightMode() {
        ReadSettingInfo readSetting = ReadSettingManager.getInstance().getReadSettingInfo();
        if (readSetting != null && readSetting.isNight()){
            dialogMask.setVisibility(View.VISIBLE);

        }else {
            dialogMask.setVisibility(View.GONE);
        }
    }

    /**
     * dismiss runs first, so DialogManager learns the dialog is gone before the click event is
     * sent and the listener acts.
     */
    private void onCancelClicked(CancelJumpListener listener, View view) {
        dismiss();
        EventTracker.getInstance().reportEvent("13-2-2", "click", new HashMap<>());
        listener.onCancel();
    }

    private void onJumpClicked(CancelJumpListener listener, View view) {
        dismiss();
        EventTracker.getInstance().reportEvent("13-2-3", "click", new HashMap<>());
        listener.onJump();
    }

    /**
     * Returns null when DialogManager refuses; then nothing is shown and no show event is
     * recorded, so callers must handle null.
     */
    public static PullCloudyBooksDialog showIfAllowed(Activity activity, CancelJumpListener listener) {
        PullCloudyBooksDialog dialog = new PullCloudyBooksDialog(activity, listener);
        dialog.setCancelable(false);
        boolean isCanBeShown = DialogManager.getInstance().tryShowDialog(dialog, activity);
        if (!isCanBeShown){
            return null;
        }
        dialog.show();
        EventTracker.getInstance().reportEvent("13-2-1", "show", new HashMap<>());
        return dialog;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        DialogManager.getInstance().onDialogDismissed(this);
    }

    protected int getLayoutId() {
        return R.layout.pull_cloudy_books_dlg;
    }
}
