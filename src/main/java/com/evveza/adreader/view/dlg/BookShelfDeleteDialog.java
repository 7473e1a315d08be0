/*
 * Shows a plain Dialog asking to confirm a bookshelf deletion, with the confirm, cancel and close
 * handlers all built in the constructor. A static instance field tracks the most recently built
 * dialog. dismiss clears that field when it matches, and dismissDialog closes whichever dialog the
 * field holds. Confirm runs the caller's DeleteConfirmCallback and then shows a success toast,
 * while cancel and close report the same click event.
 */
package com.evveza.adreader.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.view.ToastUtil;

import java.util.HashMap;

/**
 * <p>书架删除弹窗</p>
 * */

public class BookShelfDeleteDialog extends Dialog {

    public interface DeleteConfirmCallback{
        void onConfirm();
    }

    public BookShelfDeleteDialog(Context context, DeleteConfirmCallback callback) {
        super(context, R.style.dialog);
        setContentView(R.layout.book_shelf_delete_dlg);
        setCanceledOnTouchOutside(true);
        ImageView close = findViewById(R.id.iv_close);
        TextView confirm = findViewById(R.id.button_download);
        TextView cancel = findViewById(R.id.button_cancel);
        confirm.setOnClickListener((v)->onConfirmClick(callback, v));
        cancel.setOnClickListener((v)->onCancelClick(v));
        close.setImageResource(R.drawable.vector_dialog_close);
        close.setOnClickListener((v)->onCloseClick(v));
        View dialogMask = this.findViewById(R.id.dialog_mask);

        // Night mode only toggles the mask overlay.
        ReadSettingInfo readSettingInfo = ReadSettingManager.getInstance().getReadSettingInfo();
        if (readSettingInfo != null && readSettingInfo.isNight())
        {
            dialogMask.setVisibility(View.VISIBLE);
        }
        else
        {
            dialogMask.setVisibility(View.GONE);

        }
    }

    /**
     * Holds the last dialog built by show and is shared by every instance, so building a second
     * dialog replaces the first one here.
     */
    public static BookShelfDeleteDialog instance;

    /**
     * Builds and records the dialog without displaying it; the caller calls show() on the returned
     * dialog.
     */
    public static BookShelfDeleteDialog show(Context context, DeleteConfirmCallback callback) {
        instance = new BookShelfDeleteDialog(context, callback);

        instance.setCancelable(true);
        return instance;
    }

    /**
     * Clearing instance only when it points at this keeps a newer dialog's reference intact.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * The toast appears after the callback returns, whether or not a callback was given.
     */
    private void onConfirmClick(DeleteConfirmCallback callback, View view) {
        if (callback != null) {
            callback.onConfirm();
        }
        ToastUtil.showToast(EvveZaApplication.getContext(), R.string.delete_success, Toast.LENGTH_LONG);
        dismissDialog();
    }

    private void onCancelClick(View view) {
        EventTracker.getInstance().reportEvent("20-15-3", "click", new HashMap<>());
        dismissDialog();
    }

    private void onCloseClick(View view) {
        EventTracker.getInstance().reportEvent("20-15-3", "click", new HashMap<>());
        dismissDialog();
    }

    /**
     * Acts on the static instance, not necessarily on this object, and does nothing when instance
     * is already null.
     */
    public void dismissDialog(){
        if (instance != null){
            instance.dismiss();
            instance = null;
        }
    }


}
