/*
 * A fragment-based tip dialog whose text, button labels and rotation travel in its arguments
 * Bundle, so they are restored with the fragment, while the listener lives only in a field.
 * newInstance packs the values. onViewCreated unpacks them, bolds and colours the bracketed title
 * in the tip, relabels the buttons, applies the night mask and wires the cancel, confirm and close
 * handlers. Each handler notifies the listener and then dismisses, and onDismiss drops the
 * listener so no later callback reaches it.
 */
package com.evveza.adreader.view.dlg;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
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

public class TipDialog extends BaseDialog {
    private static final String KEY_TIP = "DIALOG_TIP";
    private static final String KEY_CANCEL_VALUE = "DIALOG_CANCEL_VALUE";
    private static final String KEY_CONFIRM_VALUE = "DIALOG_CONFIRM_VALUE";
    private static final String KEY_ROTATE = "DIALOG_ROTATE";

    /**
     * Set by setListener and nulled in onDismiss; each callback checks it for null because a
     * recreated fragment has none.
     */
    private Listener listener;

    public interface Listener {
        void onCancel();

        void onConfirm();

        void onClose();

        void onViewCreate();
    }

    /**
     * rotate is in degrees and is applied only when positive; zero or a negative value leaves the
     * layout unrotated.
     */
    public static TipDialog newInstance(String tip, String cancelValue, String confirmValue, int rotate) {
        Bundle args = new Bundle();
        args.putString(KEY_TIP, tip);
        args.putString(KEY_CANCEL_VALUE, cancelValue);
        args.putString(KEY_CONFIRM_VALUE, confirmValue);
        args.putInt(KEY_ROTATE, rotate);
        TipDialog fragment = new TipDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(@NonNull Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Clears the window background so only the inflated layout's own shape shows.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back press and outside taps close it through onDismiss without calling any Listener
        // method.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_dialog_app_tip_new, container, false);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        listener = null;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These defaults apply only when there are no arguments; if arguments exist but lack the
        // tip key, tip is null and the SpannableString constructor fails.
        String tip = "";
        String cancelValue = "";
        String confirmValue = "";
        int rotate = 0;

        Bundle args = getArguments();
        if (args != null) {
            tip = args.getString(KEY_TIP);
            cancelValue = args.getString(KEY_CANCEL_VALUE);
            confirmValue = args.getString(KEY_CONFIRM_VALUE);
            rotate = args.getInt(KEY_ROTATE);
        }

        if (rotate > 0)
            view.findViewById(R.id.module_dialog_app_tip).setRotation(rotate);

        SpannableString spanStyle = new SpannableString(tip);
        StyleSpan textStyle = new StyleSpan(Typeface.BOLD);
        ForegroundColorSpan exchangeForce = new ForegroundColorSpan(Color.parseColor("#333333"));
        // Styles from the first 《 through the first 》 inclusive. For "Read 《Book》 now", spanStart
        // is 5 and spanEnd is 10 + 1 = 11. With no 》, spanEnd is 0 and styling is skipped; a 》
        // placed before the 《 is skipped too.
        int spanStart = tip.indexOf("《");
        int spanEnd = tip.indexOf("》") + 1;
        if (spanStart >= 0 && spanEnd > spanStart) {
            spanStyle.setSpan(textStyle, spanStart, spanEnd, 0);
            spanStyle.setSpan(exchangeForce, spanStart, spanEnd, 0);
        }
        ((TextView) view.findViewById(R.id.module_dialog_app_tip_notice)).setText(spanStyle);
        TextView tvCancel = view.findViewById(R.id.module_dialog_app_tip_cancel);
        // Empty or null labels keep the layout's default button text.
        if (!TextUtils.isEmpty(cancelValue)) {
            tvCancel.setText(cancelValue);
        }
        TextView tvConfirm = view.findViewById(R.id.module_dialog_app_tip_sure);
        if (!TextUtils.isEmpty(confirmValue)) {
            tvConfirm.setText(confirmValue);
        }

        // Runs before the click handlers are attached and before the night mask is set.
        if (listener != null) {
            listener.onViewCreate();
        }

        tvCancel.setOnClickListener(this::onCancelClick);
        tvConfirm.setOnClickListener(this::onConfirmClick);
        view.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);

        ReadSettingInfo info = ReadSettingManager.getInstance().getReadSettingInfo();
        if (info != null && info.isNight()) {
            view.findViewById(R.id.module_dialog_app_tip_mask).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.module_dialog_app_tip_mask).setVisibility(View.GONE);
        }
    }

    private void onCancelClick(View view) {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    private void onConfirmClick(View view) {
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    private void onCloseClick(View view) {
        if (listener != null) {
            listener.onClose();
        }
        dismiss();
    }


}
