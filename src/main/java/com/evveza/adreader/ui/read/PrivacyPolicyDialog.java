package com.evveza.adreader.ui.read;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.util.DensityUtils;
import com.evveza.adreader.view.webview.YYCustomWebView;
import com.evveza.adreader.view.webview.YYWebViewGroup;
import com.evveza.common.base.YYBottomSheetDialogFragment;

/**
 * Bottom sheet that shows a web page in a WebView group and covers almost the whole screen height.
 */
public class PrivacyPolicyDialog extends YYBottomSheetDialogFragment {

    private static final String KEY_PRIVACY_URL = "privacy_url";
    private static final String KEY_PRIVACY_TYPE = "privacy_type";

    private void onCloseClicked(View v) {
        dismiss();
    }

    /**
     * The URL travels in the arguments. onViewCreated loads it, and uses an empty string when
     * there are no arguments.
     */
    public static PrivacyPolicyDialog newInstance(String url, int type) {
        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog();
        Bundle args = new Bundle();
        args.putString(KEY_PRIVACY_URL, url);
        args.putInt(KEY_PRIVACY_TYPE, type);
        dialog.setArguments(args);
        return dialog;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The navigation bar color follows night mode. Any exception only skips the coloring; the
        // dialog is still returned.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        try {
            ReadSettingInfo info = ReadSettingManager.getInstance().getReadSettingInfo();
            if (info != null && info.isNight()) {
                setWhiteNavigationBar(dialog, -14277597);
            } else {
                setWhiteNavigationBar(dialog, -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = View.inflate(getContext(), R.layout.module_fragment_bottom_sheet_privacy, null);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog == null) {
            return;
        }
        View bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet == null) {
            return;
        }

        if (null == getActivity()) {
            return;
        }
        try {
            ReadSettingInfo info = ReadSettingManager.getInstance().getReadSettingInfo();
            if (info != null && info.isNight()) {
                // privacy_mask lives in the inflated layout, which sits inside
                // design_bottom_sheet, so it can be found from there.
                bottomSheet.findViewById(R.id.privacy_mask).setVisibility(View.VISIBLE);
            } else {
                bottomSheet.findViewById(R.id.privacy_mask).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);
        // Screen height less 108dp. At 3 px per dp, a 2400 px screen gives 2400 - 324 = 2076 px.
        int screenHeight = getResources().getDisplayMetrics().heightPixels - DensityUtils.dp2px(108.0F);
        ViewGroup.LayoutParams layoutParams =  bottomSheet.getLayoutParams();
        layoutParams.height = screenHeight;
        bottomSheet.setLayoutParams(layoutParams);
        // Setting the peek height equal to the sheet height opens the sheet fully at that size
        // instead of half-collapsed.
        BottomSheetBehavior.from(bottomSheet).setPeekHeight(screenHeight);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String url = "";
        Bundle args = getArguments();
        if (args != null) {
            url = args.getString(KEY_PRIVACY_URL);
            args.getInt(KEY_PRIVACY_TYPE);
        }
        // The title is the same string whatever URL or type was passed.
        String title = getString(R.string.yy_text_ad_permissions);
        ((TextView)view.findViewById(R.id.privacy_title)).setText(title);
        view.findViewById(R.id.privacy_close).setOnClickListener(this::onCloseClicked);
        YYWebViewGroup privacyWeb = view.findViewById(R.id.privacy_webview);
        privacyWeb.setCallback(new YYCustomWebView.WebViewCallback() {
            @Override
            public void showLoading() {

            }

            @Override
            public void onPageFinished(String url, boolean isLoadSuccess) {

            }

            @Override
            public void onWebViewProgressChanged(int progress) {

            }

            @Override
            public void onRecvError() {

            }

            @Override
            public void onRenderProcessGone() {

            }
        });
        privacyWeb.loadUrl(url);
    }
}
