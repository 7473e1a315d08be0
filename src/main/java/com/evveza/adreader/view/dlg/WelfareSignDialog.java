/*
 * Shows a sign-in reward dialog pinned to the top of the screen. It displays the coin amount, a
 * double-reward row for an active VIP and an always-visible ad group. The ad group's reward button
 * passes amount, reward amount, sign type and callback name to the registered WelfareSignCallback.
 * All values travel as strings through the arguments bundle that newInstance writes and
 * onViewCreated reads. The show event is reported before the activity check, close and reward
 * clicks report their own events, and only close dismisses the dialog.
 */
package com.evveza.adreader.view.dlg;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.view.dlg.base.BaseDialog;
import com.evveza.common.util.Util;

import java.util.HashMap;

public class WelfareSignDialog extends BaseDialog{

    public interface WelfareSignCallback{
        void onAction(BaseDialog dialog, String amount, String rewardAmount, String signType, String link);
    }

    /**
     * Keys shared by newInstance and onViewCreated; they differ from AppWelfareDialog's keys, so
     * the two argument bundles are not interchangeable.
     */
    public static String AMOUNT_KEY  = "ARG_AMOUNT";
    public static String REWARD_AMOUNT_KEY  = "ARG_REWARD_AMOUNT";
    public static String SIGN_TYPE_KEY  = "ARG_SIGN_TYPE";
    public static String CALLBACK_KEY  = "ARG_CALLBACK";

    /**
     * Public, but normally set through setCallback; it is not in the arguments, so a recreated
     * fragment has none until it is set again.
     */
    public WelfareSignCallback callback;

    /**
     * Kept as strings and shown as given, with no numeric parsing. They stay empty until
     * onViewCreated reads the arguments, and become null if a key is missing.
     */
    private String amount= "";
    private String rewardAmount = "";
    private String signType = "";
    private String callbackName = "";

    public static WelfareSignDialog newInstance(String amount, String rewardAmount, String signType, String callbackName) {
        Bundle bundle = new Bundle();
        bundle.putString(AMOUNT_KEY, amount);
        bundle.putString(REWARD_AMOUNT_KEY, rewardAmount);
        bundle.putString(SIGN_TYPE_KEY, signType);
        bundle.putString(CALLBACK_KEY, callbackName);

        WelfareSignDialog next = new WelfareSignDialog();
        next.setArguments(bundle);
        return next;
    }


    public void setCallback(WelfareSignCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_dialog_welfare_sign, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void onCloseClick(View view) {
        EventTracker.getInstance().reportEvent("24-1-2", "click", new HashMap<>());

        dismiss();
    }

    /**
     * Does not dismiss; the callback receives this dialog and decides when to close it. With no
     * callback, the click is only reported.
     */
    private void onRewardClick(View view) {
        EventTracker.getInstance().reportEvent("24-1-3", "click", new HashMap<>());
        if (callback != null) {
            callback.onAction(this, amount, rewardAmount, signType, callbackName);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are read and the show event is reported even when the method returns early
        // below for lack of an activity.
        Bundle arguments = getArguments();
        if (arguments != null) {
            amount = arguments.getString(AMOUNT_KEY);
            rewardAmount = arguments.getString(REWARD_AMOUNT_KEY);
            signType = arguments.getString(SIGN_TYPE_KEY);
            callbackName = arguments.getString(CALLBACK_KEY);
        }
        EventTracker.getInstance().reportEvent("24-1-1", "show", new HashMap<>());
        if (getActivity() == null) {
            return;
        }

        // Moves the window to the top of the screen.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(Gravity.TOP);
        }

        View mask = view.findViewById(R.id.welfare_dialog_mask);
        ImageView success = view.findViewById(R.id.welfare_dialog_sign_success);
        // 是否夜间模式
        ReadSettingInfo readSettingInfo = ReadSettingManager.getInstance().getReadSettingInfo();
        // Day values are applied first and night mode overrides them, so only the night case needs
        // a branch.
        mask.setVisibility(View.GONE);
        success.setBackgroundResource(R.drawable.dialog_top_img_normal);
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            mask.setVisibility(View.VISIBLE);
            TextView tip = view.findViewById(R.id.welfare_dialog_sign_tip);
            tip.setTextColor(getResources().getColor(R.color.color_D5D5D5));
            success.setBackgroundResource(R.drawable.dialog_top_img_night);
        }

        TextView goldTxt = view.findViewById(R.id.welfare_dialog_gold);
        // The amount fills the format argument of the add_coin string, e.g. "20" is passed as that
        // argument.
        goldTxt.setText(Util.Str.getSafeStr(R.string.add_coin, amount));

        ConstraintLayout doubleGoldlayout = view.findViewById(R.id.cl_double_reward);
        // An active VIP sees the double-reward row showing the raw amount string, e.g. "20".
        if (AppStateStore.isVipActive()) {
            doubleGoldlayout.setVisibility(View.VISIBLE);
            TextView doubleReawrdtxt = view.findViewById(R.id.tv_double_reward_tip);
            doubleReawrdtxt.setText(amount);
        }else {
            doubleGoldlayout.setVisibility(View.GONE);
        }

        ViewGroup adGroup = view.findViewById(R.id.welfard_dialog_ad_group);
        view.findViewById(R.id.welfard_dialog_ad_tip_0);


        // The ad group is always shown here, so the reward button is reachable for every amount.
        adGroup.setVisibility(View.VISIBLE);

        view.findViewById(R.id.welfard_dialog_close).setOnClickListener((v) -> onCloseClick(v));

        view.findViewById(R.id.welfard_dialog_reward).setOnClickListener((v) -> onRewardClick(v));
    }
}
