/*
 * A dialog fragment offering to exchange coins for VIP days. newInstance packs every value into
 * the fragment arguments so they survive re-creation. onCreateDialog applies the cancelable flag,
 * and onViewCreated fills the notice from the four counts and wires the buttons. Confirming posts
 * a signed form request whose answer is forwarded to the listener from setListener. The dialog
 * closes right after posting, without waiting for that answer.
 */
package com.evveza.adreader.view.dlg;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.view.dlg.base.BaseDialog;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.adreader.R;

import java.text.ParseException;
import java.util.HashMap;

import app.ui.binding.ExchangeVipDialogBinding;

/**
 * Asks whether to exchange coins for VIP days (with the ad-free reads, offline downloads and
 * listening minutes that come with them). Confirming posts the exchange and hands the answer to
 * the listener; cancelling closes the dialog.
 */
public class ExchangeVipDialog extends BaseDialog {

    /**
     * Argument keys, written by newInstance and read by onCreateDialog, onViewCreated and
     * onSureClicked, so a renamed key must change on both sides.
     */
    private static final String CANCELABLE_KEY = "EXV_CANCELABLE";
    private static final String VIP_DAY_KEY = "EXV_VIP_DAY";
    private static final String FREE_AD_KEY = "EXV_FREE_AD";
    private static final String FREE_DOWNLOAD_KEY = "EXV_FREE_DOWNLOAD";
    private static final String FREE_LISTEN_KEY = "EXV_FREE_LISTEN";
    private static final String FROM_KEY = "EXV_FROM";

    // Not kept in the arguments: a re-created dialog has no listener until setListener runs again.
    private ApiListener listener;

    public static ExchangeVipDialog newInstance(boolean cancelable, int vipDay, int freeAdNum, int freeDownloadNum,
                                                int freeListenLimit, String from) {
        Bundle args = new Bundle();
        args.putBoolean(CANCELABLE_KEY, cancelable);
        args.putInt(VIP_DAY_KEY, vipDay);
        args.putInt(FREE_AD_KEY, freeAdNum);
        args.putInt(FREE_DOWNLOAD_KEY, freeDownloadNum);
        args.putInt(FREE_LISTEN_KEY, freeListenLimit);
        args.putString(FROM_KEY, from);
        ExchangeVipDialog fragment = new ExchangeVipDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(ApiListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // default window background.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Missing arguments mean not cancelable. The one flag controls both the back key and
        // outside taps, so they never differ.
        boolean cancelable = getArguments() != null && getArguments().getBoolean(CANCELABLE_KEY);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return ExchangeVipDialogBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ExchangeVipDialogBinding binding = ExchangeVipDialogBinding.bind(view);
        // With no arguments an empty bundle is used, so every count reads 0 and from reads as the
        // empty string in onSureClicked.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        // The format string receives the four counts in this order: VIP days, ad-free reads,
        // downloads, listening limit.
        binding.moduleDialogExchangeNotice.setText(getString(R.string.exchange_vip_notice,
                args.getInt(VIP_DAY_KEY), args.getInt(FREE_AD_KEY), args.getInt(FREE_DOWNLOAD_KEY),
                args.getInt(FREE_LISTEN_KEY)));
        binding.moduleDialogExchangeCancel.setOnClickListener(v -> dismiss());
        binding.moduleDialogExchangeSure.setOnClickListener(v -> onSureClicked(args));
        ReadSettingInfo readSetting = ReadSettingManager.getInstance().getReadSettingInfo();
        // The mask shows only when the reader settings report night mode; null settings count as
        // day.
        binding.moduleDialogExchangeMask.setVisibility(readSetting != null && readSetting.isNight() ? View.VISIBLE : View.GONE);
    }

    private void onSureClicked(Bundle args) {
        HashMap<String, String> params = new HashMap<>();
        // Only the VIP day count and the source are sent; the other three counts only feed the
        // notice text.
        params.put("vipDay", String.valueOf(args.getInt(VIP_DAY_KEY)));
        params.put("from", args.getString(FROM_KEY, ""));
        // The listener is copied when confirm is tapped, so the answer still reaches it after the
        // dismiss below. A later setListener does not redirect this answer.
        final ApiListener apiListener = listener;
        // The URL is signed over the same params map that is then posted as the form body, so both
        // carry identical values.
        String url = ActionUrl.signUrl(requireContext(), ActionUrl.URL_EXCHANGE_VIP, params);
        ApiEngine.postFormASync(requireContext().getApplicationContext(), url, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) throws ParseException {
                if (apiListener != null) {
                    apiListener.onResponse(response);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (apiListener != null) {
                    apiListener.onFailure(code, msg);
                }
            }
        }, null, false);
        // Dismissed at once, not when the answer arrives; the callbacks above touch only
        // apiListener, never the dialog.
        dismiss();
    }
}
