/*
 * Dialog that offers to remove page ads through VIP bought with coins. Its host activity becomes
 * the Listener when the dialog is attached. The view is built in code: a title, a VIP action that
 * sends cfgType to onClickExcVip, and a cancel action. Every way of closing ends in onDismiss,
 * which tells the host through onDlgClose.
 */
package com.evveza.adreader.ui.read;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evveza.adreader.R;

/**
 * The ad-removal tip over a page ad (tag "goldignoread"): reading without ads comes with VIP, which
 * the reader can get by exchanging coins, or the tip is closed. Its actions go to the host's
 * Listener.
 */
public class ReadTipListener extends DialogFragment {
    private static final String KEY_CFG_TYPE = "cfgType";
    private static final String KEY_BOOK_ID = "bookId";

    private Listener listener;

    public static ReadTipListener newInstance(int cfgType, int bookId) {
        ReadTipListener dialog = new ReadTipListener();
        Bundle args = new Bundle();
        args.putInt(KEY_CFG_TYPE, cfgType);
        args.putInt(KEY_BOOK_ID, bookId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only an activity that implements Listener is wired; otherwise every callback is skipped.
        if (context instanceof Listener) {
            listener = (Listener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        // 20 dp converted to pixels. At a density of 3.0 this gives 60 px.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(0xFFFFFFFF);
        TextView title = text(context, root, R.string.read_page_bottom_tip9, 16);
        title.setTextColor(0xFF222222);
        TextView vip = text(context, root, R.string.buy_vip, 15);
        vip.setTextColor(0xFFFD454A);
        vip.setOnClickListener(v -> {
            if (listener != null) {
                // The stored cfgType is passed as the reason, with 0 if there are no arguments,
                // and an empty payService.
                listener.onClickExcVip(getArguments() != null ? getArguments().getInt(KEY_CFG_TYPE) : 0, "");
            }
            dismissAllowingStateLoss();
        });
        TextView close = text(context, root, android.R.string.cancel, 15);
        close.setTextColor(0xFF666666);
        close.setOnClickListener(v -> dismissAllowingStateLoss());
        return root;
    }

    /**
     * Adds a centred, full-width text row with 10 dp padding to root and returns it so the caller
     * can style it.
     */
    private TextView text(Context context, LinearLayout root, int res, int sp) {
        TextView view = new TextView(context);
        view.setText(res);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** Back from a VIP purchase: the host is told the VIP was bought, and the tip closes. */
    public void showTip() {
        // onBuyVipSucceed is called before the dismiss, so the host hears it before the onDlgClose
        // that follows from onDismiss.
        if (listener != null) {
            listener.onBuyVipSucceed();
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(@NonNull android.content.DialogInterface dialog) {
        super.onDismiss(dialog);
        // Called on every dismissal, whether from a button, back or showTip, so the host always
        // hears the close.
        if (listener != null) {
            listener.onDlgClose();
        }
    }

    /** The host's side of the tip. */
    public interface Listener {
        void onClickExcVip(int reason, String payService);

        void clickJump(int type, String title, String data);

        void onDlgClose();

        void onBuyVipSucceed();
    }
}
