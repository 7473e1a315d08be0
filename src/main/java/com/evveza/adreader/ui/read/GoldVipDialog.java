/*
 * Dialog that shows the VIP text given to newInstance. The text travels in the arguments and is
 * written into toast_read_get_vip once the view exists, and a tap on the root view dismisses the
 * dialog.
 */
package com.evveza.adreader.ui.read;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.view.dlg.base.BaseDialog;

/**
 * Tells the reader the VIP that gold bought: the current user's VIP text. A tap anywhere closes it.
 */
public class GoldVipDialog extends BaseDialog {
    private static final String KEY_VIP_INFO = "vipInfo";

    public static GoldVipDialog newInstance(String vipInfo) {
        GoldVipDialog dialog = new GoldVipDialog();
        Bundle args = new Bundle();
        args.putString(KEY_VIP_INFO, vipInfo);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The whole dialog is this one inflated layout; its root view is also the close target.
        return inflater.inflate(R.layout.toast_read_get_vip, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tv_vip_num)).setText(requireArguments().getString(KEY_VIP_INFO));
        // dismissAllowingStateLoss lets the tap close the dialog even after the host has saved its
        // state.
        view.setOnClickListener(v -> dismissAllowingStateLoss());
    }
}
