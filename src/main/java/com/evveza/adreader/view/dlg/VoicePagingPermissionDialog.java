/*
 * Shows a permission prompt with up to three actions, each forwarded to a VipDialogListener: open
 * VIP, watch a reward video or exchange coins. onViewCreated decides which buttons are visible
 * from the cached VIP info and the coin-exchange setting in ReadSettingManager, and it reports
 * show events. Each click handler checks the network first and reports a click event. onStart
 * narrows the window to the screen width minus a fixed margin, and a night mask is set when the
 * view is created. Set the listener with setListener so that clicks reach the host.
 */
package com.evveza.adreader.view.dlg;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.read.CoinExcChangeBean;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.util.DensityUtils;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.dlg.base.BaseDialog;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;

import java.util.HashMap;

/**
 * 语音翻页权限提示弹框
 */
public class VoicePagingPermissionDialog extends BaseDialog {

    /**
     * Host callbacks; onLogin receives the same code that is reported as this dialog's show event,
     * and onExchange gets the exchange item's id and coin price.
     */
    public interface VipDialogListener {

        void onClose();
        void onRewardVideo(VoicePagingPermissionDialog dlg);
        void clickOpenVipButton();
        void onLogin(String from);

        void onExchange(int id, int coins);
    }

    private VipDialogListener listener;
    private View dialogMask;

    private void applyNightMode() {
        ReadSettingInfo readSetting = ReadSettingManager.getInstance().getReadSettingInfo();
        if (readSetting != null && readSetting.isNight()){
            dialogMask.setVisibility(View.VISIBLE);

        }else {
            // INVISIBLE hides the mask but keeps its space in the layout.
            dialogMask.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The dialog is dismissed before the listener is notified.
     */
    private void onCloseClicked(View view) {
        dismiss();
        if (listener != null) {
            listener.onClose();
        }
    }

    /**
     * Holds the time before which reward-video clicks are ignored, not the time of the last click;
     * it starts at 0, so the first click passes.
     */
    private long lastClickTime;

    /**
     * When offline, a click only shows a toast; the click event is reported only when a listener
     * is set.
     */
    private void onOpenVipClicked(View view) {
        if (!Util.Network.isConnected()){
            ToastUtil.show(getContext(), Util.getApp().getResources().getString(R.string.no_network_current), 0);
            return;
        }
        if (listener != null) {
            listener.clickOpenVipButton();
            EventTracker.getInstance().reportEvent("12-41-7","click", new HashMap<>());
        }
    }

    private void onRewardVideoClicked(View view) {
        if (!Util.Network.isConnected()){
            ToastUtil.show(getContext(), getResources().getString(R.string.no_network_current), 0);
            return;
        }
        // 2秒内防止重复点击
        if (System.currentTimeMillis() > lastClickTime){
            if (listener != null) {
                listener.onRewardVideo(this);
            }
            lastClickTime = System.currentTimeMillis() + 2000;
            EventTracker.getInstance().reportEvent("12-41-6","click", new HashMap<>());
        }
    }

    /**
     * The click is reported before the login check, so the event counts both the login path and
     * the exchange path.
     */
    private void onCoinExchangeClicked(CoinExcChangeBean.ExchangeVolPagingBean exchangeVolPagingBean, View view) {
        if (!Util.Network.isConnected()){
            ToastUtil.show(getContext(), getResources().getString(R.string.no_network_current), 0);
            return;
        }
        EventTracker.getInstance().reportEvent("12-41-4","click", new HashMap<>());
        // Items with needLogin == 1 go to login first unless AppStateStore.isCurrentUserFlagged()
        // is true, and in that case onExchange is not called.
        if (exchangeVolPagingBean.getNeedLogin() == 1 && !AppStateStore.isCurrentUserFlagged()) {
            if (listener != null) {
                listener.onLogin("12-41-2");
            }
            return;
        }
        if (listener != null) {
            listener.onExchange(exchangeVolPagingBean.getId(), exchangeVolPagingBean.getCoins());
        }
    }

    public static VoicePagingPermissionDialog newInstance() {
        return new VoicePagingPermissionDialog();
    }

    /**
     * The label carries the coin count, and the 12-41-4 show event is reported each time a button
     * is bound.
     */
    private void bindCoinExchange(final CoinExcChangeBean.ExchangeVolPagingBean exchangeVolPagingBean, final TextView button ) {
        button.setText(getResources().getString(R.string.use_coin_unlock_num, "" + exchangeVolPagingBean.getCoins()));
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(view -> onCoinExchangeClicked(exchangeVolPagingBean,view));
        EventTracker.getInstance().reportEvent("12-41-4","show", new HashMap<>());
    }

    public void setListener(@NonNull VipDialogListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.voice_control_pagging_permission_dlg2, container,
                false);

        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // Width is the screen width minus 100dp in pixels: a 1080 px screen at 3x density
                // gives 1080 - 300 = 780 px. The height is left unchanged.
                int width = ScreenUtils.getScreenWidth(getContext());
                params.width = width - DensityUtils.dp2px(100.0f);
                window.setAttributes(params);
            }

        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventTracker.getInstance().reportEvent("12-41-2","show", new HashMap<>());
        ImageView closeBtn = view.findViewById(R.id.iv_close);
        ImageView rvIcon = view.findViewById(R.id.iv_logo);
        Button openVipBtn = view.findViewById(R.id.button);
        TextView rewardVideoBtn = view.findViewById(R.id.tv_reward_video);
        TextView coinExchange = view.findViewById(R.id.tv_coin_exc);
        dialogMask = view.findViewById(R.id.dialog_mask);
        applyNightMode();

        rvIcon.setImageResource(R.drawable.vector_voice_paging);
        closeBtn.setOnClickListener(this::onCloseClicked);
        // With no cached VIP info the open-VIP button is shown; otherwise isNormalReadVip, given
        // AppStateStore.isVipActive(), decides.
        boolean isAnyVipActive = CacheManager.getUserCache().getVipInfo() == null ? true
                : CacheManager.getUserCache().getVipInfo().isNormalReadVip(AppStateStore.isVipActive());

        if (isAnyVipActive) {
            openVipBtn.setVisibility(View.VISIBLE);
            EventTracker.getInstance().reportEvent("12-41-7","show", new HashMap<>());
        } else {
            openVipBtn.setVisibility(View.GONE);
        }
        openVipBtn.setOnClickListener(this::onOpenVipClicked);
        // The reward-video button always starts hidden and becomes visible only through the
        // coin-exchange fallback below.
        rewardVideoBtn.setVisibility(View.GONE);
        rewardVideoBtn.setOnClickListener(this::onRewardVideoClicked);

        if (ReadSettingManager.getInstance().isCoinExchangeEnabled()) {
            CoinExcChangeBean.ExchangeVolPagingBean exchangeVolPagingBean = ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeVolPaging();
            // Returning here skips the fallback check below, so the reward-video slot stays
            // hidden.
            if (exchangeVolPagingBean == null) {
                coinExchange.setVisibility(View.GONE);
                return;
            }
            bindCoinExchange(exchangeVolPagingBean, coinExchange);
        } else {
            coinExchange.setVisibility(View.GONE);
        }
        // 只剩金币兑换时，改用激励视频按钮位置展示
        if (openVipBtn.getVisibility() == View.GONE && rewardVideoBtn.getVisibility() == View.GONE && coinExchange.getVisibility() == View.VISIBLE) {
            coinExchange.setVisibility(View.GONE);
            rewardVideoBtn.setVisibility(View.VISIBLE);
            if (ReadSettingManager.getInstance().isCoinExchangeEnabled()) {
                CoinExcChangeBean.ExchangeVolPagingBean exchangeVolPagingBean = ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeVolPaging();
                // Rebinding replaces the button's onRewardVideoClicked handler with the exchange
                // handler and reports the 12-41-4 show event a second time.
                bindCoinExchange(exchangeVolPagingBean, rewardVideoBtn);
            }
        }
    }
}
