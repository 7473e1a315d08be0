/*
 * Shows a modal loading dialog with a caption and an image that spins for a limited time. The
 * caption travels through the fragment arguments to onViewCreated, which also starts the rotation,
 * and onStart dims the screen behind the dialog. The animator and the text view are kept in fields
 * so that dismissDialog can stop the spin and setLoadingDesc can change the caption while the
 * dialog is shown.
 */
package com.evveza.common.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.evveza.common.R;

public class CommonLoadingDialog extends DialogFragment {

    /**
     * Caption read from the arguments; it stays null when the fragment has no arguments.
     */
    String loadingText;
    AppCompatTextView textView;
    AnimatorSet animatorSet;

    public CommonLoadingDialog() {

    }

    /**
     * Keeps the caption in the arguments bundle rather than a field, so it is restored when the
     * framework recreates the fragment.
     */
    public static CommonLoadingDialog newInstance(String loadingText) {
        Bundle args = new Bundle();
        args.putString("loadingText", loadingText);
        CommonLoadingDialog fragment = new  CommonLoadingDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing while no activity is attached or it is finishing. Otherwise the rotation is
     * cancelled first, and dismissAllowingStateLoss lets this run after the activity saved its
     * state.
     */
    public void dismissDialog() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (animatorSet != null) {
                animatorSet.cancel();
            }
            super.dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Back presses and outside taps cannot close the dialog; only dismissDialog or a direct
        // dismiss call can.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The default also applies when newInstance was given null, but an empty caption stays
            // empty.
            loadingText = bundle.getString("loadingText", "loading...");
        }
        if (getDialog() != null) {
            Window window = getDialog().getWindow(); // 去除dialog默认的padding
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return inflater.inflate(R.layout.common_loding, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Dims the content behind the dialog by 0.3, on top of the transparent window
                // background.
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setBackgroundDrawable(new ColorDrawable(0));
                WindowManager.LayoutParams windowParams = window.getAttributes();
                windowParams.dimAmount = 0.3f;
                window.setAttributes(windowParams);
            }
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        textView = view.findViewById(R.id.yy_common_text_loading_desc);
        textView.setText(loadingText);
        AppCompatImageView imageView = view.findViewById(R.id.yy_common_text_loading_img);

        animatorSet = new AnimatorSet();
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f);
        // The rotation plays 101 times in total, so at 2000 ms a turn it stops after about 202
        // seconds unless dismissed sooner.
        animator.setRepeatCount(100);
        animator.setInterpolator(new LinearInterpolator());//不停顿
        animator.setDuration(2000);//设置动画时间

        animatorSet.playTogether(animator);
        animatorSet.start();
    }

    /**
     * Has no effect before onViewCreated has set textView. Null or empty text shows "loading..."
     * instead, and loadingText is left unchanged.
     */
    public void setLoadingDesc(String text) {
        if (textView != null) {
            if (TextUtils.isEmpty(text)) {
                textView.setText("loading...");
            } else {
                textView.setText(text);
            }

        }
    }

    @Override
    public void showNow(@NonNull FragmentManager fragmentManager, @Nullable String tag) {
        // A call while the dialog is already shown returns at once, and any exception from the
        // commit is printed and ignored.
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
