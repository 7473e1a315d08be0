/*
 * Shows a web page inside a dialog. newInstance stores the URL in the arguments, and onViewCreated
 * reads it, makes the embedded web view transparent and loads the page. A script on the page can
 * close the dialog through the JavaScript close listener. If the render process is lost, an error
 * toast appears and the dialog dismisses. Every dismissal clears the shared UiState.dialogShowing
 * flag.
 */
package com.evveza.adreader.view.dlg;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.util.UiState;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.dlg.base.BaseDialog;
import com.evveza.adreader.view.webview.YYCustomWebView;
import com.evveza.adreader.view.webview.YYWebViewGroup;
import com.evveza.common.YYHandler;

public class WebPageDialog  extends BaseDialog {

    private static final String URL_KEY = "DIALOG_WEB_URL";

    public static WebPageDialog newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString(URL_KEY, url);
        WebPageDialog next = new WebPageDialog();
        next.setArguments(bundle);
        return next;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        dialog.setCancelable(true);
        // Outside taps are ignored, while back still cancels.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_dialog_app_web, container, false);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cleared on every dismissal, whichever path closed the dialog.
        UiState.dialogShowing = false;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        String url = "";
        if (arguments != null){
            url = arguments.getString(URL_KEY);
        }
        // A null or empty URL, including one left empty because there were no arguments, requests
        // dismissal.
        if (TextUtils.isEmpty(url)){
            dismiss();
        }

        YYWebViewGroup webViewGroup = view.findViewById(R.id.dialog_app_web);
        // A software layer, a zero background colour and a zero background alpha make the web view
        // background transparent, so the dialog's transparent window shows through.
        webViewGroup.getmWebView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        webViewGroup.getmWebView().setBackgroundColor(0);
        webViewGroup.getmWebView().getBackground().setAlpha(0);

        webViewGroup.getmWebView().setWebViewCallback(new YYCustomWebView.WebViewCallback() {

            @Override
            public void showLoading() {

            }

            @Override
            public void onWebViewProgressChanged(int progress) {
            }

            @Override
            public void onPageFinished(String url, boolean isError) {
            }

            @Override
            public void onRecvError() {
            }

            // The toast and dismissal are posted to the UI thread through YYHandler, and skipped
            // entirely when no activity is attached.
            @Override
            public void onRenderProcessGone() {
                //出现未知的服务错误时，关闭当前web页面
                if (getActivity() != null) {
                    YYHandler.getInstance().runOnUi(this::showServiceError);
                }

            }

            // Inside this callback, getActivity and dismiss refer to the enclosing dialog. The
            // activity is checked again because it can detach between posting and running.
            private void showServiceError() {
                if (getActivity() != null) {
                    ToastUtil.showToast(getActivity(), "服务错误，请稍后重试", Toast.LENGTH_SHORT);
                }

                dismiss();
            }
        });

        // Lets a script on the page close the dialog.
        webViewGroup.getmWebView().getJavascriptAction().setCloseListener(this::dismiss);

        webViewGroup.getmWebView().loadUrl(url);
    }
}
