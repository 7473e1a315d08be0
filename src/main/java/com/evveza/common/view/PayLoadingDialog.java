/*
 * Shows a modal, non-cancelable payment loading dialog whose caption comes from the fragment
 * arguments and whose image makes one turn. It follows the common loading dialog, but it already
 * sets the transparent window background in onCreateDialog, has no dim setting of its own, and
 * keeps the animator only as a local variable.
 */
package com.evveza.common.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.evveza.common.R;

public class PayLoadingDialog extends DialogFragment {

    String loadingText;
    TextView textView;

    public PayLoadingDialog() {

    }

    /**
     * The caption travels in the arguments so it survives recreation of the fragment. A null
     * caption falls back to the default in onCreateView.
     */
    public static PayLoadingDialog newInstance(String loadingText) {
        Bundle args = new Bundle();
        args.putString("loadingText", loadingText);
        PayLoadingDialog fragment = new PayLoadingDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Skipped while no activity is attached or it is finishing. State loss is allowed, so this may
     * run after the activity saved its state.
     */
    public void dismissDialog() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            super.dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            loadingText = bundle.getString("loadingText", "加载中");
        }
        if (getDialog() != null) {
            Window window = getDialog().getWindow(); // 去除dialog默认的padding
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return inflater.inflate(R.layout.yy_common_pay_loding, container, false);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The caption is set before the image check, so a layout without the image still shows its
        // text.
        AppCompatImageView mosaicImg = view.findViewById(R.id.yy_common_text_loading_img);
        textView = view.findViewById(R.id.yy_common_text_loading_desc);
        textView.setText(loadingText);
        if (mosaicImg == null) return;
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator = ObjectAnimator.ofFloat(mosaicImg, "rotation", 0f, 360f);
        // No repeat count is set, so the image makes a single 360 degree turn over 2000 ms and
        // then stays still.
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(2000);

        animatorSet.playTogether(animator);
        animatorSet.start();

    }

    /**
     * Has no effect before onViewCreated. Unlike the common dialog, the text is shown as given,
     * even when it is empty.
     */
    public void setLoadingDesc(String textStr) {
        if (textView != null) {
            textView.setText(textStr);
        }
    }

    @Override
    public void showNow(@NonNull FragmentManager fragmentManager, @Nullable String tag) {
        // Returns at once if the dialog is already showing. Exceptions from the commit are printed
        // and swallowed.
        if (getDialog() != null && getDialog().isShowing()) {
            return;
        }
        try {
            super.showNow(fragmentManager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
