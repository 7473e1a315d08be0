/*
 * Static helper that builds, fills and shows a confirm dialog in one call and reports the result
 * from the dismiss listener.
 */
package com.evveza.adreader.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import app.ui.binding.ConfirmDialogBinding;

import com.evveza.adreader.R;

/**
 * A small confirm dialog (dialog_confirm_common): an optional title, the message, and the confirm
 * and cancel buttons. The listener hears which closed it: 0 confirm, -1 cancel, close or back.
 */
public class ConfirmDialog {

    public static final int WHICH_CONFIRM = 0;
    public static final int WHICH_CANCEL = -1;

    private ConfirmDialog() {
    }

    /**
     * @param title   shown above the message; none when empty
     * @param confirm the confirm button's label; the system's "OK" when empty
     */
    public static Dialog show(Activity activity, String title, String message, String confirm, Listener listener) {
        // A finishing or destroyed activity gets no dialog and the method returns null, so callers
        // must handle null.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        Dialog dialog = new Dialog(activity, R.style.dialog);
        // Inflated without a parent; its root becomes the dialog's content view.
        ConfirmDialogBinding binding = ConfirmDialogBinding.inflate(LayoutInflater.from(activity));
        dialog.setContentView(binding.getRoot());

        binding.tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        binding.tvTitle.setText(title);
        binding.tvContent.setText(message);
        binding.ok.setText(TextUtils.isEmpty(confirm) ? activity.getString(android.R.string.ok) : confirm);
        binding.cancel.setText(android.R.string.cancel);

        // A one-element array so the click lambda can change the result. It starts as cancel, so
        // every dismiss not caused by the confirm button reports -1.
        final int[] which = {WHICH_CANCEL};
        binding.ok.setOnClickListener(v -> {
            which[0] = WHICH_CONFIRM;
            dialog.dismiss();
        });
        binding.cancel.setOnClickListener(v -> dialog.dismiss());
        binding.ivClose.setOnClickListener(v -> dialog.dismiss());
        // Every dismissal passes here, including back and a dismiss() by the caller, so the
        // listener hears one result each time the dialog closes.
        dialog.setOnDismissListener(d -> {
            if (listener != null) {
                listener.onSelected(which[0]);
            }
        });
        dialog.show();
        return dialog;
    }

    public interface Listener {
        void onSelected(int which);
    }
}
