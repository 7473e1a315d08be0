/*
 * Builds a sign-in result dialog whose content depends on values that newInstance packs into the
 * arguments and onViewCreated reads back. A positive amount shows the coin gain, plus a
 * double-reward row for an active VIP. Zero or less shows an ad prompt whose button hands amount,
 * sign type and callback name to the registered AppWelfareCallback. Each layout branch reports its
 * own show event through EventTracker, and the night reading setting swaps in a mask, a darker
 * header image and lighter text colours. The callback is not in the arguments, so the host must
 * call setCallback on every instance it shows.
 */
package com.evveza.adreader.view.dlg;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

@SuppressWarnings({"FieldCanBeLocal", "UnusedAssignment"})
public class AppWelfareDialog extends BaseDialog {

    public interface AppWelfareCallback{
        /**
         * 点击广告按钮时回调
         */
        void onAction(BaseDialog dialog, int amount, String signType, String cb);
    }

    // Argument keys shared by newInstance and onViewCreated; both must use the same key for each
    // value.
    public static String SIGN_H5_KEY = "AWG_SIGN_H5";
    public static String DAY_KEY  = "AWG_DAY";
    public static String AMOUNT_KEY  = "AWG_AMOUNT";
    public static String SIGN_TYPE_KEY  = "AWG_SIGN_TYPE";
    public static String CALLBACK_KEY  = "AWG_CALLBACK";


    // Set only through setCallback; while it is null, the ad button click only reports its event.
    private AppWelfareCallback callback;

    @SuppressWarnings("FieldCanBeLocal")
    private boolean signH5 = false;
    // These defaults hold until onViewCreated reads the arguments; with no arguments, amount stays
    // 0, which selects the ad branch.
    private int day = 0;
    private int amount = 0;
    private String signType = "";
    private String callbackName = "";


    // Display values go into the fragment arguments rather than fields, so they come back when the
    // framework recreates the fragment.
    public static AppWelfareDialog newInstance(boolean signH5, int day, int amount, String signType, String callbackName) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(SIGN_H5_KEY, signH5);
        bundle.putInt(DAY_KEY, day);
        bundle.putInt(AMOUNT_KEY, amount);
        bundle.putString(SIGN_TYPE_KEY, signType);
        bundle.putString(CALLBACK_KEY, callbackName);

        AppWelfareDialog next = new AppWelfareDialog();
        next.setArguments(bundle);
        return next;
    }

    public void setCallback(AppWelfareCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // A fully transparent window background leaves the layout's own shapes and mask to
            // define what is visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        // Both a back press and a tap outside close this dialog.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);


        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_dialog_app_selfare, container, false);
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

    // Wired only in the amount <= 0 branch, so the callback can fire only when no coins were
    // shown. It does not dismiss; the callback receives this dialog and closes it itself.
    private void onRewardClick(View view) {
        EventTracker.getInstance().reportEvent("36-6-2", "click", new HashMap<>());

        if (callback != null) {
            callback.onAction(this, amount, signType, callbackName);
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Values are read here rather than earlier, so the fields keep their defaults until the
        // view exists.
        Bundle arguments = getArguments();
        if (arguments != null) {
            signH5 = arguments.getBoolean(SIGN_H5_KEY);
            day = arguments.getInt(DAY_KEY);
            amount = arguments.getInt(AMOUNT_KEY);
            // Bundle.getString returns null for a missing key, so signType and callbackName can
            // become null despite their empty defaults.
            signType = arguments.getString(SIGN_TYPE_KEY);
            callbackName = arguments.getString(CALLBACK_KEY);
        }

        // With no attached activity, the view stays as inflated, with no listeners and no event
        // reports.
        if (getActivity() == null) {
            return;
        }

        TextView gold = view.findViewById(R.id.app_welfare_dialog_gold);
        ViewGroup adGroup = view.findViewById(R.id.app_welfare_dialog_ad_group);

        ViewGroup adGroup0 = view.findViewById(R.id.app_welfare_dialog_ad_group0);
        TextView adText0 = view.findViewById(R.id.app_welfare_dialog_ad_text0);
        TextView adBtn0 = view.findViewById(R.id.app_welfare_dialog_ad_btn0);

        // Positive amount, e.g. amount 30, shows "+30" in the gold text. For an active VIP, the
        // double-reward row also shows "30".
        if (amount > 0) {
            gold.setVisibility(View.VISIBLE);
            adGroup.setVisibility(View.VISIBLE);

            TextView goldTxt = view.findViewById(R.id.app_welfare_dialog_gold);
            goldTxt.setText("+" + amount);
            ConstraintLayout doubleGoldlayout = view.findViewById(R.id.cl_double_reward_result);
            if (getActivity() != null) {
                if (AppStateStore.isVipActive()) {
                    doubleGoldlayout.setVisibility(View.VISIBLE);
                    TextView  doubleReawrdtxt= view.findViewById(R.id.tv_double_reward_tip_n);
                    doubleReawrdtxt.setText( "" + amount);
                } else {
                    doubleGoldlayout.setVisibility(View.GONE);
                }
            }
        } else {

            // A zero or negative amount shows the ad prompt and makes its button the only path to
            // the callback.
            adGroup0.setVisibility(View.VISIBLE);
            adText0.setVisibility(View.VISIBLE);
            adBtn0.setVisibility(View.VISIBLE);
            adBtn0.setOnClickListener((v) -> onRewardClick(v));

        }

        View close = view.findViewById(R.id.app_welfare_dialog_close);
        close.setOnClickListener((v) -> onCloseClick(v));

        TextView signTip = view.findViewById(R.id.app_welfare_dialog_sign_tip);
        ViewGroup signTipGroup = view.findViewById(R.id.app_welfare_dialog_sign_tip_group);
        TextView signTipGroupDay = view.findViewById(R.id.app_welfare_dialog_sign_tip_group_text);

        // Both sign hints start hidden, so only the branch below decides which one appears.
        signTip.setVisibility(View.GONE);
        signTipGroup.setVisibility(View.GONE);

        if (amount > 0) {
            signTip.setVisibility(View.VISIBLE);
            // When day <= 0, the layout's own tip text stays and signH5 picks the show event. A
            // positive day swaps in the patch-sign success text.
            if (day <= 0) {
                if (signH5) {
                    EventTracker.getInstance().reportEvent("36-5-1", "show", new HashMap<>());
                } else {
                    EventTracker.getInstance().reportEvent("24-2-1", "show", new HashMap<>());
                }
            } else {
                signTip.setText(Util.Str.getSafeStr(R.string.patch_sign_success));

                EventTracker.getInstance().reportEvent("36-7-1", "show", new HashMap<>());
            }
        } else {
            // The ad branch shows the day count, e.g. day 3 puts "3" in the group text.
            EventTracker.getInstance().reportEvent("36-6-1", "show", new HashMap<>());
            signTipGroup.setVisibility(View.VISIBLE);
            signTipGroupDay.setText("" + day);
        }

        View mask = view.findViewById(R.id.app_welfare_dialog_mask);
        ImageView success = view.findViewById(R.id.app_welfare_dialog_sign_success);

        // 是否夜间模式
        ReadSettingInfo readSettingInfo = ReadSettingManager.getInstance().getReadSettingInfo();
        // Night mode shows the dim mask and recolours the sign tip, both group labels and the day
        // count. The day branch only resets the mask and image and leaves text colours as
        // inflated.
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            mask.setVisibility(View.VISIBLE);
            success.setBackgroundResource(R.drawable.dialog_top_img_night);
            TextView tip = view.findViewById(R.id.app_welfare_dialog_sign_tip);
            tip.setTextColor(getResources().getColor(R.color.color_D5D5D5));
            TextView groupTip0 = view.findViewById(R.id.app_welfare_dialog_sign_tip_group_text0);
            groupTip0.setTextColor(getResources().getColor(R.color.color_D5D5D5));
            signTipGroupDay.setTextColor(getResources().getColor(R.color.color_D5D5D5));
            TextView groupTip1 = view.findViewById(R.id.app_welfare_dialog_sign_tip_group_text1);
            groupTip1.setTextColor(getResources().getColor(R.color.color_D5D5D5));
        } else {
            mask.setVisibility(View.GONE);
            success.setBackgroundResource(R.drawable.dialog_top_img_normal);
        }


    }
}
