/*
 * Shows a web page in a bottom sheet dialog and lets the page close the sheet or receive a pay
 * callback. newInstance stores the url and origin tag as fragment arguments. onViewCreated reads
 * them back, registers this fragment as the web view group's callback, touch, trace and close
 * listener, and then loads the url. onStart sizes the sheet, and it shows a mask over the page in
 * night reading mode. When a page finishes loading, its title goes into the top bar.
 */
package com.evveza.adreader.ui.read;

import android.app.Activity;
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
import com.gyf.immersionbar.ImmersionBar;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.util.DensityUtils;
import com.evveza.adreader.view.webview.YYCustomWebView;
import com.evveza.adreader.view.webview.YYWebViewGroup;
import com.evveza.common.ClickUtil;
import com.evveza.common.base.YYBottomSheetDialogFragment;
import com.evveza.common.database.DefaultKV;

import w4.CloseNewBookEvent;
import w4.TraceListener;

public class ContractPayDialogFragment extends YYBottomSheetDialogFragment implements YYCustomWebView.WebViewCallback, YYCustomWebView.TouchListener, TraceListener, CloseNewBookEvent {
    /**
     * Argument keys: newInstance writes these and onViewCreated reads them back, so both places
     * must use the same constants.
     */
    private static final String URL_KEY = "WEBVIEW_URL";
    protected static final String FROM_KEY = "from";
    private String url;
    /**
     * Stays null until onViewCreated, which is why callContractPayCallback checks it before use.
     */
    protected YYWebViewGroup webViewGroup;
    private String from;
    private TextView titleView;

    @Override
    public void showLoading() {
    }

    @Override
    public void checkGoBack(boolean haveUrl) {
    }

    /**
     * Ignores taps inside the fast-double-click window, and taps that arrive while the host
     * activity is missing or finishing, so dismiss is not called on a host that is going away.
     */
    private void onTopBarBackClick(View view) {
        if (ClickUtil.isFastDoubleClick() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        dismiss();
    }

    @Override
    public void onRecvError() {

    }

    @Override
    public void onRenderProcessGone() {

    }

    @Override
    public void onWebViewProgressChanged(int newProgress) {

    }

    /**
     * Keeps url and from in the arguments Bundle rather than in fields, so they are still
     * available when the framework recreates the fragment.
     */
    public static ContractPayDialogFragment newInstance(String url, String from) {
        ContractPayDialogFragment fragment = new ContractPayDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(URL_KEY, url);
        bundle.putString(FROM_KEY, from);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Calls the page's global contractPayCallback function through a javascript: URL. It does
     * nothing if the view has not been created yet.
     */
    public void callContractPayCallback() {
        if (webViewGroup != null) {
            webViewGroup.loadUrl("javascript:contractPayCallback()");
        }
    }

    @Override
    public void close() {
        // The web view group calls this through CloseNewBookEvent. Exceptions from dismiss, such
        // as one thrown after the state has been saved, are printed rather than passed on to the
        // caller.
        if (getActivity() == null || getActivity().isFinishing()) return;
        try {
            dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public String getTrace() {
        // Returns the empty string instead of null when no from argument was given.
        return from == null ? "" : from;
    }

    @Override
    public void onTouchUp() {

    }

    @Override
    public void onTouchMove() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it is done in onCreate
        // rather than in a later callback.
        setStyle(STYLE_NORMAL, R.style.YYDialog2);
    }

    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The cast requires the parent to build a BottomSheetDialog, and onStart relies on the
        // same cast.
        return (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with a null parent, so the container's layout params are not applied; onStart
        // sets the real height on the bottom sheet container.
        return View.inflate(getContext(), R.layout.activity_vip_dialog, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // By onStart the dialog is shown, so its design_bottom_sheet container can be looked up.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog == null) {
            return;
        }
        View bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet == null) {
            return;
        }

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        try {
            // Guarded by try so that a failure reading the settings or finding the mask view
            // leaves the sheet usable.
            ReadSettingInfo readSettingInfo = ReadSettingManager.getInstance().getReadSettingInfo();
            if (readSettingInfo != null && readSettingInfo.isNight()) {
                bottomSheet.findViewById(R.id.webview_mask).setVisibility(View.VISIBLE);
            } else {
                bottomSheet.findViewById(R.id.webview_mask).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        bottomSheet.setBackgroundColor(Color.TRANSPARENT);
        // The default height is 480dp. For example, if minCoin is 100, the stored coin count is 30
        // and the benefit switch status is 1, the sheet uses 560dp instead.
        int height = DensityUtils.dpToPx(480);
        // A missing coin count reads as 0, so any positive minCoin exceeds it.
        int coinNum = DefaultKV.getInstance( EvveZaApplication.getContext()).getValue("key_user_coin_num", 0);
        if (ReadSettingManager.getInstance().getCoinExcChangeBean() != null
                && ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangePay() != null
                && ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangePay().getMinCoin() > coinNum
                && ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangePay().getBenefitSw() != null
                &&  ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangePay().getBenefitSw().getStatus() == 1) {

                height = DensityUtils.dpToPx(560);
        }

        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        layoutParams.height = height;
        bottomSheet.setLayoutParams(layoutParams);

        // Fit-to-contents is turned off and the peek height is set to the sheet height, so the
        // collapsed state already shows the whole sheet at its chosen height.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setFitToContents(false);
        behavior.setPeekHeight(height);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            ReadSettingInfo readSettingInfo = ReadSettingManager.getInstance().getReadSettingInfo();
            if (readSettingInfo != null && readSettingInfo.isNight()) {
                // Night mode uses light status bar icons and the night navigation colour. Skin 5
                // uses light icons with a white navigation bar, and every other case uses dark
                // icons with a white navigation bar.
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .navigationBarColor(R.color.color_remove_ad_night).init();
            } else if (readSettingInfo != null && readSettingInfo.getSkin() == 5) {
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .navigationBarColor(R.color.color_white).init();
            } else {
                ImmersionBar.with(this)
                        .statusBarDarkFont(true)
                        .navigationBarColor(R.color.color_white).init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        webViewGroup = view.findViewById(R.id.webview);
        // If there are no arguments, url stays null and loadUrl receives null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString(URL_KEY);
            from = bundle.getString(FROM_KEY);
        }
        titleView = view.findViewById(R.id.top_bar_title);
        view.findViewById(R.id.top_bar_l_button).setOnClickListener(this::onTopBarBackClick);

        // The listeners are set before loadUrl, so callbacks fired early in the first load still
        // reach this fragment.
        webViewGroup.setWebViewCallback(this);
        webViewGroup.setTouchListener(this);
        webViewGroup.setTraceListener(this);
        webViewGroup.setCloseNewBookEvent(this);
        webViewGroup.loadUrl(url);
    }

    @Override
    public void onPageFinished(String title, boolean isError) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}
